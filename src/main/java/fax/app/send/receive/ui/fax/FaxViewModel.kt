/*
 * Keeps the ordered list of pages for a fax being put together, and turns those pages into a sent
 * fax. Page files are stored through the "faxPages" file service. dataState lists them as
 * BitmapUri entries with a trailing AddNew marker, which every method that changes the list strips
 * and adds back. merge reads each page's bytes through backendService and builds one PDF from
 * them. trySendFax saves that PDF through the "faxes" file service, uploads it with the number in
 * E.164 form, stores the returned outbound record, then deletes the page files and resets the
 * list. Most of the work runs on Dispatchers.IO.
 */
package fax.app.send.receive.ui.fax

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract
import android.util.Size
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.itextpdf.kernel.geom.PageSize
import fax.app.send.receive.database.FaxDataSource
import fax.app.send.receive.database.entities.OutboundEntity
import fax.app.send.receive.services.FileService
import fax.app.send.receive.services.UserService
import fax.app.send.receive.services.backend.BackendService
import fax.app.send.receive.services.pdf.PDFBuilder
import fax.app.send.receive.services.purchases.PurchaseService
import fax.app.send.receive.util.GlideLoadWithCoroutine
import fax.app.send.receive.util.NanoIdUtils
import fax.app.send.receive.util.resizeBackground
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.closeQuietly
import okhttp3.internal.toImmutableList
import okio.buffer
import okio.sink

class FaxViewModel @Inject constructor(
    private val userService: UserService,
    @Named("faxPages") private val filesPagesService: FileService,
    @Named("faxes") private val fileService: FileService,
    private val backendService: BackendService,
    private val purchaseService: PurchaseService,
    private val faxDataSource: FaxDataSource
) : ViewModel() {
    /**
     * Empty until the init load finishes. After that, AddNew is always the last element.
     */
    val dataState = MutableStateFlow<List<FaxPresentation>>(listOf())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Sorting by modification time restores the pages in the order they were written.
            // importImageUris sets that time explicitly for this reason.
            val files = filesPagesService.listFiles().sortedBy { it.lastModified() }
            dataState.value = files.map<File, FaxPresentation> {
                FaxPresentation.BitmapUri(
                    it.toUri()
                )
            }.toMutableList().apply {
                add(FaxPresentation.AddNew)
            }
        }
    }

    fun isLoggedIn(): Boolean {
        return userService.isLoggedIn()
    }

    suspend fun maySendFaxes(): Boolean {
        // Returns the current snapshot of the entitlement state without waiting for it to update.
        return purchaseService.hasPremiumEntitlementState.value
    }

    suspend fun merge(): ByteArray {
        return withContext(Dispatchers.IO) {
            val srcUris =
                dataState.value.filterIsInstance<FaxPresentation.BitmapUri>().map { it.uri }
            val out = ByteArrayOutputStream()
            val builder = PDFBuilder(out)
            srcUris.forEach { srcUri ->
                val bytes = backendService.getBytes(srcUri)
                // The branch is picked by ".pdf" appearing anywhere in the URI string, not only at
                // the end. For example, "a1.pdf" has its pages imported, while "a1.jpg" is added
                // as one A4 image page.
                if (srcUri.toString().contains(".pdf")) {
                    builder.importPages(
                        bytes,
                        null,
                    )
                } else {
                    builder.addImage(bytes, PageSize.A4)
                }
            }
            // The stream is read only after build() returns, so the bytes returned hold the
            // finished document.
            builder.build()
            return@withContext out.toByteArray()
        }
    }

    suspend fun sendFax(toNumber: String) = trySendFax(toNumber, merge())

    suspend fun trySendFax(toNumber: String, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            // The same random name is used for the local copy, the multipart file name and the
            // stored entity. That shared name ties the database record to the file.
            val fileName = "${NanoIdUtils.randomNanoId()}.pdf"
            val file = fileService.getFile(fileName)
            val sink = file.sink().buffer()
            sink.write(bytes)
            sink.closeQuietly()
            val requestBody = bytes.toRequestBody("application/pdf".toMediaType())

            // With a null default region, toNumber must include a leading + and country code, or
            // parse throws and nothing is uploaded. The local PDF has already been written by that
            // point. For example, "+1 (415) 555-0123" becomes "+14155550123".
            val numberE164 =
                PhoneNumberUtil.getInstance().format(
                    PhoneNumberUtil.getInstance().parse(toNumber, null),
                    PhoneNumberUtil.PhoneNumberFormat.E164
                )

            val filePart = MultipartBody.Part.createFormData("file", fileName, requestBody)
            val outboundDto = backendService.sendFax(filePart, numberE164)
            val entity = OutboundEntity(
                outboundDto.id,
                fileName,
                outboundDto.status,
                outboundDto.to,
                outboundDto.details,
                outboundDto.createdDate,
                outboundDto.updatedAt,
            )
            // Pages are cleared only after the upload and the insert both succeed. If either
            // throws, the draft pages stay.
            faxDataSource.insertOutbound(entity)
            filesPagesService.listFiles().forEach { it.delete() }
            dataState.value = listOf(FaxPresentation.AddNew)
        }
    }

    suspend fun deletePage(page: FaxPresentation.BitmapUri) {
        withContext(Dispatchers.IO) {
            // Pages are matched by URI string. The cast assumes every entry other than AddNew is a
            // BitmapUri.
            val pages =
                dataState.value.filter { it !is FaxPresentation.AddNew }
                    .map { it as FaxPresentation.BitmapUri }
                    .filter { it.uri.toString() != page.uri.toString() }
                    .toMutableList<FaxPresentation>()
            // toFile needs a file-scheme URI. Page URIs created in this class all come from
            // File.toUri.
            page.uri.toFile().delete()
            pages.add(FaxPresentation.AddNew)
            dataState.value = pages.toImmutableList()
        }
    }

    /**
     * Returns two URIs for one new, still empty file. The first is a content URI from FileProvider
     * (authority is packageName + ".provider") that can be handed to another app. The second is
     * the file URI used in the page list. This method does not add the file to dataState; addFile
     * does that.
     */
    fun makeFileForPhoto(context: Context): Pair<Uri, Uri> {
        val fileName = "${NanoIdUtils.randomNanoId()}.jpg"
        val file = filesPagesService.getFile(fileName)
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            file
        )
        return Pair(uri, file.toUri())
    }

    /**
     * Changes only the list, on the caller's thread, and does no file I/O.
     */
    fun addFile(uri: Uri) {
        val files =
            dataState.value.filter { it !is FaxPresentation.AddNew }.toMutableList().apply {
                add(FaxPresentation.BitmapUri(uri))
                add(FaxPresentation.AddNew)
            }.toImmutableList()
        dataState.value = files
    }

    suspend fun importFile(fileUrl: Uri) {
        withContext(Dispatchers.IO) {
            val pages = dataState.value.filter { it !is FaxPresentation.AddNew }.toMutableList()
            val bytes = backendService.getBytes(fileUrl)
            // The backend converts the source bytes to PDF, named after the base name of the
            // source path. path!! throws for a URI that has no path.
            val res = backendService.turnToPDF(
                bytes,
                "pdf",
                File(fileUrl.path!!).nameWithoutExtension
            )
            val fileName = "${NanoIdUtils.randomNanoId()}.pdf"
            val file = filesPagesService.getFile(fileName)
            val sink = file.sink().buffer()
            sink.write(res)
            // Flushed before closing so the buffered PDF bytes reach the file.
            sink.flush()
            sink.closeQuietly()
            pages.add(FaxPresentation.BitmapUri(file.toUri()))
            pages.add(FaxPresentation.AddNew)
            dataState.value = pages
        }
    }

    suspend fun importImageUris(ctx: Context, externalUris: List<Uri>) {
        withContext(Dispatchers.IO) {
            val pages = dataState.value.filter { it !is FaxPresentation.AddNew }.toMutableList()
            externalUris.forEach { externalUri ->
                val bitmap = GlideLoadWithCoroutine(ctx, externalUri)
                val fileName = "${NanoIdUtils.randomNanoId()}.jpg"
                val file = filesPagesService.getFile(fileName)

                // Wider than tall gives landscape; square or taller gives portrait. For example,
                // 4000x3000 gives 1920x1080, and 3000x3000 gives 1080x1920.
                val pageOrientation =
                    if (bitmap.width > bitmap.height) Size(1920, 1080) else Size(1080, 1920)

                val newBitmap = bitmap.resizeBackground(pageOrientation.width, pageOrientation.height)
                val out = file.outputStream()
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 81, out)
                out.flush()
                out.closeQuietly()
                newBitmap.recycle()
                // Stamping the time keeps the pages in import order when init reloads and sorts
                // them.
                file.setLastModified(Clock.System.now().toEpochMilliseconds())
                pages.add(FaxPresentation.BitmapUri(file.toUri()))
            }
            pages.add(FaxPresentation.AddNew)
            dataState.value = pages
        }
    }

    /**
     * Returns the phone number from the first row of the picked contact. data.data!! and cursor!!
     * throw when there is no URI or the query returns null. The projection array is used only as
     * the column name, because the query asks for all columns.
     */
    suspend fun pickContact(data: Intent, context: Context): String {
        return withContext(Dispatchers.IO) {
                val contactUri: Uri = data.data!!
                val projection: Array<String> = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val cursor = context.contentResolver.query(contactUri, null, null, null, null)
                cursor!!.moveToFirst()
                val column = cursor.getColumnIndex(projection[0])
                cursor.use {
                    it.getString(column)
                }
        }
    }
}
