/*
 * Translates exceptions from the AppAuth library into the app's LoginFlowError and TokenError
 * values by comparing them with == against the library's predefined error constants, falling back
 * to a generic error for anything unmatched.
 */
package com.fenvevo.identity.helper

import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.network.model.TokenError
import javax.inject.Inject
import net.openid.appauth.AuthorizationException

open class AuthErrorHelper @Inject constructor() {

    /**
     * A null exception matches no constant and so gives GenericError.
     */
    open fun getLoginFlowErrorFromException(e: AuthorizationException?): LoginFlowError {
        return when {
            e == AuthorizationException.GeneralErrors.NETWORK_ERROR -> LoginFlowError.NetworkError
            e == AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR -> LoginFlowError.InvalidToken
            else -> LoginFlowError.GenericError
        }
    }

    /**
     * Any exception that is not one of the three listed constants, including non-AppAuth
     * exceptions, gives GenericError.
     */
    fun getTokenErrorFromException(ex: Exception): TokenError {
        return when {
            ex == AuthorizationException.GeneralErrors.NETWORK_ERROR -> TokenError.NetworkError
            ex == AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR -> TokenError.UnrecoverableError
            ex == AuthorizationException.TokenRequestErrors.INVALID_REQUEST -> TokenError.UnrecoverableError
            else -> TokenError.GenericError
        }
    }
}
