/*
 * Wires the identity classes together as the app does, against a sign-in server started at
 * construction, and gives tests helpers to start and finish the OAuth flow. Fields initialise in
 * order: the server starts before the auth URL property points at it, and a browser package is
 * installed before the AuthorizationService is built. Refresh results and registered keys are
 * collected in thread-safe lists for the token tests to inspect. close stops the server and
 * disposes the service.
 */
package com.fenvevo.identity

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.*
import android.net.Uri
import android.os.Looper
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.*
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.helper.*
import com.fenvevo.identity.mfa.*
import com.fenvevo.identity.token.AppAuthTokenProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import net.openid.appauth.*
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignInServerStandIn

/** The identity classes joined as the app joins them, against the sign-in server stand-in. */
internal class IdentityRig(dispatchers: CoroutinesDispatcherProvider = CoroutinesDispatcherProvider()) : AutoCloseable {
    val server = SignInServerStandIn().start()
    val app = RuntimeEnvironment.getApplication()!!
    /**
     * The property is set as env is built, before AuthConfig and the repository receive env, so
     * requests go to server.baseUrl.
     */
    val env = EnvironmentHandler().also { System.setProperty(EnvironmentHandler.AUTH_URL_PROPERTY, server.baseUrl) }
    val prefs = IdentityPrefManager(app)
    val repo = AuthRepository(prefs, env, OkHttpClient())
    val keys = KeyManager(prefs)
    /**
     * Copy-on-write lists let tests read the values collected by the callbacks below while other
     * threads may still be adding to them.
     */
    val refreshResults = CopyOnWriteArrayList<Boolean>()
    val registered = CopyOnWriteArrayList<String?>()
    private val monitoring = object : MonitoringHelper {
        override fun logFailedAuth(e: Throwable?) = Unit
        override fun logFailedGetDiscoveryConfig(e: Throwable?) = Unit
        override fun logTokenRefreshResult(success: Boolean, exception: Throwable?) { refreshResults += success }
    }
    private val registration = object : RegistrationManager {
        override suspend fun registerKey(token: String?) { registered += token }
        override suspend fun deleteKeys() = Unit
    }
    /**
     * installBrowser runs before the service is created, so AppAuth can find a package to open the
     * authorization URI in.
     */
    val service = installBrowser().let { AuthorizationService(app, AuthConfig(app, env).getAppAuthConfiguration()) }
    val manager = AppAuthManager(service, repo, monitoring, AuthErrorHelper(), AuthConfig(app, env), CrashTracker(), env, keys)
    val tokens = AppAuthTokenProvider(service, repo, monitoring, AuthErrorHelper(), CrashTracker(), dispatchers, registration)
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The authorization intent last started, its request code and the request it carries. */
    fun started() = shadowOf(activity).nextStartedActivityForResult.let {
        // Robolectric removes the entry it returns, so each call yields the next started activity;
        // the request is rebuilt from the "authRequest" JSON extra.
        Triple(it.intent, it.requestCode, AuthorizationRequest.jsonDeserialize(it.intent.getStringExtra("authRequest")!!))
    }

    /** Answers [request] with [code] as the browser would after the user signed in. */
    fun finish(request: AuthorizationRequest, code: String) =
        finish(AuthorizationResponse.Builder(request).setAuthorizationCode(code).setState(request.state).build().toIntent())

    /**
     * Turns the callback into a return value: the callback stores the outcome and pumpUntil idles
     * the main looper until it is set, so exactly one of token or error is non-null.
     */
    fun finish(data: Intent): Pair<String?, LoginFlowError?> {
        var result: Pair<String?, LoginFlowError?>? = null
        manager.finalizeAuthorization(data, object : AuthManager.AuthorizationCallback {
            override fun onSuccess(accessToken: String?) { result = accessToken to null }
            override fun onError(error: LoginFlowError) { result = null to error }
        })
        return pumpUntil { result }
    }

    /** Signs in with [code]; the access token then expires in [expiresInMs]. */
    fun signIn(code: String, expiresInMs: Long, refreshToken: String? = null): Long {
        // Runs a full sign-in, then rewrites the stored token response with the same access token,
        // an expiry of now plus expiresInMs and the given refresh token; an expiresInMs of 60_000
        // puts the expiry one minute ahead, and that timestamp is returned.
        runBlocking { manager.showAuthorization(activity, null) }
        finish(started().third, code)
        val expiresAt = System.currentTimeMillis() + expiresInMs
        // update replaces the latest token response on the auth state, and persisting it lets
        // later reads see the new expiry.
        repo.persistAuthState(repo.latestAuthState.apply {
            update(TokenResponse.Builder(lastTokenResponse!!.request).setAccessToken(accessToken)
                .setAccessTokenExpirationTime(expiresAt).setRefreshToken(refreshToken).build(), null)
        })
        return expiresAt
    }

    private fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        // Installs a package whose activity answers browsable VIEW intents for http and https.
        pm.installPackage(PackageInfo().apply { packageName = "test.browser"; signatures = arrayOf(Signature("0a")) })
        val info = ResolveInfo().apply {
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            }
            activityInfo = ActivityInfo().apply { packageName = "test.browser"; name = "Main" }
        }
        // The resolve info is registered for a browsable VIEW intent with the http scheme.
        val view = Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE)
        pm.addResolveInfoForIntent(view, info)
    }

    /**
     * The server is closed first, then also disposes the service.
     */
    override fun close() = server.close().also { service.dispose() }
}

/** Runs the main looper (where AppAuth answers) until [value] gives a result. */
fun <T : Any> pumpUntil(value: () -> T?): T {
    // The loop gives up after 30 seconds, failing through check with "timed out".
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        // Each round runs whatever callbacks have been posted since the last check; the 5 ms sleep
        // keeps the loop from spinning while background work such as the token request goes on.
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}
