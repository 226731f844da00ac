// Stand-in for the React Native library package RNReactNativeHapticFeedbackPackage (npm: react-native-haptic-feedback), whose native code is not part of this project: it registers no modules.
package com.mkuczera

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNReactNativeHapticFeedbackPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = emptyList<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
