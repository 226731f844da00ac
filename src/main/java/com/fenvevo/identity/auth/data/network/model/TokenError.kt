package com.fenvevo.identity.auth.data.network.model

/**
 * Why a token could not be handed out. Exactly three kinds: callers use exhaustive `when`s.
 */
sealed class TokenError(val message: String) {
    object NetworkError : TokenError("Network error while refreshing the token")

    /** The refresh token is no longer accepted; the user has to sign in again. */
    object UnrecoverableError : TokenError("The token can no longer be refreshed")

    object GenericError : TokenError("The token could not be refreshed")

    override fun toString(): String = javaClass.simpleName
}
