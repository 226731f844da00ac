package com.fenvevo.identity.token

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.data.network.model.TokenError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Provides the user's token through a classic callback for a more "java-centric" way of handling the result of getToken()
 */
interface TokenProvider {

    interface TokenCallback {

        /**
         * Returns the valid user's token to the callback.
         */
        fun onSuccess(token: String?)

        /**
         * Returns the error from the token fetch call.
         */
        fun onError(error: TokenError?)
    }

    /**
     * Result-style call with two variations for success/failure
     */
    fun getToken(callback: TokenCallback)
}

class TokenException(message: String) : Exception(message)

/**
 * Suspend-able version of [TokenProvider.getToken]
 */
suspend fun TokenProvider.getAccessToken(): String {
    return suspendCancellableCoroutine { cont ->
        Log.dAndCrashTracker("fetchAccessToken() called")
        getToken(
            object : TokenProvider.TokenCallback {
                override fun onSuccess(token: String?) {
                    Log.d("fetched token")
                    // A null success is turned into a TokenException, so callers always receive a
                    // non-null String.
                    if (token == null) {
                        Log.e("Fetched token is null")
                        cont.resumeWithException(TokenException("Fetched token is null"))
                    } else {
                        cont.resume(token)
                    }
                }

                override fun onError(error: TokenError?) {
                    Log.e("Unable to fetch token")
                    // Only the fixed message is carried. The TokenError itself is not included in
                    // the exception.
                    cont.resumeWithException(TokenException("Unable to fetch token"))
                }
            },
        )
    }
}
