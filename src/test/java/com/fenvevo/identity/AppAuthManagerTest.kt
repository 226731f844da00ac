/*
 * Tests AppAuthManager against the sign-in server that IdentityRig runs, following each OAuth flow
 * through AppAuth's own activities. A flow starts with showAuthorization, showSignUp or
 * showMigration, which start the authorization activity for a result; rig.started reads that
 * intent back, and rig.finish passes a response intent to finalizeAuthorization and waits for the
 * callback. The authorization URI's query is checked parameter by parameter, AppAuth errors are
 * checked against the LoginFlowError each maps to, and StubAuthManager is checked to do nothing.
 */
package com.fenvevo.identity

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.AuthManager
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthManager
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppAuthManagerTest {
    private val rig = IdentityRig()
    private val manager = rig.manager

    /**
     * Stops the server and disposes the AuthorizationService after each test.
     */
    @After fun tearDown() = rig.close()

    /**
     * The management intent carries the browser intent under "authIntent", and its data is the
     * full authorization URI.
     */
    private fun Intent.params() = getParcelableExtra<Intent>("authIntent")!!.data!!

    @Test fun `sign-in request, code exchange, state queries and clear`() {
        // The stored key id is expected to appear as key_id in the sign-in request.
        rig.keys.setKeyId("key-7")
        runBlocking { manager.showAuthorization(rig.activity, "a@b.c") }
        val (intent, code, request) = rig.started()
        assertEquals(AuthManager.RC_AUTH, code)
        val uri = intent.params()
        // With the query removed, what remains is the endpoint, which must be the rig server's
        // /oauth2/auth.
        assertEquals("${rig.server.baseUrl}/oauth2/auth", uri.buildUpon().clearQuery().build().toString())
        val expected = mapOf("client_id" to "android_merchant_app", "response_type" to "code",
            "redirect_uri" to "${rig.app.packageName}:/oauth2redirect", "scope" to "openid offline classic",
            "login_hint" to "a@b.c", "prompt" to "login", "in_app" to "true", "key_id" to "key-7",
            "ui_locales" to Locale.getDefault().toString())
        // Passing the key as the message makes a failure name the parameter that differs.
        expected.forEach { (k, v) -> assertEquals(k, v, uri.getQueryParameter(k)) }
        // device_id is sent only on sign-up, as the next test shows.
        assertNull(uri.getQueryParameter("device_id"))
        assertFalse(manager.isAuthenticated())

        // The browser's redirect, through AppAuth's activities as the manifest declares them.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, intent).setup()
        assertEquals(uri, shadowOf(management.get()).nextStartedActivity.data)
        // The redirect carries the code and the request's own state, as a browser would return
        // them; OAuth clients reject a response whose state does not match.
        val redirect = Intent(Intent.ACTION_VIEW, request.redirectUri.buildUpon().appendQueryParameter("code", "c1")
            .appendQueryParameter("state", request.state).build()).addCategory(Intent.CATEGORY_BROWSABLE)
        // Confirms the manifest routes the redirect URI to RedirectUriReceiverActivity.
        assertEquals(RedirectUriReceiverActivity::class.java.name, rig.app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        // The receiver hands the redirect on to the management activity; delivering it as a new
        // intent and resuming ends the flow with RESULT_OK.
        val handOn = shadowOf(Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, redirect).create().get()).nextStartedActivity
        val result = shadowOf(management.pause().newIntent(handOn).resume().get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Finishing exchanges code c1 with the server and reports the token it issues, with no
        // error.
        assertEquals("access-c1-1" to null, rig.finish(result.resultIntent))
        assertTrue(manager.isAuthenticated())
        assertEquals("access-c1-1", manager.getCachedToken())
        // clear drops the stored state, so both the authenticated flag and the cached token go.
        manager.clear()
        assertFalse(manager.isAuthenticated())
        assertNull(manager.getCachedToken())
    }

    @Test fun `sign-up and migration requests`() {
        val uuid = UUID.randomUUID()
        runBlocking { manager.showSignUp(rig.activity, uuid) }
        val signUp = rig.started().first.params()
        // Sign-up asks with prompt=create, no login hint, and the device UUID as device_id.
        assertEquals("create", signUp.getQueryParameter("prompt"))
        assertNull(signUp.getQueryParameter("login_hint"))
        assertEquals(uuid.toString(), signUp.getQueryParameter("device_id"))

        // Migration uses its own request code and sends the hint as preauth_hint; no key id is
        // stored in this test, so key_id is absent.
        runBlocking { manager.showMigration(rig.activity, "mh.x", null) }
        val (intent, code) = rig.started()
        assertEquals(AuthManager.RC_MIGRATION, code)
        assertEquals("mh.x", intent.params().getQueryParameter("preauth_hint"))
        assertNull(intent.params().getQueryParameter("key_id"))
    }

    @Test fun `errors of the flow map to login flow errors`() {
        runBlocking { manager.showAuthorization(rig.activity, null) }
        val request = rig.started().third
        // A network error maps to NetworkError, an ID token validation error to InvalidToken, and
        // an access-denied authorization error to GenericError.
        assertEquals(null to LoginFlowError.NetworkError, rig.finish(AuthorizationException.GeneralErrors.NETWORK_ERROR.toIntent()))
        assertEquals(null to LoginFlowError.InvalidToken,
            rig.finish(AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR.toIntent()))
        assertEquals(null to LoginFlowError.GenericError,
            rig.finish(AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.toIntent()))
        // The first exchange of c2 succeeds, which makes the repeated exchange the case under
        // test.
        rig.finish(request, "c2")
        // A code is good once: the server refuses it the second time.
        assertEquals(null to LoginFlowError.GenericError, rig.finish(request, "c2"))
    }

    @Test fun `migration hint comes from the server`() = runBlocking(Dispatchers.IO) {
        // With only the first argument set, the server returns a hint; with only an email, none
        // comes back.
        assertEquals("mh.bGVnYWN5", manager.getMigrationHint("legacy", null, null))
        assertNull(manager.getMigrationHint(null, "a@b.c", null))
    }

    @Test fun `stub manager answers as signed out and does nothing`() = runBlocking {
        val stub: AuthManager = StubAuthManager()
        stub.showAuthorization(rig.activity, "a@b.c")
        stub.showSignUp(rig.activity)
        stub.showMigration(rig.activity, "hint")
        assertNull(shadowOf(rig.activity).nextStartedActivityForResult)
        // Both callbacks throw, so the test would fail if the stub's finalizeAuthorization called
        // back at all.
        stub.finalizeAuthorization(Intent(), object : AuthManager.AuthorizationCallback {
            override fun onSuccess(accessToken: String?) = throw AssertionError()
            override fun onError(error: LoginFlowError) = throw AssertionError()
        })
        assertFalse(stub.isAuthenticated() || stub.needsTokenRefresh())
        // The elvis chain passes only if both the cached token and the migration hint are null.
        assertNull(stub.getCachedToken() ?: stub.getMigrationHint("t", "e", "p"))
    }
}
