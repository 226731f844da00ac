/*
 * Checks the PendingIntents that NotificationPendingIntentCreator builds for a notification. A
 * click opens MainActivity with the payload's data map as a bundle extra. A delete goes to
 * NotificationBroadcastReceiver with an action that encodes the notification or group key. Such
 * actions are also parsed back to their type. The keys contain spaces, so the tests show them
 * turned into underscores in actions while the extras keep them as given.
 */
package com.alrolio.notifications

import com.alrolio.MainActivity
import com.alrolio.notifications.creators.NotificationPendingIntentCreator
import com.alrolio.notifications.models.SingleNotification
import com.alrolio.notifications.storage.models.WixNotificationPayload
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPendingIntentCreatorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The data map holds both a String and an Int, so the bundle is shown to keep each value's
     * type.
     */
    private val single = SingleNotification(WixNotificationPayload("a b", "g", 1, "messages", data = mapOf("id" to "a b", "n" to 3)))

    @Test
    fun `each click opens MainActivity with its own data map and is immutable`() {
        val pendingIntent = NotificationPendingIntentCreator.createClickIntent(context, single)
        val second = SingleNotification(WixNotificationPayload("c", "g", 2, "messages", data = mapOf("id" to "c")))
        // A second click intent with other data is made before the first is inspected; the first
        // must still carry its own map afterwards.
        NotificationPendingIntentCreator.createClickIntent(context, second)
        assertTrue(pendingIntent.isImmutable)
        val intent = shadowOf(pendingIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val bundle = intent.getBundleExtra(NotificationPendingIntentCreator.EXTRA_PUSH_NOTIFICATION)!!
        assertEquals("a b", bundle.getString("id"))
        assertEquals(3, bundle.getInt("n"))
    }

    @Test
    fun `delete intents reach the receiver with the key in action and extras`() {
        val intent = shadowOf(NotificationPendingIntentCreator.createDeleteIntent(context, single)).savedIntent
        assertEquals(NotificationBroadcastReceiver::class.java.name, intent.component?.className)
        // After the fixed prefix and a slash, the key "a b" becomes "a_b", while the extra keeps
        // the space.
        assertEquals("notification_cancelled/a_b", intent.action)
        assertEquals("a b", intent.getStringExtra(NotificationPendingIntentCreator.EXTRA_KEY))
        assertEquals("g", intent.getStringExtra(NotificationPendingIntentCreator.EXTRA_GROUP_KEY))
        // A group summary's delete intent takes only the group key, and "g 1" becomes "g_1" in the
        // same way.
        val summary = shadowOf(NotificationPendingIntentCreator.createDeleteGroupSummeryIntent(context, "g 1")).savedIntent
        assertEquals("notification_group_cancelled/g_1", summary.action)
    }

    @Test
    fun `extractDeleteActionType keeps known prefixes and returns others unchanged`() {
        // For the known prefixes only the part before the first slash is kept, even when more
        // slashes follow; an unknown prefix returns the whole string.
        assertEquals("notification_group_cancelled", NotificationPendingIntentCreator.extractDeleteActionType("notification_group_cancelled/g/1"))
        assertEquals("notification_subgroup_cancelled", NotificationPendingIntentCreator.extractDeleteActionType("notification_subgroup_cancelled/s"))
        assertEquals("other/x", NotificationPendingIntentCreator.extractDeleteActionType("other/x"))
    }
}
