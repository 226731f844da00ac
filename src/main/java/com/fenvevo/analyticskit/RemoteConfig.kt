package com.fenvevo.analyticskit

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Remote feature flags as the app keeps them: one boolean per identifier in a preferences file.
 * An identifier that was never received reads as off.
 */
class RemoteConfig @Inject constructor(private val flags: SharedPreferences) {

    fun boolForIdentifier(identifier: String): Boolean = flags.getBoolean(identifier, false)
}
