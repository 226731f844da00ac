/*
 * Persists the sign-in state, a key id for multi-factor sign-in and the last login migration trial
 * info in a private preferences file named "auth", each under its own key from the companion
 * object. The auth state and the trial info are stored as JSON strings and parsed back on every
 * read. Missing or unreadable auth state gives a fresh empty AuthState instead of an error, while
 * unreadable trial info gives null. Writes use apply(), so they reach disk asynchronously but are
 * visible at once to later reads through the same preferences.
 */
package com.fenvevo.identity.auth.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.fenvevo.android.logging.Log
import com.fenvevo.migration.MigrationTrialInfo
import javax.inject.Inject
import net.openid.appauth.AuthState
import org.json.JSONException

@Instrumented
class IdentityPrefManager @Inject constructor(
    context: Context
) : IdentityStorage {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    override fun getAuthState(): AuthState {
        Log.v("getAuthState() called")
        // An absent key yields a new empty AuthState rather than null, so callers always get a
        // usable object.
        val json = sharedPreferences.getString(PREFERENCE_AUTH_STATE_JSON, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(json)
        } catch (e: JSONException) {
            // Corrupt JSON is only printed and swallowed; the bad value stays stored until the
            // next setAuthState.
            e.printStackTrace()
            AuthState()
        }
    }

    override fun setAuthState(state: AuthState?) {
        Log.v("setAuthState() called with: state = [$state]")
        // A null state is stored as a serialized empty AuthState, so the key is overwritten, not
        // removed, and a later read returns an empty state either way.
        sharedPreferences.edit().putString(PREFERENCE_AUTH_STATE_JSON, (state ?: AuthState()).jsonSerializeString()).apply()
    }

    override fun getKeyId(): String? {
        Log.v("getKeyId() called")
        return sharedPreferences.getString(PREFERENCE_MFA_KEY_ID, null)
    }

    override fun setKeyId(mfaKeyId: String) {
        sharedPreferences.edit().putString(PREFERENCE_MFA_KEY_ID, mfaKeyId).apply()
    }

    override fun clearKeyId() {
        sharedPreferences.edit().remove(PREFERENCE_MFA_KEY_ID).apply()
    }

    override fun setLastLoginMigrationTrialInfo(info: MigrationTrialInfo?) {
        // Unlike setAuthState, null here removes the key entirely.
        if (info == null) {
            sharedPreferences.edit().remove(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON).apply()
        } else {
            val json = GsonInstrumentation.toJson(Gson(), info)
            sharedPreferences.edit().putString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, json).apply()
        }
    }

    override fun getLastLoginMigrationTrialInfo(): MigrationTrialInfo? {
        Log.v("getLastLoginMigrationTrialInfo() called")
        val json = sharedPreferences.getString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, null)
        // Only JsonSyntaxException is mapped to null; any other exception thrown while parsing
        // reaches the caller.
        return try {
            GsonInstrumentation.fromJson(Gson(), json, MigrationTrialInfo::class.java)
        } catch (exception: JsonSyntaxException) {
            null
        }
    }

    companion object {
        private const val PREFERENCE_AUTH_STATE_JSON = "authStateJson"
        private const val PREFERENCE_MFA_KEY_ID = "mfaKeyId"
        private const val PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON = "loginMigrationTrialInfoJson"
    }
}
