// Stand-in for the forms and upload server: on loopback it records report and deletion posts, stores uploaded images and serves them back at the url its UploadToDrive reply gives.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MultipartReader
import okio.buffer
import okio.source

class StandInServer {
    private var server: HttpServer? = null
    private var baseUrl = ""

    /** "message" of each report post (POST /report), in order. */
    val reports: MutableList<String> = CopyOnWriteArrayList()
    /** "message" of each deletion request post (POST /delete), in order. */
    val deleteRequests: MutableList<String> = CopyOnWriteArrayList()
    /** Uploaded images (POST /upload, into the folder its query names) by the url that serves them. */
    val images: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** Starts on 127.0.0.1 (port 0: any free one) and returns the base url, e.g. "http://127.0.0.1:40123/". */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/report") { form(it, reports) }
        s.createContext("/delete") { form(it, deleteRequests) }
        s.createContext("/upload") { upload(it) }
        s.createContext("/images/") { ex ->
            val bytes = images[baseUrl + ex.requestURI.path.removePrefix("/")]
            if (bytes == null) reply(ex, 404, "text/plain", "not found".toByteArray())
            else reply(ex, 200, "image/png", bytes)
        }
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun form(ex: HttpExchange, into: MutableList<String>) {
        val body = ex.requestBody.readBytes().decodeToString()
        val fields = body.split("&").filter { it.contains("=") }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        into.add(fields["message"] ?: "")
        reply(ex, 200, "text/plain", "ok".toByteArray())
    }

    private fun upload(ex: HttpExchange) {
        val boundary = ex.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val bytes = MultipartReader(ex.requestBody.source().buffer(), boundary).use { it.nextPart()!!.body.readByteArray() }
        val folder = ex.requestURI.query?.substringAfter("folder=", "")?.substringBefore("&").orEmpty()
        val url = "${baseUrl}images/${if (folder.isEmpty()) "" else "$folder/"}${images.size + 1}.png"
        images[url] = bytes
        reply(ex, 200, "application/json", """{"success":true,"url":"$url"}""".toByteArray())
    }

    private fun reply(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
