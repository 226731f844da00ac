package com.fenvevo.identity.auth.data.storage

import com.fenvevo.migration.MigrationTrialInfo
import net.openid.appauth.AuthState

/**
 * Persistent store of the sign-in state, the MFA key id and the last login migration trial.
 */
interface IdentityStorage {
    fun getAuthState(): AuthState

    fun setAuthState(state: AuthState?)

    fun getKeyId(): String?

    fun setKeyId(mfaKeyId: String)

    fun clearKeyId()

    fun setLastLoginMigrationTrialInfo(info: MigrationTrialInfo?)

    fun getLastLoginMigrationTrialInfo(): MigrationTrialInfo?
}
