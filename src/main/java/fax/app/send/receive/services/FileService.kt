/*
 * Gives access to files under one named subfolder of the app's internal files directory, such as
 * FAXES or FAX_PAGES. The folder is created on construction and again on each access if it has
 * gone missing.
 */
package fax.app.send.receive.services

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

class FileService(
    @ApplicationContext private val context: Context,
    private val folder: String,
) {
    companion object {
        const val FAXES = "faxes"
        const val FAX_PAGES = "faxPages"
    }
    
    init {
        File(context.filesDir, folder).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    private fun getWorkingDir(): File {
        return File(context.filesDir, folder).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * Returns an empty list when the directory cannot be listed.
     */
    fun listFiles() = getWorkingDir().listFiles()?.toList() ?: listOf()
    fun getFileSize(key: String) = getFile(key).length()

    /**
     * Only builds the path, so the file need not exist, and for a missing file getFileSize returns
     * 0.
     */
    fun getFile(key: String): File {
        val workingDir = getWorkingDir()
        return File(workingDir, key)
    }
}
