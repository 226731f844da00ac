/*
 * Exposes the interface style override to React Native as the "InterfaceStyle" module; each call
 * is forwarded to InterfaceStylePreferences on the UI thread, and the promise is resolved there.
 */
package com.alrolio.nativecomponents.interfacestyle

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

class InterfaceStyleModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun overrideStyle(style: String, promise: Promise) {
        // The promise resolves with an empty string only after the style has been stored and
        // applied.
        UiThreadUtil.runOnUiThread {
            InterfaceStylePreferences.overrideStyle(style)
            promise.resolve("")
        }
    }

    @ReactMethod
    fun getOverrideStyle(promise: Promise) {
        UiThreadUtil.runOnUiThread {
            promise.resolve(InterfaceStylePreferences.getOverrideStyle())
        }
    }

    override fun getName(): String {
        return "InterfaceStyle"
    }
}
