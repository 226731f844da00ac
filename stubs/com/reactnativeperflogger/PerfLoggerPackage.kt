// Stand-in for the React Native library package PerfLoggerPackage (npm: react-native-perf-logger), whose native code is not part of this project: it registers no modules.
package com.reactnativeperflogger

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class PerfLoggerPackage(private val logger: RNPerfLogger) : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = emptyList<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
