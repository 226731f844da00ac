// Stand-in for the React Native library package AsyncStoragePackage (npm: @react-native-async-storage/async-storage), whose native code is not part of this project: it registers no modules.
package com.reactnativecommunity.asyncstorage

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class AsyncStoragePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = emptyList<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
