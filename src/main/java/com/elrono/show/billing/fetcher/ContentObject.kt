package com.elrono.show.billing.fetcher

import java.io.InputStream

/*
 * [stream] the stream to read the content from
 * [contentLength] - `null` if undefined
 */
class ContentObject(val stream: InputStream, val contentLength: Long?) {

    private var isAlreadyClosed = false

    /**
     * Repeat calls do nothing, and a failure while closing the stream is ignored.
     */
    fun close() {
        if (isAlreadyClosed) {
            return
        }
        isAlreadyClosed = true
        try {
            stream.close()
        } catch (_: Exception) {
            // nothing
        }
    }

}
