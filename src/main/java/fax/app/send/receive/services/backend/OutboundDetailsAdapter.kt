/*
 * Lets the shared Moshi map OutboundStatusDetails to and from its reference string. A null string,
 * or one matching no entry, decodes to null instead of failing.
 */
package fax.app.send.receive.services.backend

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import fax.app.send.receive.database.addition.OutboundStatusDetails

class OutboundDetailsAdapter {

    @ToJson
    fun statusDetailsToString(status: OutboundStatusDetails?) = status?.reference

    @FromJson
    fun stringToStatusDetails(string: String?) =
        string?.let { i ->  OutboundStatusDetails.entries.firstOrNull { i == it.reference} }

}
