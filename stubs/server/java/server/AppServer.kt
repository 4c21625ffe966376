// Stand-in for the app's own server, which can't be had here: a small HTTP server started in
// process on 127.0.0.1 with an ephemeral port, by the tests and by the start command. It answers
// the routes the app's Retrofit services call, each answer computed from the request and from its
// state (accounts, tokens, verify codes, likes, history, comments, reports, redeem codes, sign-in)
// over the catalogue in server/catalogue.json beside it. Answers use the app's shapes: success
// bodies {"success": …}; a refusal is an HTTP error status with {"error": {"title", "msg"}}.
//
// val server = AppServer().start()   // server.baseUrl is "http://127.0.0.1:PORT/"
// System.setProperty("tormetra.server", server.baseUrl)
// server.stop()
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class AppServer(val catalogue: Catalogue = Catalogue.load()) {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = ArrayList<Route>()
    internal val state = State()

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    /** The code last issued for [target] ("+886 912345678" or an e-mail address), as a user reads it from the SMS or mail. */
    fun verifyCode(target: String): String? = synchronized(state) { state.codes.entries.lastOrNull { it.key.endsWith("|$target") }?.value }

    /** Issues a redeem code worth [days] VIP days, as the operator would hand one out. */
    fun issueRedeemCode(days: Int): String = synchronized(state) { state.issueRedeemCode(days) }

    /** Offers app version [version] from now on, as an operator releasing an update would. */
    fun setLatestVersion(version: String) = synchronized(state) { state.latestVersion = version }

    fun start(): AppServer {
        accountRoutes()
        contentRoutes()
        collectRoutes()
        socialRoutes()
        appRoutes()
        http.createContext("/") { serve(it) }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    internal fun route(verb: String, pattern: String, handler: (Call) -> Any?) {
        routes += Route(verb, pattern.split('/').filter { it.isNotEmpty() }, handler)
    }

    private fun serve(exchange: HttpExchange) {
        val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        val (status, type, bytes) = try {
            val (route, params) = routes.asSequence()
                .filter { it.verb == exchange.requestMethod }
                .mapNotNull { r -> r.match(segments)?.let { r to it } }
                .firstOrNull() ?: throw Refusal(404, "Not found", "No such page: ${exchange.requestURI.path}")
            // One request at a time: the state is plain maps.
            when (val answer = synchronized(state) { route.handler(Call(this, exchange, params)) }) {
                is Raw -> Triple(200, answer.type, answer.bytes)
                else -> Triple(200, JSON_TYPE, gson.toJson(mapOf("success" to (answer ?: "ok"))).toByteArray())
            }
        } catch (e: Refusal) {
            Triple(e.status, JSON_TYPE, gson.toJson(mapOf("error" to mapOf("title" to e.title, "msg" to e.message))).toByteArray())
        } catch (e: Exception) {
            Triple(500, JSON_TYPE, gson.toJson(mapOf("error" to mapOf("title" to "Server error", "msg" to e.toString()))).toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    internal class Route(val verb: String, val segments: List<String>, val handler: (Call) -> Any?) {
        /** The path parameters when [path] fits; a {kind} segment fits the catalogue's kinds only. */
        fun match(path: List<String>): Map<String, String>? {
            if (path.size != segments.size) return null
            val params = HashMap<String, String>()
            for ((s, p) in segments.zip(path)) when {
                s == "{kind}" -> if (p in Catalogue.KINDS) params["kind"] = p else return null
                s.startsWith("{") -> params[s.trim('{', '}')] = p
                s != p -> return null
            }
            return params
        }
    }

    companion object {
        internal val gson: Gson = GsonBuilder().create()
        private const val JSON_TYPE = "application/json; charset=utf-8"
        internal fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")
    }
}

/** A refused request: its HTTP status and the error body's title and msg. */
class Refusal(val status: Int, val title: String, msg: String) : Exception(msg)

/** A body sent as is (playlists, segments, images, text, host lists). */
class Raw(val type: String, val bytes: ByteArray)

/** One request: path parameters, query, JSON or form body, and the member its token names. */
class Call(val server: AppServer, private val exchange: HttpExchange, private val params: Map<String, String>) {

    private val query: Map<String, String> = form(exchange.requestURI.rawQuery)
    private val text: String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

    val body: JsonObject? = runCatching { JsonParser.parseString(text) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
    private val fields: Map<String, String> = if (body == null) form(text) else emptyMap()

    /** The address this request came in on, e.g. "http://127.0.0.1:PORT" (no trailing slash). */
    val origin: String get() = "http://" + (exchange.requestHeaders.getFirst("Host") ?: server.baseUrl.removePrefix("http://").trimEnd('/'))

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun str(name: String): String? = params[name] ?: query[name] ?: fields[name]
        ?: body?.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun need(name: String): String = str(name)?.takeIf { it.isNotBlank() }
        ?: throw Refusal(422, "Missing field", "The field $name is required.")

    fun int(name: String, default: Int): Int = str(name)?.toIntOrNull() ?: default

    fun ids(name: String): List<Int> = str(name).orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }

    val token: String? get() = header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

    val userOrNull: User? get() = token?.let { server.state.tokens[it] }

    /** The member of this request's token; a missing or unknown token is refused with 401. */
    val user: User get() = userOrNull ?: throw Refusal(401, "Login expired", "Please log in again.")

    val kind: String get() = params["kind"] ?: error("route has no {kind}")

    private fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { '=' in it }
        .associate { AppServer.decode(it.substringBefore('=')) to AppServer.decode(it.substringAfter('=')) }
}
