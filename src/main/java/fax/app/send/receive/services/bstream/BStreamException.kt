/*
 * Signals a failed download, with a message naming the URL and, for HTTP failures, the response
 * code.
 */
package fax.app.send.receive.services.bstream

import com.google.errorprone.annotations.Keep

@Keep
class BStreamException(message: String) : Exception(message)
