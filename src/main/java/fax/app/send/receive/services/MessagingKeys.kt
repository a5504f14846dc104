/*
 * Maps the "key" value in a push message's data to a report type by exact identifier match.
 */
package fax.app.send.receive.services

enum class MessagingKeys(val identifier: String) {
    FAX_DELIVERY_REPORT("fax_delivery_report"),
    FAX_RECEIVING_REPORT("fax_receiving_report");
}
