/*
 * Stores a light, dark or cleared interface style override in private shared preferences and
 * applies it as the AppCompat default night mode. loadAndApplyStyleOverride must run first: until
 * then sharedPrefs is null, so overrideStyle applies the mode without storing it, and
 * getOverrideStyle returns "default".
 */
package com.alrolio.nativecomponents.interfacestyle

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

object InterfaceStylePreferences {

    private var sharedPrefs: SharedPreferences? = null

    fun loadAndApplyStyleOverride(context: Context) {
        sharedPrefs = context.getSharedPreferences("InterfaceStyleSharedPreferences", Context.MODE_PRIVATE)
        applyStyleOverride(sharedPrefs?.getString("interfaceStyleOverride", null))
    }

    fun overrideStyle(style: String) {
        // Any other value, such as "default", removes the stored key, so the next load follows the
        // system setting.
        if (style == "light" || style == "dark") {
            sharedPrefs?.edit()?.putString("interfaceStyleOverride", style)?.apply()
        } else {
            sharedPrefs?.edit()?.remove("interfaceStyleOverride")?.apply()
        }

        applyStyleOverride(style)
    }

    fun getOverrideStyle(): String {
        return sharedPrefs?.getString("interfaceStyleOverride", "default") ?: "default"
    }

    private fun applyStyleOverride(style: String?) {
        val nightMode = when (style) {
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
