package com.fenvevo.identity

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.di.IdentityModuleInjectionManager
import com.fenvevo.identity.token.TokenException
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.identity.token.getAccessToken
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.extensions.runWithFreshToken
import com.fenvevo.receipts.core.data.model.api.ApiError
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenProviderTest {
    private val rig = IdentityRig()
    private val invalidCalls = AtomicInteger()

    @After fun tearDown() = rig.close()

    /** Signs in with [code], then marks the state as due for a refresh. */
    private fun signedIn(code: String, refreshToken: String? = null) {
        runBlocking { rig.manager.showAuthorization(rig.activity, null) }
        rig.finish(rig.started().third, code)
        rig.repo.persistAuthState(rig.repo.latestAuthState.apply {
            if (refreshToken != null) update(TokenResponse.Builder(lastTokenResponse!!.request).setRefreshToken(refreshToken).build(), null)
            needsTokenRefresh = true
        })
    }

    private fun token(): Any {
        IdentityModuleInjectionManager.getInstance().invalidTokenHandler = IdentityModuleInjectionManager.InvalidTokenHandler { invalidCalls.incrementAndGet() }
        var result: Any? = null
        rig.tokens.getToken(object : TokenProvider.TokenCallback {
            override fun onSuccess(token: String?) { result = token }
            override fun onError(error: TokenError?) { result = error }
        })
        return pumpUntil { result }
    }

    @Test fun `refreshes, persists and registers the MFA key for a new token`() {
        signedIn("c1")
        assertEquals("access-c1-2", token())
        assertEquals("access-c1-2", rig.repo.latestAuthState.accessToken)
        assertEquals(listOf("access-c1-2"), pumpUntil { rig.registered.takeIf { it.isNotEmpty() } })
        assertEquals(listOf(true), rig.refreshResults)
        // An unchanged token is answered again without a refresh, metric or registration.
        assertEquals("access-c1-2", token())
        assertEquals(listOf(true), rig.refreshResults)
    }

    @Test fun `errors map through AuthErrorHelper and only unrecoverable ones call the handler`() {
        signedIn("c2", refreshToken = "refresh-forged")
        assertEquals(TokenError.GenericError, token()) // invalid_grant
        signedIn("c3")
        rig.server.close()
        assertEquals(TokenError.NetworkError, token())
        assertEquals(0, invalidCalls.get())
        rig.manager.clear()
        assertEquals(TokenError.UnrecoverableError, token()) // no refresh token left
        pumpUntil { invalidCalls.get().takeIf { it == 1 } }
        assertEquals(listOf(false, false, false), pumpUntil { rig.refreshResults.takeIf { it.size == 3 } })
    }

    @Test fun `getAccessToken and runWithFreshToken ride on getToken`() {
        signedIn("c4")
        val fresh = GlobalScope.async(Dispatchers.IO) { rig.tokens.getAccessToken() }
        assertEquals("access-c4-2", pumpUntil { fresh.takeIf { it.isCompleted }?.getCompleted() })
        var ran: String? = null
        rig.tokens.runWithFreshToken({ ran = it }, callback())
        assertEquals("access-c4-2", pumpUntil { ran })

        rig.manager.clear()
        val failed = GlobalScope.async(Dispatchers.IO) { runCatching { rig.tokens.getAccessToken() } }
        assertTrue(pumpUntil { failed.takeIf { it.isCompleted }?.getCompleted() }.exceptionOrNull() is TokenException)
        var failure: ApiError? = null
        rig.tokens.runWithFreshToken({ ran = "again" }, callback { failure = it })
        assertEquals(ApiError("Invalid access token", null, null), pumpUntil { failure })
        assertEquals("access-c4-2", ran)
    }

    private fun callback(onFailure: (ApiError) -> Unit = {}) = object : ResultCallback<Unit> {
        override fun onSuccess(result: Unit) = Unit
        override fun onFailure(error: ApiError) = onFailure(error)
    }
}
