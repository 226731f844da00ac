// Stand-in for the React Native library package ReactNativeFirebaseAppPackage (npm: @react-native-firebase/app), whose native code is not part of this project: it registers no modules.
package io.invertase.firebase.app

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ReactNativeFirebaseAppPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = emptyList<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
