package com.alrolio.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alrolio.notifications.creators.NotificationPendingIntentCreator
import com.alrolio.notifications.utils.logNotification

/** Told when the user dismisses a notification, a sub-group or a group summary. */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        val type = NotificationPendingIntentCreator.extractDeleteActionType(action)
        logNotification("$type ${intent.getStringExtra(NotificationPendingIntentCreator.EXTRA_KEY)}")
    }
}
