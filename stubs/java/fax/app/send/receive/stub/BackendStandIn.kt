// Stand-in for the fax backend and the document service: an in-memory HTTP server on loopback.
package fax.app.send.receive.stub

import com.squareup.moshi.JsonDataException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import fax.app.send.receive.services.backend.BackendFactory.Companion.SHARED_MOSHI
import fax.app.send.receive.services.backend.dto.AccessTokenDto
import fax.app.send.receive.services.backend.dto.AddUserTokenDto
import fax.app.send.receive.services.backend.dto.AuthGoogleRequestDto
import fax.app.send.receive.services.backend.dto.InboundDto
import fax.app.send.receive.services.backend.dto.InboundsResultDto
import fax.app.send.receive.services.backend.dto.OutboundDto
import fax.app.send.receive.services.backend.dto.OutboundsResultDto
import fax.app.send.receive.services.backend.dto.SearchNumberDto
import fax.app.send.receive.services.backend.dto.SearchNumberResultsDto
import fax.app.send.receive.services.backend.dto.UpdateUserRequestDto
import fax.app.send.receive.services.backend.dto.UserDto
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import okhttp3.MultipartReader
import okio.Buffer
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject

/**
 * Users come from the email in the id token's payload (the signature is not checked). Sent faxes
 * stay waiting until [deliver] moves them on, as the fax network would.
 */
class BackendStandIn : Closeable {
    private class User(val id: String, val name: String, val trackingId: String, val createdAt: LocalDateTime) {
        val tokens = mutableListOf<String>()
        var reportByEmail = false
        fun dto() = UserDto(id, name, tokens.toList(), true, createdAt, reportByEmail, null, trackingId)
    }

    private class Reply(val code: Int, val body: Any? = null, val type: String = "application/json")

    private val users = mutableMapOf<String, User>()
    private val accessTokens = mutableMapOf<String, String>()
    private val outbounds = linkedMapOf<String, OutboundDto>()
    private val inbounds = linkedMapOf<String, InboundDto>()
    private val owners = mutableMapOf<String, String>()
    private val files = mutableMapOf<String, ByteArray>()
    private val numbers = mutableListOf<SearchNumberDto>()
    private var lastMillis = 0L

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { handle(it) }
        start()
    }

    val url = "http://127.0.0.1:${server.address.port}/"

    /** Points the app's backend and document-service settings at this server. */
    fun useForApp() = apply {
        System.setProperty("fax.backend.url", url)
        System.setProperty("fax.docservice.url", url.trimEnd('/'))
    }

    /** Moves a sent fax to [status] with [details]; returns the outbound as a delivery report carries it. */
    @Synchronized
    fun deliver(id: String, status: OutboundStatus, details: OutboundStatusDetails): String {
        val o = outbounds.getValue(id)
        val moved = OutboundDto(o.id, o.fileUrl, status, o.to, o.from, details, o.createdDate, now())
        outbounds[id] = moved
        return json(moved)
    }

    override fun close() = server.stop(0)

    // Strictly increasing whole milliseconds, the precision the app stores.
    private fun now() = Instant.fromEpochMilliseconds(maxOf(System.currentTimeMillis(), lastMillis + 1)
        .also { lastMillis = it }).toLocalDateTime(TimeZone.currentSystemDefault())

    private fun json(value: Any) = SHARED_MOSHI.adapter<Any>(value.javaClass as Type).toJson(value)

    private inline fun <reified T> read(body: ByteArray): T = SHARED_MOSHI.adapter(T::class.java).fromJson(String(body))!!

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val reply = try {
            route(ex)
        } catch (e: Exception) {
            Reply(if (e is IOException || e is JsonDataException || e is IllegalArgumentException) 400 else 500)
        }
        val bytes = when (val body = reply.body) {
            null -> null
            is ByteArray -> body
            else -> json(body).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun route(ex: HttpExchange): Reply {
        val path = ex.requestURI.path.trim('/')
        val method = ex.requestMethod
        val body = ex.requestBody.readBytes()
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            method == "POST" && path == "document" -> return document(query["to"], query["title"], body)
            method == "GET" && path.startsWith("files/") -> return files[path.removePrefix("files/")]
                ?.let { Reply(200, it, "application/pdf") } ?: Reply(404)
            method == "POST" && path == "auth/google" -> return signIn(read(body)) ?: Reply(401)
        }
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = users[accessTokens[token]] ?: return Reply(401)
        val id = path.substringAfter('/')
        return when {
            path == "user" && method == "GET" -> Reply(200, user.dto())
            path == "user" && method == "PATCH" -> {
                user.reportByEmail = read<UpdateUserRequestDto>(body).deliveryReportViaEmail
                Reply(200, user.dto())
            }
            path == "user" && method == "DELETE" -> {
                users.remove(user.id)
                accessTokens.values.removeAll { it == user.id }
                owners.filterValues { it == user.id }.keys.forEach { remove(it) }
                Reply(204)
            }
            path == "user/tokens" && method == "POST" -> {
                read<AddUserTokenDto>(body).token.let { if (it !in user.tokens) user.tokens += it }
                Reply(200, user.dto())
            }
            path == "outbounds" && method == "GET" ->
                Reply(200, OutboundsResultDto(outbounds.values.filter { owners[it.id] == user.id }))
            path == "inbounds" && method == "GET" ->
                Reply(200, InboundsResultDto(inbounds.values.filter { owners[it.id] == user.id }))
            (path.startsWith("outbounds/") || path.startsWith("inbounds/")) && method == "DELETE" ->
                if (owners[id] == user.id) Reply(204).also { remove(id) } else Reply(404)
            path == "search/numbers" && method == "GET" -> Reply(200, SearchNumberResultsDto(numbers.filter { it.country == query["country"] }))
            path == "fax" && method == "POST" -> fax(ex.requestHeaders.getFirst("Content-Type"), body, user)
            else -> Reply(404)
        }
    }

    private fun remove(id: String) {
        owners.remove(id)
        (outbounds.remove(id)?.fileUrl ?: inbounds.remove(id)?.fileUrl)?.let { files.remove(it.substringAfterLast('/')) }
    }

    private fun signIn(request: AuthGoogleRequestDto): Reply? {
        val claims = runCatching {
            SHARED_MOSHI.adapter(Map::class.java).fromJson(String(Base64.getUrlDecoder().decode(request.idToken.split('.')[1])))
        }.getOrNull() ?: return null
        val email = claims["email"] as? String ?: return null
        val user = users.getOrPut(email) {
            User(email, claims["name"] as? String ?: email, request.trackingId.ifEmpty { UUID.randomUUID().toString() }, now())
        }
        val token = UUID.randomUUID().toString()
        accessTokens[token] = user.id
        return Reply(200, AccessTokenDto(token, user.dto()))
    }

    private fun fax(contentType: String?, body: ByteArray, user: User): Reply {
        val parts = mutableMapOf<String, ByteArray>()
        MultipartReader(Buffer().write(body), contentType!!.substringAfter("boundary=")).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1)
                parts[name.orEmpty()] = part.body.readByteArray()
            }
        }
        val pdf = parts["file"]?.takeIf { isPdf(it) } ?: return Reply(400)
        val to = parts["toNumber"]?.let { read<String>(it) } ?: return Reply(400)
        val id = UUID.randomUUID().toString()
        val stamp = now()
        files["$id.pdf"] = pdf
        owners[id] = user.id
        val outbound = OutboundDto(id, "${url}files/$id.pdf", OutboundStatus.WAITING, to, "",
            OutboundStatusDetails.WAITING, stamp, stamp)
        outbounds[id] = outbound
        return Reply(200, outbound)
    }

    private fun isPdf(bytes: ByteArray) = String(bytes.copyOf(minOf(5, bytes.size))) == "%PDF-"

    // A PDF is answered as it is; an image is placed on a page of its own size.
    private fun document(to: String?, title: String?, body: ByteArray): Reply {
        if (to != "pdf") return Reply(400)
        if (isPdf(body)) return Reply(200, body, "application/pdf")
        val out = ByteArrayOutputStream()
        PDDocument().use { doc ->
            val image = try {
                PDImageXObject.createFromByteArray(doc, body, title)
            } catch (e: Exception) {
                return Reply(415)
            }
            val page = PDPage(PDRectangle(image.width.toFloat(), image.height.toFloat()))
            doc.addPage(page)
            PDPageContentStream(doc, page).use { it.drawImage(image, 0f, 0f) }
            doc.documentInformation.title = title
            doc.save(out)
        }
        return Reply(200, out.toByteArray(), "application/pdf")
    }
}
