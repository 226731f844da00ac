package com.fenvevo.identity

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.AppAuthManager
import com.fenvevo.identity.auth.AuthConfig
import com.fenvevo.identity.auth.AuthManager
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.mfa.KeyManager
import com.fenvevo.identity.mfa.RegistrationManager
import com.fenvevo.identity.token.AppAuthTokenProvider
import java.util.concurrent.CopyOnWriteArrayList
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignInServerStandIn

/** The identity classes joined as the app joins them, against the sign-in server stand-in. */
internal class IdentityRig : AutoCloseable {
    val server = SignInServerStandIn().start()
    val app = RuntimeEnvironment.getApplication()!!
    val env = EnvironmentHandler().also { System.setProperty(EnvironmentHandler.AUTH_URL_PROPERTY, server.baseUrl) }
    val prefs = IdentityPrefManager(app)
    val repo = AuthRepository(prefs, env, OkHttpClient())
    val keys = KeyManager(prefs)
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
    val service = installBrowser().let { AuthorizationService(app, AuthConfig(app, env).getAppAuthConfiguration()) }
    val manager = AppAuthManager(service, repo, monitoring, AuthErrorHelper(), AuthConfig(app, env), CrashTracker(), env, keys)
    val tokens = AppAuthTokenProvider(service, repo, monitoring, AuthErrorHelper(), CrashTracker(), CoroutinesDispatcherProvider(), registration)
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The authorization intent last started, its request code and the request it carries. */
    fun started(): Triple<Intent, Int, AuthorizationRequest> {
        val started = shadowOf(activity).nextStartedActivityForResult
        val request = AuthorizationRequest.jsonDeserialize(started.intent.getStringExtra("authRequest")!!)
        return Triple(started.intent, started.requestCode, request)
    }

    /** Answers [request] as the browser would after the user signed in, and finishes the flow. */
    fun finish(request: AuthorizationRequest, code: String): Pair<String?, LoginFlowError?> =
        finish(AuthorizationResponse.Builder(request).setAuthorizationCode(code).setState(request.state).build().toIntent())

    fun finish(data: Intent): Pair<String?, LoginFlowError?> {
        var result: Pair<String?, LoginFlowError?>? = null
        manager.finalizeAuthorization(data, object : AuthManager.AuthorizationCallback {
            override fun onSuccess(accessToken: String?) { result = accessToken to null }
            override fun onError(error: LoginFlowError) { result = null to error }
        })
        return pumpUntil { result }
    }

    private fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "test.browser"; signatures = arrayOf(Signature("0a")) })
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        }
        val info = ResolveInfo().apply {
            this.filter = filter
            activityInfo = ActivityInfo().apply { packageName = "test.browser"; name = "test.browser.Main" }
        }
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE), info)
    }

    override fun close() {
        service.dispose()
        server.close()
    }
}

/** Runs the main looper (where AppAuth answers) until [value] gives a result. */
fun <T : Any> pumpUntil(value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}
