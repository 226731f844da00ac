package com.fenvevo.identity.di

import com.fenvevo.android.logging.Log

/**
 * Hooks that the host app hands to the identity module.
 */
class IdentityModuleInjectionManager private constructor() {

    /**
     * Told when the stored sign-in can no longer give a token (the host app signs the user out).
     */
    @Volatile
    var invalidTokenHandler: InvalidTokenHandler =
        InvalidTokenHandler { Log.w("Invalid token and no handler set") }

    fun interface InvalidTokenHandler {
        fun onInvalidToken()
    }

    companion object {
        private val instance = IdentityModuleInjectionManager()

        @JvmStatic
        fun getInstance(): IdentityModuleInjectionManager = instance
    }
}
