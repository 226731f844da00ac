/*
 * Checks that IdentityPrefManager round-trips the auth state, key id and migration trial info, and
 * that unreadable stored JSON reads back as empty. The auth state is read through a second
 * IdentityPrefManager on the same app, so the value is shown to be persisted and not only held in
 * the instance.
 */
package com.fenvevo.identity

import android.content.Context
import android.net.Uri
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.migration.MigrationTrialInfo
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdentityPrefManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = IdentityPrefManager(app)

    @Test fun `keeps auth state, key id and migration trial info`() {
        val uri = Uri.parse("https://h/t")
        prefs.setAuthState(AuthState(AuthorizationServiceConfiguration(uri, uri)))
        assertEquals(uri, IdentityPrefManager(app).getAuthState().authorizationServiceConfiguration!!.tokenEndpoint)
        // Setting null leaves a state with no service configuration, not a null state.
        prefs.setAuthState(null)
        assertNull(prefs.getAuthState().authorizationServiceConfiguration)

        prefs.setKeyId("k1")
        assertEquals("k1", prefs.getKeyId())
        prefs.clearKeyId()
        assertNull(prefs.getKeyId())

        val info = MigrationTrialInfo("a@b.c", 42L)
        prefs.setLastLoginMigrationTrialInfo(info)
        assertEquals(info, prefs.getLastLoginMigrationTrialInfo())
        prefs.setLastLoginMigrationTrialInfo(null)
        assertNull(prefs.getLastLoginMigrationTrialInfo())
    }

    @Test fun `bad stored JSON reads as an empty state and no trial info`() {
        // Writes broken JSON straight into the "auth" preferences under the manager's keys; both
        // reads return empty results instead of throwing.
        app.getSharedPreferences("auth", Context.MODE_PRIVATE).edit()
            .putString("authStateJson", "{not json").putString("loginMigrationTrialInfoJson", "{not json").apply()
        assertNull(prefs.getAuthState().authorizationServiceConfiguration)
        assertNull(prefs.getLastLoginMigrationTrialInfo())
    }
}
