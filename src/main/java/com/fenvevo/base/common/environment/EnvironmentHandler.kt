package com.fenvevo.base.common.environment

import javax.inject.Inject

/**
 * Where the app's servers are. The system property [AUTH_URL_PROPERTY] overrides the sign-in
 * server's base URL (a run or a test points it at a local server).
 */
open class EnvironmentHandler @Inject constructor() {

    open fun getAuthUrl(): String = System.getProperty(AUTH_URL_PROPERTY) ?: DEFAULT_AUTH_URL

    companion object {
        const val AUTH_URL_PROPERTY = "identity.auth.url"
        private const val DEFAULT_AUTH_URL = "https://auth.example.com"
    }
}
