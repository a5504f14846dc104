/*
 * Finer send outcome, stored in o_status_details by its reference string, which FaxDbConverters
 * matches on read. Changing a reference therefore makes existing rows read back as null.
 */
package fax.app.send.receive.database.addition

import android.content.Context
import fax.app.send.receive.R

enum class OutboundStatusDetails(val reference: String) {

    WAITING("waiting"),

    BUSY("busy"),

    RECIPIENT_BLOCKED("recipient_blocked"),

    ERROR_DURING_TRANSMISSION("error_during_transmission"),

    NO_ANSWER("no_answer"),

    INVALID_NUMBER("invalid_number"),

    FAILED_TO_HANDSHAKE("failed_to_handshake"),

    NOT_A_FAX("not_a_fax"),

    FAX_SENT("fax_sent"),

    UNKNOWN_ERROR("unknown_error"),

    INVALID_DOCUMENT("invalid_document");

    /**
     * Maps each entry to a localized message. The when is exhaustive, so a new entry fails to
     * compile until it gets a branch. ERROR_DURING_TRANSMISSION, FAILED_TO_HANDSHAKE and
     * UNKNOWN_ERROR share one message.
     */
    fun getDetails(ctx: Context): String {
        return when (this) {
            WAITING -> ctx.getString(R.string.waiting)
            BUSY -> ctx.getString(R.string.error_busy)
            RECIPIENT_BLOCKED -> ctx.getString(R.string.error_blocked)
            ERROR_DURING_TRANSMISSION -> ctx.getString(R.string.error_while_dispatching)
            NO_ANSWER -> ctx.getString(R.string.error_no_answer)
            INVALID_NUMBER -> ctx.getString(R.string.error_invalid_number)
            FAILED_TO_HANDSHAKE -> ctx.getString(R.string.error_while_dispatching)
            NOT_A_FAX -> ctx.getString(R.string.error_no_fax)
            FAX_SENT -> ctx.getString(R.string.sent)
            UNKNOWN_ERROR -> ctx.getString(R.string.error_while_dispatching)
            INVALID_DOCUMENT -> ctx.getString(R.string.invalid_document)
        }
    }

}
