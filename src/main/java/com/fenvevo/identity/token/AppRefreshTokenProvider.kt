/*
 * Publishes refreshed tokens through a shared flow and, while it has collectors, schedules one
 * token fetch for the moment the current access token expires. Each new subscription triggers a
 * scheduling check. A successful fetch logs a success metric, emits the token and checks again, so
 * refreshes chain from one expiration to the next. An error logs a failure metric and ends the
 * chain until a later subscription. The scheduled future is the only state that keeps a second
 * fetch from being scheduled.
 */
package com.fenvevo.identity.token

import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.tracking.RefreshTokenMetric
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

internal class AppRefreshTokenProvider @Inject constructor(
    private val tokenProvider: TokenProvider,
    private val taskScheduler: TaskScheduler,
    private val repository: AuthRepository,
    private val logger: PythiaMonitoringLogger,
) : RefreshTokenProvider {

    /**
     * Future of the pending refresh; hasScheduledTask reads its remaining delay.
     */
    private var taskScheduled: ScheduledFuture<*>? = null
    /**
     * Replay of one with no extra buffer and DROP_OLDEST: a new collector gets the last token, and
     * tryEmit always succeeds by replacing it.
     */
    private val refreshToken: MutableSharedFlow<String?> =
        MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * onSubscription runs for each new collector, so every subscription re-runs the scheduling
     * check.
     */
    override fun observeTokenRefresh(): SharedFlow<String?> = refreshToken
        .onSubscription {
            Log.d("Start observing auto token refresh.")
            startRefreshTokenIfNeeded()
        }

    private fun logEvent(
        logType: LogType,
        refreshTokenMetric: RefreshTokenMetric,
        params: Map<String, String?> = emptyMap(),
    ) {
        logger.logEvent(
            PythiaLogEvent(
                type = logType,
                title = refreshTokenMetric.name,
                params = params,
                counterMetric = refreshTokenMetric.counterMetric,
            ),
        )
    }

    private fun startRefreshTokenIfNeeded() {
        // A missing expiration becomes 0, giving a negative timeToExpire, so nothing is scheduled.
        // An expiration 60000 ms ahead gives timeToExpire = 60000.
        val expirationTime = repository.latestAuthState.accessTokenExpirationTime ?: 0L
        val timeToExpire = expirationTime - System.currentTimeMillis()

        // if no one is observing the flow, we should not schedule a new getToken() call;
        // nothing is scheduled for an expiration time in the past or while a task is pending
        val shouldSchedule = hasSubscribers && timeToExpire >= 0 && !hasScheduledTask

        if (shouldSchedule) {
            // The delay passed is timeToExpire, so the fetch fires at the expiration time.
            taskScheduled = taskScheduler.schedule(timeToExpire) {
                tokenProvider.getToken(
                    object : TokenProvider.TokenCallback {
                        override fun onSuccess(token: String?) {
                            Log.d("Token refreshed with success.")
                            logEvent(
                                logType = LogType.INFO,
                                refreshTokenMetric = RefreshTokenMetric(
                                    success = true,
                                ),
                            )
                            refreshToken.tryEmit(token)
                            // Checks again with the expiration now in the repository. The just-run
                            // task's delay is no longer positive, so it does not block the next
                            // schedule.
                            startRefreshTokenIfNeeded()
                        }

                        // Nothing is rescheduled here; the chain only restarts when a new
                        // collector subscribes.
                        override fun onError(error: TokenError?) {
                            Log.d(
                                "Error on auto-refresh token. " +
                                    "Error: ${error?.message}",
                            )
                            logEvent(
                                logType = LogType.ERROR,
                                refreshTokenMetric = RefreshTokenMetric(
                                    success = false,
                                    error = error,
                                ),
                                params = mapOf("reason" to error?.message),
                            )
                        }
                    },
                )
            }
        }
    }

    /**
     * A null future or a remaining delay of zero or less counts as no task. A task that has
     * started firing therefore no longer blocks a new schedule.
     */
    private val hasScheduledTask: Boolean
        get() = (taskScheduled?.getDelay(TimeUnit.MILLISECONDS) ?: 0L) > 0

    /**
     * Counts the active collectors of the flow.
     */
    private val hasSubscribers: Boolean
        get() = refreshToken.subscriptionCount.value > 0
}
