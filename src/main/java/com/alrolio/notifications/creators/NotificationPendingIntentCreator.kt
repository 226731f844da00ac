/*
 * Builds the PendingIntents attached to push notifications: a click intent that carries the
 * notification's data map, and delete intents that fire NotificationBroadcastReceiver when a
 * single notification, a subgroup or a group summary is dismissed. Each delete intent encodes its
 * kind and key in the Intent action via createDeleteAction, and extractDeleteActionType recovers
 * the kind from such an action. Flags pass through getFlags, so on Android 12 and later each
 * intent is marked immutable.
 */
package com.alrolio.notifications.creators

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import com.alrolio.MainActivity
import com.alrolio.notifications.NotificationBroadcastReceiver
import com.alrolio.notifications.models.NotificationsBundleHolder
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.models.SingleNotification
import com.alrolio.reactnativenotifications.core.ProxyService
import kotlin.random.Random

object NotificationPendingIntentCreator {
    const val EXTRA_PUSH_NOTIFICATION = "pushNotification"
    const val EXTRA_KEY = "notification_key"
    const val EXTRA_GROUP_KEY = "notification_group_key"
    /**
     * Shared request code for every delete intent; the per-notification action string is what
     * keeps these PendingIntents apart, since extras play no part in PendingIntent matching.
     */
    private const val requestCode = 6667

    fun createClickIntent(context: Context, notificationsBundleHolder: NotificationsBundleHolder, cls: Class<*> = ProxyService::class.java): PendingIntent {
        // android 12 fix
        val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12+ the activity is opened directly and cls is ignored, because starting
            // an activity from a service after a notification tap (a trampoline) is blocked there.
            Intent(context, MainActivity::class.java)
        } else {
            Intent(context, cls)
        }

        // Data map entries are attached as a bundle extra
        val bundle = bundleOf(*notificationsBundleHolder.dataMap.entries.map { it.toPair() }.toTypedArray())
        intent.putExtra(EXTRA_PUSH_NOTIFICATION, bundle)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val stackBuilder = TaskStackBuilder.create(context).run {
                addNextIntentWithParentStack(intent)
                this
            }
            // A random request code gives each click intent its own PendingIntent, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of another notification's click
            // intent.
            stackBuilder.getPendingIntent(Random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            // Below Android 12 the tap starts the service cls, ProxyService by default, instead of
            // an activity.
            PendingIntent.getService(context, Random.nextInt(), intent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        }
    }

    fun createDeleteIntent(appContext: Context, singleNotification: SingleNotification): PendingIntent {
        val intent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java).apply {
            action = createDeleteAction("notification_cancelled", singleNotification.notificationId)
            putExtra(EXTRA_KEY, singleNotification.notificationId)
            putExtra(EXTRA_GROUP_KEY, singleNotification.groupKey)
        }
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same action before this one
        // is created.
        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode, intent, getFlags(PendingIntent.FLAG_CANCEL_CURRENT))
    }

    fun createDeleteGroupSummeryIntent(appContext: Context, groupKey: String): PendingIntent {
        val intent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java).apply {
            action = createDeleteAction("notification_group_cancelled", groupKey)
            putExtra(EXTRA_KEY, groupKey)
        }
        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode, intent, getFlags(PendingIntent.FLAG_CANCEL_CURRENT))
    }

    fun createDeleteSubGroupIntent(appContext: Context, notificationsSubGroup: NotificationsSubGroup): PendingIntent {
        val intent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java).apply {
            action = createDeleteAction("notification_subgroup_cancelled", notificationsSubGroup.subGroupKey)
            putExtra(EXTRA_KEY, notificationsSubGroup.subGroupKey)
            putExtra(EXTRA_GROUP_KEY, notificationsSubGroup.groupKey)
        }
        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode, intent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    private fun createDeleteAction(actionName: String, notificationId: String): String {
        // Example: ("notification_cancelled", "a b") gives "notification_cancelled/a_b"; spaces in
        // the id become underscores.
        return "$actionName/$notificationId".replace(" ", "_")
    }

    fun extractDeleteActionType(action: String): String {
        // Only the part before the first slash is checked: "notification_group_cancelled/g1" gives
        // "notification_group_cancelled", while "other/x" is not a delete kind and comes back
        // whole as "other/x".
        val actionType = action.split("/").first()
        return when (actionType) {
            "notification_cancelled", "notification_group_cancelled", "notification_subgroup_cancelled" -> actionType
            else -> action
        }
    }


    private fun getFlags(flag: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flag or PendingIntent.FLAG_IMMUTABLE
        else flag
}
