package com.fenvevo.identity.auth.data.network.model

/**
 * Why a sign-in, sign-up or migration flow failed.
 */
sealed class LoginFlowError {
    object NetworkError : LoginFlowError()

    object InvalidToken : LoginFlowError()

    object GenericError : LoginFlowError()

    override fun toString(): String = javaClass.simpleName
}
