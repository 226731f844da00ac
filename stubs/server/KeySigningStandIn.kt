// Stand-in for the key-signing API (POST /api/v1/signing/keys), a server outside this project; it
// joins the sign-in server stand-in as one more route.
package server

import com.google.gson.JsonObject
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.spec.ECFieldFp
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Registers public keys: an EC key on P-256 whose x and y (Base64) are a point of the curve, with
 * a non-blank device name. Each registered key gets a new id and is sent back with its metadata
 * and spec; a bad request gets 400.
 */
class KeySigningStandIn(server: SignInServerStandIn) {

    /** A registered key with the Authorization header it came with. */
    class Key(val id: String, val authorization: String?, val metadata: JsonObject, val spec: JsonObject)

    /** Registered keys by id. */
    val keys = ConcurrentHashMap<String, Key>()

    init {
        server.route("/api/v1/signing/keys") { register(it) }
    }

    private fun register(call: SignInServerStandIn.Call): SignInServerStandIn.Reply {
        if (call.method != "POST") return badRequest("POST only")
        val metadata = call.json.getAsJsonObject("metadata") ?: return badRequest("metadata missing")
        val spec = call.json.getAsJsonObject("spec") ?: return badRequest("spec missing")
        fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        if (metadata.text("name").isBlank()) return badRequest("metadata.name missing")
        if (spec.text("kty") != "EC" || spec.text("crv") != "P-256") return badRequest("only EC keys on P-256")
        val x = coordinate(spec.text("x")) ?: return badRequest("x is not Base64")
        val y = coordinate(spec.text("y")) ?: return badRequest("y is not Base64")
        if (!onP256(x, y)) return badRequest("(x, y) is not a point of P-256")

        val key = Key(UUID.randomUUID().toString(), call.headers["Authorization"], metadata, spec)
        keys[key.id] = key
        return SignInServerStandIn.Reply(200, JsonObject().apply {
            addProperty("id", key.id)
            addProperty("state", "active")
            add("metadata", metadata)
            add("spec", spec)
        }.toString())
    }

    private fun coordinate(base64: String): BigInteger? =
        runCatching { BigInteger(1, Base64.getDecoder().decode(base64)) }.getOrNull()?.takeIf { base64.isNotEmpty() }

    /** y² = x³ + ax + b (mod p) */
    private fun onP256(x: BigInteger, y: BigInteger): Boolean {
        val params = AlgorithmParameters.getInstance("EC", "SunEC")
            .apply { init(ECGenParameterSpec("secp256r1")) }
            .getParameterSpec(ECParameterSpec::class.java)
        val p = (params.curve.field as ECFieldFp).p
        val right = x.pow(3).add(params.curve.a.multiply(x)).add(params.curve.b).mod(p)
        return x < p && y < p && y.pow(2).mod(p) == right
    }

    private fun badRequest(description: String) = SignInServerStandIn.Reply(400, JsonObject().apply {
        addProperty("error", "invalid_request")
        addProperty("error_description", description)
    }.toString())
}
