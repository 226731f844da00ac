/*
 * Checks that AppRefreshTokenProvider schedules a refresh for the signed-in token's expiry on a
 * one-thread executor, but only while something collects observeTokenRefresh. Collectors launch on
 * an unconfined scope, so each one subscribes before launch returns. The tests count scheduled
 * refreshes by reading the executor's queue.
 */
package com.fenvevo.identity

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.token.AppRefreshTokenProvider
import java.util.concurrent.*
import kotlinx.coroutines.*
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

    /**
     * The scope is cancelled first so no collector reacts while shutdownNow drops any pending
     * refresh task; the rig closes last.
     */
    @After fun tearDown() {
        scope.cancel()
        executor.shutdownNow()
        rig.close()
    }

    @Test fun `refreshes at expiry while observed and emits the new token`() {
        val expiresAt = rig.signIn("c1", 300)
        val tokens = CopyOnWriteArrayList<String?>()
        scope.launch { provider.observeTokenRefresh().collect { tokens += it } }
        assertEquals(listOf("access-c1-2"), pumpUntil { tokens.takeIf { it.isNotEmpty() } })
        assertTrue(System.currentTimeMillis() >= expiresAt)
        // The next refresh is chained from the new token's expiry.
        pumpUntil { executor.queue.size.takeIf { it == 1 } }
    }

    @Test fun `schedules once while a refresh is pending and never for a past expiry`() {
        // An expiry already in the past queues nothing.
        rig.signIn("c2", -1)
        scope.launch { provider.observeTokenRefresh().collect {} }
        assertEquals(0, executor.queue.size)

        rig.signIn("c3", 3_600_000)
        repeat(2) { scope.launch { provider.observeTokenRefresh().collect {} } }
        assertEquals(1, executor.queue.size)
        val delay = (executor.queue.first() as ScheduledFuture<*>).getDelay(TimeUnit.MILLISECONDS)
        // The delay can fall short of the hour only by the time spent since sign-in, allowed here
        // up to ten seconds.
        assertTrue(delay in 3_590_000..3_600_000)
    }
}
