/*
 * Send outcome, stored in o_status by its reference string rather than its name.
 */
package fax.app.send.receive.database.addition

enum class OutboundStatus(val reference: String) {

    SUCCESS("sent"),

    FAILED("failed"),

    WAITING("waiting")

}
