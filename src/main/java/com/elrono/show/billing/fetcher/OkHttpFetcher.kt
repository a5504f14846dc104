package com.elrono.show.billing.fetcher

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Blocking downloads through [client]. Each request carries its url as String tag, which [cancel]
 * matches.
 */
class OkHttpFetcher(private val client: OkHttpClient) {

    fun download(url: String, offset: Long): Response {
        val builder = Request.Builder().url(url).tag(String::class.java, url)
        if (offset > 0) builder.header("Range", "bytes=$offset-")
        return client.newCall(builder.build()).execute()
    }

    fun cancel(url: String) = client.cancelWhere(url)
}
