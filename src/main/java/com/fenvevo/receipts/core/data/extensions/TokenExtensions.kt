/*
 * Fetches an access token through TokenProvider and then runs the given action with it, reporting
 * token failures to the result callback.
 */
package com.fenvevo.receipts.core.data.extensions

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.model.api.ApiError

inline fun <T> TokenProvider.runWithFreshToken(
    crossinline executeAction: (String) -> Unit,
    responseListener: ResultCallback<T>,
) {
    Log.dAndCrashTracker("runWithFreshToken() called")

    // Obtain a token from the TokenProvider before running the action
    getToken(object : TokenProvider.TokenCallback {
        override fun onError(tokenError: TokenError?) {
            responseListener.onFailure(ApiError("Invalid access token", null, null))
        }

        override fun onSuccess(token: String?) {
            // A null token is handled like a token error, so the callback gets the same ApiError
            // failure. On success this function runs only executeAction and never calls
            // responseListener.
            token?.let { executeAction(it) } ?: onError(null)
        }
    })
}
