package com.alrolio

import com.alrolio.nativecomponents.interfacestyle.InterfaceStylePreferences
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.facebook.react.ReactNativeHost
import com.reactnativenavigation.NavigationApplication
import com.reactnativeperflogger.RNPerfLogger

/**
 * The app's Application: it creates the React Native host and applies the stored interface style at start.
 */
class MainApplication : NavigationApplication() {
  private val engine = EngineRN(this, object : SquarePosCallback {}, RNPerfLogger())

  override fun getReactNativeHost(): ReactNativeHost = engine

  override fun onCreate() {
    super.onCreate()
    InterfaceStylePreferences.loadAndApplyStyleOverride(this)
  }
}
