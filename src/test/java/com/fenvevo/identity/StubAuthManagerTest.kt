package com.fenvevo.identity

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.AuthManager
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StubAuthManagerTest {
    @Test fun `stub manager answers as signed out and does nothing`() = runBlocking {
        val manager: AuthManager = StubAuthManager()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.showAuthorization(activity, "a@b.c")
        manager.showSignUp(activity)
        manager.showMigration(activity, "hint")
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        manager.finalizeAuthorization(Intent(), object : AuthManager.AuthorizationCallback {
            override fun onSuccess(accessToken: String?) = throw AssertionError("called")
            override fun onError(error: LoginFlowError) = throw AssertionError("called")
        })
        assertFalse(manager.isAuthenticated())
        assertFalse(manager.needsTokenRefresh())
        assertNull(manager.getCachedToken())
        assertNull(manager.getMigrationHint("t", "e", "p"))
    }
}
