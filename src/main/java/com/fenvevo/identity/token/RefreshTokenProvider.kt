package com.fenvevo.identity.token

import kotlinx.coroutines.flow.SharedFlow

/**
 * Emits each access token obtained by the automatic refresh, which runs while the flow is observed.
 */
interface RefreshTokenProvider {
    fun observeTokenRefresh(): SharedFlow<String?>
}
