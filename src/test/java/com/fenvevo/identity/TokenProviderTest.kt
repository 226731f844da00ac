/*
 * Exercises AppAuthTokenProvider through rig.tokens. getToken refreshes an expired sign-in, stores
 * the new token in the repository, triggers MFA key registration and adds a result to
 * refreshResults. Failures reach the callback as TokenError values. A counting handler installed
 * on the IdentityModuleInjectionManager singleton shows which failures are treated as
 * unrecoverable. The getAccessToken and runWithFreshToken extensions must report the same token or
 * failure.
 */
package com.fenvevo.identity

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.di.IdentityModuleInjectionManager
import com.fenvevo.identity.di.IdentityModuleInjectionManager.InvalidTokenHandler
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.identity.token.AppAuthTokenProvider
import com.fenvevo.identity.token.TokenException
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.identity.token.getAccessToken
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.extensions.runWithFreshToken
import com.fenvevo.receipts.core.data.model.api.ApiError
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.*
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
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

    /**
     * Reinstalls the counting handler on the shared singleton before every request, then waits
     * until the callback has stored either the token or the error.
     */
    private fun token(): Any {
        IdentityModuleInjectionManager.getInstance().invalidTokenHandler = InvalidTokenHandler { invalidCalls.incrementAndGet() }
        var result: Any? = null
        rig.tokens.getToken(object : TokenProvider.TokenCallback {
            override fun onSuccess(token: String?) { result = token }
            override fun onError(error: TokenError?) { result = error }
        })
        return pumpUntil { result }
    }

    @Test fun `refreshes, persists and registers the MFA key for a new token`() {
        rig.signIn("c1", -1)
        assertEquals("access-c1-2", token())
        assertEquals("access-c1-2", rig.repo.latestAuthState.accessToken)
        assertEquals(listOf("access-c1-2"), pumpUntil { rig.registered.takeIf { it.isNotEmpty() } })
        assertEquals(listOf(true), rig.refreshResults)
        // An unchanged token is answered again without a refresh, metric or registration.
        assertEquals("access-c1-2", token())
        assertEquals(listOf(true), rig.refreshResults)
    }

    @Test fun `errors map through AuthErrorHelper and only unrecoverable ones call the handler`() {
        rig.signIn("c2", -1, refreshToken = "refresh-forged")
        assertEquals(TokenError.GenericError, token()) // invalid_grant
        rig.signIn("c3", -1)
        // With the server closed the refresh cannot connect, which maps to NetworkError and, like
        // invalid_grant, leaves the handler uncalled.
        rig.server.close()
        assertEquals(TokenError.NetworkError, token())
        assertEquals(0, invalidCalls.get())
        // Clearing the manager removes the refresh token, the only unrecoverable case here.
        rig.manager.clear()
        assertEquals(TokenError.UnrecoverableError, token()) // no refresh token left
        // The handler may run after the callback has answered, so the test waits for the count to
        // reach 1 instead of reading it once.
        pumpUntil { invalidCalls.get().takeIf { it == 1 } }
        assertEquals(listOf(false, false, false), pumpUntil { rig.refreshResults.takeIf { it.size == 3 } })
    }

    @Test fun `a refresh past the timeout answers an error and frees the next call`() {
        val scheduler = TestCoroutineScheduler()
        // Only the io dispatcher is replaced, so the refresh's io work runs solely when the test
        // scheduler is advanced or run.
        IdentityRig(object : CoroutinesDispatcherProvider() { override val io = StandardTestDispatcher(scheduler) }).use { slow ->
            slow.signIn("c5", -1)
            val results = mutableListOf<Any?>()
            val callback = object : TokenProvider.TokenCallback {
                override fun onSuccess(token: String?) { results += token }
                override fun onError(error: TokenError?) { results += error }
            }
            slow.tokens.getToken(callback)
            // advanceTimeBy runs only tasks scheduled strictly before the target time, so the
            // extra millisecond lets the timeout itself fire.
            scheduler.advanceTimeBy(AppAuthTokenProvider.REFRESH_TOKEN_CALL_TIMEOUT + 1)
            assertEquals(listOf(TokenError.GenericError), results)
            // The timed-out call must not block the next one; this call completes once runCurrent
            // drains the queued io work on a poll.
            slow.tokens.getToken(callback)
            assertTrue(pumpUntil { scheduler.runCurrent(); results.getOrNull(1) }.toString().startsWith("access-c5-"))
        }
    }

    @Test fun `getAccessToken and runWithFreshToken ride on getToken`() {
        rig.signIn("c4", -1)
        assertEquals("access-c4-2", accessToken().getOrThrow())
        var ran: String? = null
        rig.tokens.runWithFreshToken({ ran = it }, callback())
        assertEquals("access-c4-2", pumpUntil { ran })

        rig.manager.clear()
        assertTrue(accessToken().exceptionOrNull() is TokenException)
        var failure: ApiError? = null
        rig.tokens.runWithFreshToken({ ran = "again" }, callback { failure = it })
        // Without a token, runWithFreshToken reports this ApiError and never runs its block, so
        // ran keeps its earlier value.
        assertEquals(ApiError("Invalid access token", null, null), pumpUntil { failure })
        assertEquals("access-c4-2", ran)
    }

    /**
     * Runs the suspending getAccessToken off the test thread and wraps the outcome in a Result, so
     * a thrown TokenException can be asserted instead of failing the test.
     */
    private fun accessToken() = GlobalScope.async(Dispatchers.IO) { runCatching { rig.tokens.getAccessToken() } }
        .let { d -> pumpUntil { d.takeIf { it.isCompleted }?.getCompleted() } }

    private fun callback(onFailure: (ApiError) -> Unit = {}) = object : ResultCallback<Unit> {
        override fun onSuccess(result: Unit) = Unit
        override fun onFailure(error: ApiError) = onFailure(error)
    }
}
