/*
 * Drives the InterfaceStyle React Native module the way JavaScript calls it in a started host. The
 * tests check that a dark or light override changes the activity's night mode and survives an
 * application restart. Each call goes through callFromJS with a PromiseImpl as its last argument,
 * then drains the main looper before the result is read. A restart is imitated by resetting
 * AppCompat's process-wide default night mode and calling onCreate again, which must restore the
 * stored choice.
 */
package com.alrolio.nativecomponents.interfacestyle

import android.content.res.Configuration
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.alrolio.MainActivity
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.PromiseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterfaceStyleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * The React context exists only because the activity above has been set up, so this field must
     * stay below that one.
     */
    private val js = (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!

    /**
     * Masks uiMode down to its night bits; true means the activity's configuration is in night
     * mode.
     */
    private fun night() = activity.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    private fun call(method: String, vararg args: Any): Any? = PromiseImpl().also {
        js.callFromJS("InterfaceStyle", method, *args, it)
        shadowOf(Looper.getMainLooper()).idle()
    }.value

    @Test
    fun overrideIsKeptAcrossRestart() {
        assertEquals("default", call("getOverrideStyle"))
        call("overrideStyle", "dark")
        assertTrue(night())
        // Resets the process-wide mode, so the next assertion can pass only if onCreate reapplies
        // the stored override.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("dark", call("getOverrideStyle"))
    }

    @Test
    fun lightIsStoredAndOtherValuesFollowTheSystem() {
        call("overrideStyle", "dark")
        call("overrideStyle", "light")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(night())
        assertEquals("light", call("getOverrideStyle"))
        // Case matters: "Dark" is not recognised, so the mode follows the system again and the
        // stored value reads back as "default".
        call("overrideStyle", "Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertEquals("default", call("getOverrideStyle"))
        // After an unknown value, a restart still follows the system, so no dark choice was left
        // stored.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
