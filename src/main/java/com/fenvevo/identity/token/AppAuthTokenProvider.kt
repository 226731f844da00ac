/*
 * Fetches an access token on the IO dispatcher, holding a mutex from the read of the latest auth
 * state through the refresh, bounded by a timeout, and the callback answer. A failure is mapped to
 * a TokenError, reported to the callback and, if unrecoverable, handed to the module's invalid
 * token handler. A success persists the auth state, answers, and, when the token differs from the
 * one held before, logs the refresh and launches MFA key registration. Each fold branch unlocks
 * exactly once, after answering the callback.
 */
package com.fenvevo.identity.token

import com.fenvevo.android.logging.Log
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.di.IdentityModuleInjectionManager
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.mfa.RegistrationManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import net.openid.appauth.AuthorizationService

/**
 * Implementation of [TokenProvider] based on implementation of [AuthorizationService] from AppAuth.
 *
 * NOTE: Token refreshes are serialized with a mutex, so parallel calls do not negotiate tokens at the same time.
 */
internal class AppAuthTokenProvider @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
    private val crashTracker: CrashTracker,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val registrationManager: RegistrationManager,
) : TokenProvider {

    /**
     * Scope on the IO dispatcher that runs both the token fetch and the MFA key registration.
     */
    private val coroutineScope =
        CoroutineScope(coroutinesDispatcherProvider.io)

    // Avoid multiple calls to fetch fresh tokens at once
    private val mutex = Mutex()

    companion object {
        const val REFRESH_TOKEN_CALL_TIMEOUT = 2 * 60 * 1000L // 2 minutes in milliseconds
    }

    /**
     * Returns at once; the callback is answered later from the launched coroutine on the IO
     * dispatcher.
     */
    override fun getToken(callback: TokenProvider.TokenCallback) {
        Log.dAndCrashTracker("getToken() called with: callback = $callback, this=$this")
        coroutineScope.launch {
            Log.dAndCrashTracker("Locking lock")
            // Suspends until the previous call unlocks, so concurrent callers are served one at a
            // time and each reads the auth state the prior call persisted.
            mutex.lock()

            val authState = repository.latestAuthState
            // Captured before the refresh so the success branch can tell whether the token
            // changed.
            val existingTokenValue = authState.accessToken
            // Bounds the refresh to 2 * 60 * 1000 = 120000 ms; a timeout or a thrown exception takes
            // the error branch, which answers the callback and releases the lock.
            val refreshResult = try {
                withTimeout(REFRESH_TOKEN_CALL_TIMEOUT) {
                    authState.getTokenResult(authorizationService)
                }
            } catch (e: Exception) {
                // A timeout's TimeoutCancellationException is an Exception too, so it lands here
                // and becomes an error result.
                TokenResult.Error(e)
            }

            refreshResult.fold(
                // Error
                {
                    // The error value may be a Throwable that is not an Exception; wrapping it
                    // gives the helper and monitoring an Exception.
                    val ex = it as? Exception ?: Exception(it)

                    Log.v("Negotiation for fresh tokens failed, ex = $ex")
                    val defaultError =
                        authErrorHelper.getTokenErrorFromException(ex)
                    callback.onError(defaultError)
                    // Unrecoverable errors are passed on to the invalid token handler
                    if (defaultError is TokenError.UnrecoverableError) {
                        Log.d("Unrecoverable token error, calling handler")
                        // Runs after the callback has already received the error.
                        IdentityModuleInjectionManager.getInstance().invalidTokenHandler.onInvalidToken()
                    }
                    Log.dAndCrashTracker("Unlocking lock")
                    // Released before monitoring so the next waiting caller is not held up by
                    // logging.
                    mutex.unlock()
                    monitoringHelper.logTokenRefreshResult(
                        success = false,
                        exception = ex,
                    )
                },
                // Success
                { newToken ->
                    Log.dAndCrashTracker("Negotiation for fresh tokens succeeded")
                    // Persisted before the callback and unlock, so a caller waiting on the lock
                    // reads the refreshed state.
                    repository.persistAuthState(authState)
                    callback.onSuccess(newToken)
                    Log.dAndCrashTracker("Unlocking lock")
                    mutex.unlock()

                    // An unchanged token skips both the monitoring log and key registration.
                    if (existingTokenValue != newToken) {
                        Log.dAndCrashTracker("Token has changed")
                        monitoringHelper.logTokenRefreshResult(
                            success = true,
                        )
                        tryToRegisterMfaKey(newToken)
                    }
                },
            )
        }
    }

    /**
     * Separate coroutine, so registration runs outside the lock and its result is not awaited.
     */
    private fun tryToRegisterMfaKey(token: String?) {
        coroutineScope.launch {
            registrationManager.registerKey(token)
        }
    }

}
