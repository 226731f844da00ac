// Stand-in for the sign-in server (OpenID configuration, token endpoint, migration hint), which is
// not part of this project: a plain HTTP server on 127.0.0.1 with a free port. Other routes of the
// same server (e.g. the key-signing API) are added with route().
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

class SignInServerStandIn : AutoCloseable {

    /** One request as received. */
    class Call(val method: String, val path: String, val headers: Map<String, String>, val body: String) {
        /** The body as an HTML form (the token endpoint's encoding). */
        val form: Map<String, String> by lazy {
            body.split('&').filter { it.contains('=') }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
        }

        /** The body as a JSON object. */
        val json: JsonObject by lazy { JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject }
    }

    class Reply(val status: Int, val json: String)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val usedCodes = ConcurrentHashMap.newKeySet<String>()
    /** Refresh tokens handed out, with how many access tokens each has given. */
    private val refreshTokens = ConcurrentHashMap<String, Int>()

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        route("/.well-known/openid-configuration") { discovery() }
        route("/oauth2/token") { token(it.form) }
        route("/api/v1/login/migration-hint") { migrationHint(it.json) }
    }

    /** Answers requests to [path] (and below it) with [answer]; an exception answers 500. */
    fun route(path: String, answer: (Call) -> Reply) {
        http.createContext(path) { exchange ->
            try { reply(exchange, answer) } finally { exchange.close() }
        }
    }

    fun start(): SignInServerStandIn = apply { http.start() }

    private val closed = java.util.concurrent.atomic.AtomicBoolean()

    override fun close() {
        if (closed.compareAndSet(false, true)) http.stop(0)
    }

    private fun reply(exchange: HttpExchange, answer: (Call) -> Reply) {
        val reply = try {
            val headers = exchange.requestHeaders.mapValues { it.value.joinToString(",") }
            answer(Call(exchange.requestMethod, exchange.requestURI.path, headers, exchange.requestBody.readBytes().decodeToString()))
        } catch (e: Exception) {
            Reply(500, error("server_error", e.toString()))
        }
        val bytes = reply.json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun discovery() = Reply(200, JsonObject().apply {
        addProperty("issuer", baseUrl)
        addProperty("authorization_endpoint", "$baseUrl/oauth2/auth")
        addProperty("token_endpoint", "$baseUrl/oauth2/token")
        addProperty("jwks_uri", "$baseUrl/.well-known/jwks.json")
        add("response_types_supported", JsonParser.parseString("[\"code\"]"))
        add("subject_types_supported", JsonParser.parseString("[\"public\"]"))
        add("id_token_signing_alg_values_supported", JsonParser.parseString("[\"RS256\"]"))
    }.toString())

    /** A code is good once; a refresh token is good while this server knows it. */
    private fun token(form: Map<String, String>): Reply {
        val refreshToken = when (form["grant_type"]) {
            "authorization_code" -> {
                val code = form["code"] ?: return Reply(400, error("invalid_request", "code missing"))
                if (!usedCodes.add(code)) return Reply(400, error("invalid_grant", "code already used"))
                "refresh-$code".also { refreshTokens[it] = 0 }
            }
            "refresh_token" -> {
                val token = form["refresh_token"] ?: return Reply(400, error("invalid_request", "refresh_token missing"))
                if (!refreshTokens.containsKey(token)) return Reply(400, error("invalid_grant", "unknown refresh token"))
                token
            }
            else -> return Reply(400, error("unsupported_grant_type", form["grant_type"].toString()))
        }
        val generation = refreshTokens.merge(refreshToken, 1, Int::plus)
        return Reply(200, JsonObject().apply {
            addProperty("access_token", "access-${refreshToken.removePrefix("refresh-")}-$generation")
            addProperty("token_type", "Bearer")
            addProperty("expires_in", 3600)
            addProperty("refresh_token", refreshToken)
        }.toString())
    }

    /** The hint encodes who asks: the legacy token, or the e-mail when a password comes with it. */
    private fun migrationHint(body: JsonObject): Reply {
        fun field(name: String) = body.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val who = field("legacy_token").ifEmpty { if (field("password").isEmpty()) "" else field("email") }
        if (who.isEmpty()) return Reply(401, error("invalid_credentials", "no legacy credentials"))
        val hint = Base64.getUrlEncoder().withoutPadding().encodeToString(who.toByteArray())
        return Reply(200, JsonObject().apply { addProperty("hint", "mh.$hint") }.toString())
    }

    private fun error(code: String, description: String) =
        JsonObject().apply {
            addProperty("error", code)
            addProperty("error_description", description)
        }.toString()
}
