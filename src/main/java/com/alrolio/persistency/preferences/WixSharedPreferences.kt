/*
 * Wraps a private SharedPreferences file named "WixSharedPreferences" with string reads, writes
 * and removals.
 */
package com.alrolio.persistency.preferences

import android.content.Context
import android.content.SharedPreferences

class WixSharedPreferences constructor(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        "WixSharedPreferences",
        Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory values at once but writes to disk in the background.
     */
    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, defValue: String? = null): String? {
        return preferences.getString(key, defValue)
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
