@file:JvmName("_providersKt")

package com.elrono.show.billing.fetcher

import android.net.Uri

// Determines whether the Uri authority is DropboxProvider
fun Uri.isDropBoxDocument() = "com.dropbox.android.FileCache" == this.authority

// Determines whether the Uri authority is Google Photos
fun Uri.isGooglePhotosDocument() = "com.google.android.apps.photos.contentprovider" == this.authority

// Determines whether the Uri authority is Google Drive
fun Uri.isGoogleDocsDocument() = "com.google.android.apps.docs.storage" == this.authority

/**
 * Exact, case-sensitive authority match. A Uri with no authority gives false.
 */
fun Uri.isOneDriveDocument() = "com.microsoft.skydrive.content.StorageAccessProvider" == this.authority

/**
 * Same exact authority match. A null authority gives false.
 */
fun Uri.isYandexDisk() = "ru.yandex.disk.gallery" == this.authority

/**
 * @receiver The Uri to check.
 * @return Whether the Uri authority is ExternalStorageProvider.
 */
fun Uri.isExternalStorageDocument() = "com.android.externalstorage.documents" == this.authority

/**
 * @receiver The Uri to check.
 * @return Whether the Uri authority is DownloadsProvider.
 */
fun Uri.isDownloadsDocument() = "com.android.providers.downloads.documents" == this.authority

/**
 * @receiver The Uri to check.
 * @return Whether the Uri authority is MediaProvider.
 */
fun Uri.isMediaDocument() = "com.android.providers.media.documents" == this.authority
