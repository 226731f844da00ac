/*
 * Tests how SystemNotificationCreator turns payloads into platform notifications, returned as a
 * map keyed by id. Each payload becomes one notification in its channel and group. A silent batch
 * gets a group summary, a cap limits how many notifications a group keeps, and below Android N
 * each payload stands alone. Title and body go in as HTML and come back as plain text, and a
 * payload's sound selects a channel whose id adds the sound name. The key order of the returned
 * map is part of what is checked.
 */
package com.alrolio.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Build
import com.alrolio.notifications.channels.BaseChannelsManager
import com.alrolio.notifications.channels.BaseNotificationChannel
import com.alrolio.notifications.creators.SystemNotificationCreator
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.storage.models.WixNotificationPayload
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SystemNotificationCreatorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The two channels share an id and differ only by sound; the one with "ping" is expected to be
     * created as "messages_ping".
     */
    private val channels = BaseChannelsManager(
        context, listOf(BaseNotificationChannel("messages", "Messages"), BaseNotificationChannel("messages", "Messages", "ping"))
    )

    /**
     * By default there is no icon and no sound; createdAt, not list position, decides the order of
     * payloads within a group.
     */
    private fun payload(id: String, group: String, at: Long, icon: String = "", sound: String? = null) = WixNotificationPayload(
        id = id, groupKey = group, createdAt = at, channelId = "messages", title = "<b>T$id</b>", body = "Hi <i>$id</i>",
        icon = icon, sound = sound
    )

    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()

    @Test
    fun `payloads of two groups give one notification each in its channel and group`() {
        val result = SystemNotificationCreator.createNotifications(
            context, listOf(payload("b", "g2", 2, sound = "ping"), payload("a", "g1", 1)), false, channels
        )
        // The keys come out as a then b, although b was passed first.
        assertEquals(listOf("a", "b"), result.keys.toList())
        val (a, b) = result.values.toList()
        assertEquals("messages", a.channelId)
        // The sound "ping" picks the sound variant of the channel, which is also registered with
        // the NotificationManager.
        assertEquals("messages_ping", b.channelId)
        assertNotNull(context.getSystemService(NotificationManager::class.java).getNotificationChannel("messages_ping"))
        // HTML tags are stripped from the title and the body.
        assertEquals("Ta", a.text(Notification.EXTRA_TITLE))
        assertEquals("Hi a", a.text(Notification.EXTRA_TEXT))
        assertEquals(listOf("g1", "g2"), listOf(a.group, b.group))
    }

    @Test
    fun `a silent batch of two in one group puts an alerting summary first`() {
        val result = SystemNotificationCreator.createNotifications(context, listOf(payload("a", "g", 1), payload("b", "g", 2)), true, channels)
        // The summary's key is the group key plus "_summary", and it comes first; within the group
        // the newer b precedes a.
        assertEquals(listOf("g_summary", "b", "a"), result.keys.toList())
        val summary = result.getValue("g_summary")
        assertTrue(summary.flags and Notification.FLAG_GROUP_SUMMARY != 0)
        // The batch itself is silent, so GROUP_ALERT_SUMMARY leaves alerting to the summary alone.
        assertEquals(Notification.GROUP_ALERT_SUMMARY, summary.groupAlertBehavior)
    }

    @Test
    fun `the cap keeps the newest of a group beside its summary`() {
        // The payloads have createdAt 1, 3 and 2. With a cap of 2, b (3) and c (2) are kept,
        // newest first, and a (1) is dropped; the summary does not count against the cap.
        val group = NotificationsGroup(listOf(payload("a", "g", 1), payload("b", "g", 3), payload("c", "g", 2)))
        val result = SystemNotificationCreator.createNotificationsWithGrouping(context, listOf(group), false, 2, channels)
        assertEquals(listOf("g_summary", "b", "c"), result.keys.toList())
    }

    @Test
    fun `a bad icon url is reported and the notification comes without a large icon`() {
        // "no url" cannot be loaded as an icon; the failure is logged under that tag, and the
        // notification is still built.
        val result = SystemNotificationCreator.createNotifications(context, listOf(payload("a", "g", 1, icon = "no url")), false, channels)
        assertNull(result.getValue("a").getLargeIcon())
        assertTrue(ShadowLog.getLogsForTag("PushNotificationIconGetError").isNotEmpty())
    }

    @Test
    fun `below N each payload is its own notification and no summary is added`() {
        val sdk = Build.VERSION.SDK_INT
        // Lowering SDK_INT to M takes the pre-N path; the finally block restores the real level
        // for later tests in the same run.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.M)
        try {
            val result = SystemNotificationCreator.createNotifications(context, listOf(payload("a", "g", 1), payload("b", "g", 2)), true, channels)
            assertEquals(listOf("a", "b"), result.keys.toList())
            // Below N the content intent starts a service and not an activity.
            assertTrue(shadowOf(result.getValue("a").contentIntent).isServiceIntent)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
