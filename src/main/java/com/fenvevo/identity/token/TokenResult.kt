package com.fenvevo.identity.token

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

/**
 * Outcome of asking for a fresh token: the error, or the access token (null when the server sent
 * none). [fold] takes the error branch first.
 */
sealed class TokenResult {
    class Error(val error: Throwable) : TokenResult()

    class Success(val token: String?) : TokenResult()

    inline fun <R> fold(onError: (Throwable) -> R, onSuccess: (String?) -> R): R =
        when (this) {
            is Error -> onError(error)
            is Success -> onSuccess(token)
        }
}

/**
 * Answers the access token, refreshing it first through [service] when it is about to expire.
 * The receiver is updated in place with the refresh's outcome; persisting it is up to the caller.
 */
suspend fun AuthState.getTokenResult(service: AuthorizationService): TokenResult =
    suspendCancellableCoroutine { cont ->
        performActionWithFreshTokens(service) { accessToken, _, ex ->
            cont.resume(if (ex != null) TokenResult.Error(ex) else TokenResult.Success(accessToken))
        }
    }
