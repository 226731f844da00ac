/*
 * Creates the single StripePosModule for React Native and keeps a reference to it, so that
 * permission results can later either start the SDK or report a denial through that same module.
 */
package com.dorterel

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class StripePosPackage : ReactPackage {
    private var stripeModule: StripePosModule? = null

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        stripeModule = StripePosModule(reactContext)
        return listOf(stripeModule!!)
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }

    fun onRequestPermissionsResult(requestCode:Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == StripePosModule.REQUEST_CODE_POS_STRIPE) {
            // Android reports each granted permission as 0 and each denied one as -1, so a sum of
            // 0 means every requested permission was granted. An empty result array counts as
            // denied.
            if (grantResults.isNotEmpty() && grantResults.sum() == 0) {
                stripeModule?.initSdk()
                return
            }

            stripeModule?.onPermissionDenied()
        }
    }
}
