/*
 * Registers InterfaceStyleModule as this package's only native module, with no view managers; a
 * new module instance is made for each React context.
 */
package com.alrolio.nativecomponents.interfacestyle

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class InterfaceStylePackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(InterfaceStyleModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
