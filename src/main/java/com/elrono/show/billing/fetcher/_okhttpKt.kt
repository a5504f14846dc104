/*
 * Cancels this client's queued and running calls whose request String tag equals the given tag.
 */
@file:JvmName("_okhttpKt")

package com.elrono.show.billing.fetcher

import okhttp3.OkHttpClient

fun OkHttpClient.cancelWhere(tag: String) {
    // Requests without a String tag give null, so they never match.
    dispatcher.queuedCalls().forEach { c ->
        if (c.request().tag(String::class.java) == tag) c.cancel()
    }
    dispatcher.runningCalls().forEach { c ->
        if (c.request().tag(String::class.java) == tag) c.cancel()
    }
}
