/*
 * Implements AuthManager with no effect: every flow-launching and callback method just returns
 * Unit without touching the activity, intent or callback, and every query reports an empty,
 * signed-out state. It can be injected wherever an AuthManager is needed without running any real
 * sign-in.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.AuthManager
import java.util.UUID
import javax.inject.Inject

internal class StubAuthManager @Inject constructor() : AuthManager {
    override suspend fun showSignUp(activity: Activity, uuid: UUID?) = Unit

    override suspend fun showAuthorization(
        activity: Activity,
        prefillEmail: String?,
        uuid: UUID?
    ): Unit = Unit

    override suspend fun showMigration(
        activity: Activity,
        hint: String?,
        uuid: UUID?
    ) = Unit

    /**
     * authorizationCallback is never invoked.
     */
    override fun finalizeAuthorization(
        data: Intent,
        authorizationCallback: AuthManager.AuthorizationCallback
    ) = Unit

    /**
     * Together with isAuthenticated returning false, this reports that no user is signed in.
     */
    override fun getCachedToken(): String? = null

    override fun clear() = Unit

    override fun isAuthenticated(): Boolean = false

    override fun needsTokenRefresh(): Boolean = false

    override suspend fun getMigrationHint(
        legacyToken: String?,
        legacyEmail: String?,
        legacyPassword: String?,
    ): String? = null
}
