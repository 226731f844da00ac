/*
 * Robolectric tests that start the real application and check the React Native host it builds. The
 * app, and its host cast to EngineRN, are read when each test instance is created. The first test
 * launches MainActivity and inspects the React context it creates. The second writes a stored
 * style and reruns onCreate, and the third inspects the host's package list and settings without
 * starting an activity.
 */
package com.alrolio

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.dorterel.StripePosPackage
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.reactnativenavigation.react.NavigationPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start (J1) and the host (J2); run alone, it prints what the started host registered. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val engine = app.reactNativeHost as EngineRN

    @Test
    fun startsTheHostFromTheLauncherActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The context exists only once the activity setup has started the host; the !! fails the
        // test otherwise.
        val context = engine.reactInstanceManager.currentReactContext!!
        val modules = context.nativeModules.map { it.name }
        val viewManagers = context.getNativeModule(UIManagerModule::class.java).viewManagers.map { it.name }
        println("JS module: ${engine.reactInstanceManager.jsMainModuleName}")
        println("Native modules: $modules")
        println("View managers: $viewManagers")
        // containsAll checks presence only, in any order, so further modules may be registered.
        assertTrue(modules.containsAll(listOf("StripePos", "HeadlessWebView", "InterfaceStyle")))
        assertTrue("RCTScannerView" in viewManagers)
        // The context must point at the launched activity instance itself.
        assertSame(controller.get(), context.currentActivity)

        val events = mutableListOf<Pair<String, Any?>>()
        // Records the name and payload of each JS event emitted through the context.
        context.addJSEventListener(ReactContext.JSEventListener { name, data, _ -> events += name to data })
        // Request code 9191 with a denial (-1 is PERMISSION_DENIED) for fine location must produce
        // exactly one event, which single() enforces.
        controller.get().onRequestPermissionsResult(9191, arrayOf("android.permission.ACCESS_FINE_LOCATION"), intArrayOf(-1))
        assertEquals("onLocationStatusChanged", events.single().first)

        // After pause and destroy, the context must no longer hold an activity.
        controller.pause()
        controller.destroy()
        assertNull(context.currentActivity)
    }

    @Test
    fun appliesTheStoredStyleAtStart() {
        // commit writes synchronously, so the value is stored before onCreate reads it.
        app.getSharedPreferences("InterfaceStyleSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("interfaceStyleOverride", "dark").commit()
        // onCreate runs a second time on the already created app so that it applies the stored
        // override.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun hostListsItsPackagesWithoutCastWhenPlayServicesAreMissing() {
        val host = engine.reactInstanceManager
        val packages = host.packages
        // The exact count fails the test whenever a package is added or removed.
        assertEquals(90, packages.size)
        assertTrue(packages[2] is NavigationPackage)
        assertSame(engine.stripePackage, packages.filterIsInstance<StripePosPackage>().single())
        assertTrue(packages.last() is com.alrolio.nativecomponents.interfacestyle.InterfaceStylePackage)
        // Matched by simple name, so no import of that class is needed.
        assertFalse(packages.any { it.javaClass.simpleName == "GoogleCastPackage" })
        assertTrue(host.javaScriptExecutorFactory is HermesExecutorFactory)
        assertFalse(host.devSupportEnabled)
        assertEquals("index", host.jsMainModuleName)
        assertTrue(host.jsiModulePackage is com.swmansion.reanimated.ReanimatedJSIModulePackage)
        // The host reached through the ReactApplication interface must be the same object
        // inspected above.
        assertSame(engine, (app as ReactApplication).reactNativeHost)
    }
}
