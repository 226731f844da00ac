/*
 * Checks under Robolectric that the foreground service posts an ongoing notification whose text
 * comes from the start intent's "message" extra, and that destroying the service removes it. Both
 * tests read the notification back from the shadow NotificationManager by one fixed id, so the
 * service must keep posting under that id. The second test shows that a later startCommand
 * replaces the text of the posted notification instead of adding another.
 */
package com.alrolio.chime

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import branded.m087a57cdbc5641b19030d20ec39055b0.bflixnew.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundNotificationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val id = 0x7f130044

    /**
     * Reads the body text of the notification posted under id; it fails with an exception if
     * nothing is posted, so call it only after a startCommand.
     */
    private fun text() = manager.getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun `a message is shown in an ongoing foreground notification until destroy`() {
        val controller = Robolectric.buildService(ForegroundNotificationService::class.java, Intent().putExtra("message", "Sharing"))
            .create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        assertEquals(id, service.lastForegroundNotificationId)
        val notification = service.lastForegroundNotification
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Sharing", text())
        assertEquals("screen-capture", notification.channelId)
        assertEquals(R.drawable.notification, notification.smallIcon.resId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The content intent must name MainActivity by class name, so tapping the notification
        // opens that activity.
        assertEquals("com.alrolio.MainActivity", shadowOf(notification.contentIntent).savedIntent.component?.className)
        controller.destroy()
        // A size of 0 shows that destroy cancels the notification instead of leaving it posted.
        assertEquals(0, manager.size())
    }

    @Test
    fun `without a message it says the screen is shared and a second start replaces the text`() {
        val controller = Robolectric.buildService(ForegroundNotificationService::class.java).create().startCommand(0, 1)
        assertEquals("You are sharing your screen", text())
        // withIntent swaps in a new intent for the next command, sent with start id 2.
        controller.withIntent(Intent().putExtra("message", "Paused")).startCommand(0, 2)
        assertEquals("Paused", text())
        // One notification means the second start reused the same id.
        assertEquals(1, manager.size())
    }
}
