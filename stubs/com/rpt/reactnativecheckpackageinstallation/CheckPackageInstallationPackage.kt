// Stand-in for the React Native library package CheckPackageInstallationPackage (npm: react-native-check-package-installation), whose native code is not part of this project: it registers no modules.
package com.rpt.reactnativecheckpackageinstallation

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class CheckPackageInstallationPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = emptyList<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
