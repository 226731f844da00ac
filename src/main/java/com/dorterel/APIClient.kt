/*
 * Passes the terminal SDK's connection-token requests to JavaScript. fetchConnectionToken stores
 * the SDK callback and emits a token request. JS answers through setToken, which hands the secret
 * back to that stored callback.
 */
package com.dorterel

import com.facebook.react.bridge.ReadableMap
import com.dorterel.emitters.TokenEmitter
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException

internal object APIClient : ConnectionTokenProvider {
    var locationId: String? = null
    /**
     * Only fetchConnectionToken sets this. setToken must therefore not run before the first fetch,
     * because reading this uninitialized lateinit property throws.
     */
    private lateinit var secretCallback: ConnectionTokenCallback

    fun setToken(body: ReadableMap?) {
        body?.getString("secret")?.let { secret ->
            try {
                secretCallback.onSuccess(secret)
            } catch (e: ConnectionTokenException) {
                secretCallback.onFailure(e)
            }
        }
    }

    fun setAccount(body: ReadableMap?) {
        // Each key is applied only if it is present, so a map with just one of the two keys leaves
        // the other value as it was.
        body?.getString("locationId")?.let { locationId ->
            this.locationId = locationId
        }
        body?.getString("connectedAccountId")?.let { accountId ->
            setAccountId(accountId)
        }
    }

    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        secretCallback = callback
        TokenEmitter.didCallForToken()
    }

    // The connected account id is accepted but not stored.
    fun setAccountId(accountId: String) {
    }
}
