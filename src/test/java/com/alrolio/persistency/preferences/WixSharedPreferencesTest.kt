/*
 * Checks three things: that WixSharedPreferences keeps a string across separate instances on the
 * same application, that remove clears it so the given default is returned, and that logd, loge
 * and logw write nothing under the tags checked.
 */
package com.alrolio.persistency.preferences

import com.alrolio.utilities.logd
import com.alrolio.utilities.loge
import com.alrolio.utilities.logw
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WixSharedPreferencesTest {
    @Test
    fun putGetRemoveAndSilentLog() {
        val prefs = WixSharedPreferences(RuntimeEnvironment.getApplication())
        prefs.putString("k", "v")
        // A fresh instance reads "v", so the value is stored and not held only in the first
        // object.
        assertEquals("v", WixSharedPreferences(RuntimeEnvironment.getApplication()).getString("k"))
        prefs.remove("k")
        assertNull(prefs.getString("k"))
        assertEquals("d", prefs.getString("k", "d"))

        // loge accepts null without throwing.
        logd("x"); loge(null); logw("y", "T")
        assertTrue(ShadowLog.getLogs().none { it.tag == "WixOneApp" || it.tag == "T" })
    }
}
