package com.fenvevo.identity.auth

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import java.util.UUID

/**
 * Auth manager responsible for handling everything related to authentication. This manager is
 * responsible for:
 * - configuring authorization requests
 * - authorizing a user
 * - performing a token exchange
 * - requesting a migration hint for legacy credentials
 * - providing an access token
 */
internal interface AuthManager {

  /**
   * Reflects the latest stored AuthState only. No network call is made.
   */
  fun isAuthenticated(): Boolean

  /**
   * @return `true` when the current [AuthState] needs to be refreshed, `false` otherwise.
   */
  fun needsTokenRefresh(): Boolean

  /**
   * Returns the stored token without refreshing it, and null when none is held.
   */
  fun getCachedToken(): String?

  suspend fun getMigrationHint(legacyToken: String?, legacyEmail: String?, legacyPassword: String?): String?

  suspend fun showAuthorization(activity: Activity, prefillEmail: String?, uuid: UUID? = null)

  suspend fun showSignUp(activity: Activity, uuid: UUID? = null)

  suspend fun showMigration(activity: Activity, hint: String?, uuid: UUID? = null)

  /**
   * Expects the result data delivered for RC_AUTH or RC_MIGRATION.
   */
  fun finalizeAuthorization(data: Intent, authorizationCallback: AuthorizationCallback)

  fun clear()

  interface AuthorizationCallback {
    fun onSuccess(accessToken: String?)

    fun onError(error: LoginFlowError)
  }

  companion object {
    /**
     * These codes must stay distinct so callers can tell the two flows apart.
     */
    const val RC_AUTH = 34
    const val RC_MIGRATION = 35
  }
}
