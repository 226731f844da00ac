/*
 * Reads and writes the sign-in state through the injected storage, and calls the sign-in server
 * over the injected OkHttp client. Both server calls go through the private call helper, which
 * runs the request on the IO dispatcher and throws on any non-2xx status. fetchConfiguration lets
 * that exception reach its caller, while getLoginMigrationHint turns any exception into an
 * AuthResult.Error.
 */
package com.fenvevo.identity.auth.data

import android.net.Uri
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.data.network.model.AuthResult
import com.fenvevo.identity.auth.data.network.model.PreAuthResponse
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The sign-in state, kept in [storage], and the sign-in server's endpoints outside AppAuth.
 */
open class AuthRepository @Inject constructor(
    private val storage: IdentityStorage,
    private val environmentHandler: EnvironmentHandler,
    private val httpClient: OkHttpClient,
) {

    /**
     * Read from storage on each access; changes to it last only once passed to [persistAuthState].
     */
    open val latestAuthState: AuthState
        get() = storage.getAuthState()

    open fun persistAuthState(state: AuthState) = storage.setAuthState(state)

    /**
     * Passes null to the storage; what latestAuthState then returns is up to the storage.
     */
    open fun clearAuthState() = storage.setAuthState(null)

    /**
     * Reads the OpenID configuration that the server at [url] publishes.
     */
    open suspend fun fetchConfiguration(url: String): AuthorizationServiceConfiguration {
        val discoveryUri = Uri.parse(url).buildUpon()
            .appendEncodedPath(".well-known/openid-configuration").build()
        val json = call(Request.Builder().url(discoveryUri.toString()).build())
        // JSONObject and AuthorizationServiceDiscovery throw when the body is not JSON or lacks
        // required fields, and that exception reaches the caller.
        return AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(JSONObject(json)))
    }

    /**
     * Asks the sign-in server for the hint that carries a legacy login into the new sign-in.
     */
    open suspend fun getLoginMigrationHint(
        legacyToken: String?,
        legacyEmail: String?,
        legacyPassword: String?,
    ): AuthResult<PreAuthResponse> = try {
        // A null argument is added as a JSON null, so all three keys are always sent.
        val body = JsonObject().apply {
            addProperty("legacy_token", legacyToken)
            addProperty("email", legacyEmail)
            addProperty("password", legacyPassword)
        }
        val url = environmentHandler.getAuthUrl().trimEnd('/') + MIGRATION_HINT_PATH
        val request = Request.Builder().url(url)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // HTTP, network and parsing failures all land in the catch below; a JSON body without hint
        // gives a PreAuthResponse whose hint is null.
        AuthResult.Success(Gson().fromJson(call(request), PreAuthResponse::class.java))
    } catch (e: Exception) {
        AuthResult.Error(e)
    }

    /**
     * The blocking execute runs on the IO dispatcher, so callers may suspend here from the main
     * thread; use closes the response on every path.
     */
    private suspend fun call(request: Request): String = withContext(Dispatchers.IO) {
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${request.url}")
            response.body!!.string()
        }
    }

    private companion object {
        /**
         * Appended to the auth URL, so it must begin with a slash.
         */
        const val MIGRATION_HINT_PATH = "/api/v1/login/migration-hint"
    }
}
