// Stand-in for the React Native library package CookieManagerPackage (npm: @react-native-cookies/cookies), whose native code is not part of this project: it registers no modules.
package com.reactnativecommunity.cookies

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class CookieManagerPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = emptyList<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
