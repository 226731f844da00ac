// Stand-in for the React Native library package RNDateTimePickerPackage (npm: @react-native-community/datetimepicker), whose native code is not part of this project: it registers no modules.
package com.reactcommunity.rndatetimepicker

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNDateTimePickerPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = emptyList<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
