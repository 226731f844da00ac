package com.fenvevo.identity.auth.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Outcome of a call to the sign-in server.
 */
sealed class AuthResult<out T> {
    data class Success<T>(val data: T) : AuthResult<T>()

    data class Error(val cause: Throwable) : AuthResult<Nothing>()

    fun dataOrNull(): T? = (this as? Success)?.data
}

/**
 * The sign-in server's answer to legacy credentials.
 */
data class PreAuthResponse(@SerializedName("hint") val hint: String?)
