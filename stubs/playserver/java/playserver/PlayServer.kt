// Stand-in for Google Play's details and delivery service, which can't be had here: an HTTP
// server on loopback over a catalogue folder, one folder per package:
//   <package>/details.json  the app's details (App's fields; packageName and size are filled in)
//   <package>/files/*       the files of the version in details.json
// GET /details?doc=PKG      details, 404 for a package the catalogue lacks
// GET /purchase?doc=PKG&vc=N  [{name, size, sha256 (lowercase hex), url}], none for a paid app
// GET /file/PKG/NAME         the file itself, honouring "Range: bytes=a-b" with 206
// Bearer tokens are taken as given; details and purchase need one.
package playserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class PlayServer(private val catalogue: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    /** Every request as "METHOD /path?query [range]", for tests. */
    val requests = CopyOnWriteArrayList<String>()
    /** Milliseconds slept after each 8 KB of a file, so a test can catch a download midway. */
    @Volatile var chunkDelayMs = 0L
    /** Milliseconds slept before each details answer, so a test can act while a page loads. */
    @Volatile var detailsDelayMs = 0L
    /** The next this-many file requests answer 500, so a test can see retries. */
    val failFiles = AtomicInteger(0)

    val url: String get() = "http://${InetAddress.getLoopbackAddress().hostName}:${server.address.port}"

    init {
        server.executor = executor
        server.createContext("/details") { answer(it) { details(it) } }
        server.createContext("/purchase") { answer(it) { purchase(it) } }
        server.createContext("/file/") { answer(it) { file(it) } }
    }

    fun start(): PlayServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun answer(exchange: HttpExchange, handle: () -> Unit) {
        requests.add("${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Range") ?: ""}".trim())
        try {
            handle()
        } catch (e: Exception) {
            runCatching { send(exchange, 500, "{}") }
        } finally {
            exchange.close()
        }
    }

    private fun details(exchange: HttpExchange) {
        Thread.sleep(detailsDelayMs)
        val dir = authorisedPackage(exchange) ?: return
        val details = readDetails(dir)
        details.addProperty("packageName", dir.name)
        details.addProperty("size", filesOf(dir).sumOf { it.length() })
        send(exchange, 200, details.toString())
    }

    private fun purchase(exchange: HttpExchange) {
        val dir = authorisedPackage(exchange) ?: return
        val details = readDetails(dir)
        if (query(exchange)["vc"] != details.get("versionCode")?.asString) return send(exchange, 404, "{}")
        val list = JsonArray()
        // An app-store stand-in answers unpaid: a paid app gets no files.
        if (details.get("isFree")?.asBoolean != false) {
            val base = "http://" + exchange.requestHeaders.getFirst("Host")
            filesOf(dir).forEach {
                list.add(JsonObject().apply {
                    addProperty("name", it.name)
                    addProperty("size", it.length())
                    addProperty("sha256", sha256(it))
                    addProperty("url", "$base/file/${dir.name}/${it.name}")
                })
            }
        }
        send(exchange, 200, list.toString())
    }

    private fun file(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.removePrefix("/file/").split("/")
        val dir = packageDir(parts.first())
        val file = dir?.let { filesOf(it) }?.firstOrNull { parts.size == 2 && it.name == parts[1] }
        if (dir == null || file == null) return send(exchange, 404, "")
        if (readDetails(dir).get("isFree")?.asBoolean == false) return send(exchange, 403, "")
        if (failFiles.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) return send(exchange, 500, "")
        val total = file.length()
        val range = exchange.requestHeaders.getFirst("Range")
            ?.let { Regex("bytes=(\\d+)-(\\d*)").matchEntire(it.trim()) }
        val start = range?.groupValues?.get(1)?.toLong() ?: 0L
        val end = range?.groupValues?.get(2)?.takeIf { it.isNotEmpty() }?.toLong()?.coerceAtMost(total - 1) ?: (total - 1)
        val headers = exchange.responseHeaders
        headers.add("Accept-Ranges", "bytes")
        headers.add("Content-Type", "application/octet-stream")
        if (range != null && (start >= total || start > end)) {
            headers.add("Content-Range", "bytes */$total")
            return send(exchange, 416, "")
        }
        val length = end - start + 1
        if (range != null) headers.add("Content-Range", "bytes $start-$end/$total")
        val head = exchange.requestMethod == "HEAD"
        exchange.sendResponseHeaders(if (range != null) 206 else 200, if (head) -1 else if (length == 0L) -1 else length)
        if (head) return
        RandomAccessFile(file, "r").use { input ->
            input.seek(start)
            val buffer = ByteArray(8192)
            var left = length
            exchange.responseBody.use { out ->
                while (left > 0) {
                    val read = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    out.flush()
                    left -= read
                    if (chunkDelayMs > 0) Thread.sleep(chunkDelayMs)
                }
            }
        }
    }

    /** The package folder the request names, or null after answering 401 (no token) or 404. */
    private fun authorisedPackage(exchange: HttpExchange): File? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        if (token.isNullOrEmpty()) return null.also { send(exchange, 401, "{}") }
        return packageDir(query(exchange)["doc"].orEmpty()) ?: null.also { send(exchange, 404, "{}") }
    }

    private fun packageDir(name: String): File? =
        catalogue.listFiles()?.firstOrNull { it.name == name && File(it, "details.json").isFile }

    private fun readDetails(dir: File): JsonObject =
        JsonParser.parseString(File(dir, "details.json").readText()).asJsonObject

    private fun filesOf(dir: File): List<File> =
        File(dir, "files").listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }

    private fun send(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        if (body.startsWith("{") || body.startsWith("[")) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        fun sha256(file: File): String =
            MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

        /** Serves a catalogue folder from the command line: PlayServer <catalogue> [port]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val catalogue = File(args.getOrElse(0) { "stubs/playserver/catalogue" })
            val server = PlayServer(catalogue, args.getOrElse(1) { "8080" }.toInt()).start()
            println("Play stand-in serving ${catalogue.absolutePath} at ${server.url}")
        }
    }
}
