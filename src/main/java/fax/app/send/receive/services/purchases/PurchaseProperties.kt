/*
 * Groups string constants: two access-level identifiers and one purchased-number key.
 */
package fax.app.send.receive.services.purchases

object PurchaseProperties {

    const val PREMIUM_ACCESS_LEVEL = "premium"

    const val PURCHASED_NUMBER_ACCESS_LEVEL = "dedicated_fax_number"

    const val PURCHASED_NUMBER = "PurchasedNumber"
}
