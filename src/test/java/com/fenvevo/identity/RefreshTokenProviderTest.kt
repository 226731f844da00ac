package com.fenvevo.identity

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.token.AppRefreshTokenProvider
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefreshTokenProviderTest {
    private val rig = IdentityRig()
    private val executor = ScheduledThreadPoolExecutor(1)
    private val provider = AppRefreshTokenProvider(rig.tokens, TaskScheduler(executor), rig.repo, PythiaMonitoringLogger())
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After fun tearDown() {
        scope.cancel()
        executor.shutdownNow()
        rig.close()
    }

    /** Signs in with [code] and sets the access token to expire at [expiresAt]. */
    private fun signedIn(code: String, expiresAt: Long) {
        runBlocking { rig.manager.showAuthorization(rig.activity, null) }
        rig.finish(rig.started().third, code)
        rig.repo.persistAuthState(rig.repo.latestAuthState.apply {
            val last = lastTokenResponse!!
            update(TokenResponse.Builder(last.request).setAccessToken(last.accessToken).setAccessTokenExpirationTime(expiresAt).build(), null)
        })
    }

    @Test fun `refreshes at expiry while observed and emits the new token`() {
        val expiresAt = System.currentTimeMillis() + 300
        signedIn("c1", expiresAt)
        val next = scope.async { provider.observeTokenRefresh().first() }
        assertEquals("access-c1-2", pumpUntil { next.takeIf { it.isCompleted }?.getCompleted() })
        assertTrue(System.currentTimeMillis() >= expiresAt)
        // The next refresh is chained from the new token's expiry.
        assertEquals(1, executor.queue.size)
    }

    @Test fun `schedules once while a refresh is pending and never for a past expiry`() {
        signedIn("c2", System.currentTimeMillis() - 1)
        scope.launch { provider.observeTokenRefresh().collect {} }
        assertEquals(0, executor.queue.size)

        signedIn("c3", System.currentTimeMillis() + 3_600_000)
        repeat(2) { scope.launch { provider.observeTokenRefresh().collect {} } }
        assertEquals(1, executor.queue.size)
        val delay = (executor.queue.first() as ScheduledFuture<*>).getDelay(TimeUnit.MILLISECONDS)
        assertTrue(delay in 3_590_000..3_600_000)
    }
}
