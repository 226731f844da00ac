package com.alrolio.notifications.creators

import android.content.Context
import androidx.core.app.NotificationCompat
import com.alrolio.notifications.models.BaseNotification
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.utils.html

object NotificationStyleCreator {

    /** The named style over the notification's text; a count above one is shown as summary text. */
    fun createStyle(context: Context, style: String, baseNotification: BaseNotification, count: Int = 1): NotificationCompat.Style? {
        val text = baseNotification.contentText.html()
        val summary = if (count > 1) "$count new" else null
        return when (style) {
            "BigTextStyle" -> NotificationCompat.BigTextStyle().bigText(text).setSummaryText(summary)
            "InboxStyle" -> NotificationCompat.InboxStyle().also { inbox ->
                baseNotification.contentText.split("<br>").forEach { inbox.addLine(it.html()) }
            }.setSummaryText(summary)
            else -> null
        }
    }

    /** One line per entry of the group, titled by the group's name. */
    fun createGroupSummary(group: NotificationsGroup): NotificationCompat.Style? {
        val style = NotificationCompat.InboxStyle()
            .setBigContentTitle(group.name)
            .setSummaryText("${group.notifications.size} new")
        group.notifications.forEach { style.addLine("${it.notificationTitle} ${it.contentText}".trim().html()) }
        return style
    }
}
