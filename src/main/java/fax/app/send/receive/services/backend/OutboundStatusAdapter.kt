/*
 * Maps OutboundStatus to and from its reference string for the shared Moshi. A string matching no
 * entry decodes to null, and the first matching entry wins.
 */
package fax.app.send.receive.services.backend

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import fax.app.send.receive.database.addition.OutboundStatus

class OutboundStatusAdapter {

    @ToJson
    fun statusToString(status: OutboundStatus?) = status?.reference

    @FromJson
    fun stringToStatus(string: String?) =
        string?.let { i ->  OutboundStatus.entries.firstOrNull { i == it.reference} }

}
