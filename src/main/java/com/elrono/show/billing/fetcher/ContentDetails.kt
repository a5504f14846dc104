package com.elrono.show.billing.fetcher

import android.net.Uri

/*
 * [uri] is the uri
 * [displayName] - display name of the content, `null` if undefined
 * [contentLength] - `null` if undefined
 */
class ContentDetails(val uri: Uri, val displayName: String?, val contentLength: Long?)
