/*
 * Turns stored push payloads into Android Notification objects keyed by the id each is posted
 * under. On API 24+ payloads are grouped by groupKey into NotificationsGroup objects; each child
 * is built by createBasicNotification plus a style from NotificationStyleCreator, and a summary
 * may be placed first in the group's map. Below API 24 each payload becomes a standalone
 * notification. Every builder comes from newNotificationBuilder, and every notification gets click
 * and delete intents from NotificationPendingIntentCreator. Per-group maps are merged in order, so
 * a key produced twice keeps its last value.
 */
package com.alrolio.notifications.creators

import android.annotation.TargetApi
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import branded.m087a57cdbc5641b19030d20ec39055b0.bflixnew.R
import com.alrolio.notifications.channels.BaseChannelsManager
import com.alrolio.notifications.channels.BaseNotificationChannel
import com.alrolio.notifications.models.BaseNotification
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.models.SingleNotification
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.downloadIconBitmap
import com.alrolio.notifications.utils.html
import com.alrolio.notifications.utils.logNotification
import kotlin.math.min

object SystemNotificationCreator {

    const val SIZE_LARGE_ICON_PX = 256

    fun createNotifications(
            context: Context,
            notifications: List<WixNotificationPayload>,
            silent: Boolean,
            channelsManager: BaseChannelsManager
    ): Map<String, Notification> {
        // Grouped notifications with summaries arrived in API 24 (N), so older devices get an
        // ungrouped map.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createNotificationsWithGrouping(context, notifications, silent, channelsManager)
        } else {
            createNotificationsNoGrouping(context, notifications, channelsManager)
        }
    }

    private fun createNotificationsWithGrouping(context: Context,
            notifications: List<WixNotificationPayload>,
            silent: Boolean,
            channelsManager: BaseChannelsManager): Map<String, Notification> {
        // Groups are ordered by their greatest notification under BaseNotification's comparison,
        // and a group whose max is null sorts first; merging in this order lets a later group win
        // on a shared key.
        val groups = notifications.asSequence().groupBy { it.groupKey }.entries.map { NotificationsGroup(it.value) }.sortedBy { it.notifications.maxOrNull() }

        return groups.let {
            // Each group yields its own map, and fold merges them into one mutableMapOf (a
            // LinkedHashMap), so insertion order is kept.
            it.map { group ->
                return@map createSystemNotificationsForGroup(context, channelsManager, group, silent)
            }.fold(mutableMapOf<String, Notification>()) { acc, map -> acc.apply { putAll(map) } }
        }
    }

    private fun createSystemNotificationsForGroup(
            context: Context,
            channelsManager: BaseChannelsManager,
            group: NotificationsGroup,
            silent: Boolean
    ): Map<String, Notification> {
        val notifications = group.notifications

        // Subgroups are built with backOff false, so they alert. An element that is neither a
        // NotificationsSubGroup nor a SingleNotification maps to null and is dropped by
        // filterNotNull.
        val notificationsMap: List<Pair<String, Notification>> = notifications.map {
            return@map when (it) {
                is NotificationsSubGroup -> it.notificationId to createSingleNotificationForSubGroup(
                    context,
                    channelsManager,
                    it,
                    group.notifications.size,
                    backOff = false
                )

                is SingleNotification -> it.notificationId to createSingleNotification(context, channelsManager, it)
                else -> null
            }
        }.filterNotNull()
        var results = notificationsMap.toMutableList()
        // Example: a silent batch with 3 children yields 4 entries, summary first; a non-silent
        // batch, or a silent one with a single child, yields only the children.
        if (silent && results.size > 1) {
            val summaryNotification = createNotificationGroupSummary(
                context = context,
                channelsManager = channelsManager,
                group = group,
                silent = false // Always alert the summary
            )
            // Index 0 puts the summary first, and toMap keeps list order; a child whose id equals
            // summaryKey would replace it.
            results.add(0, group.summaryKey to summaryNotification)
        }

        return results.toMap()
    }

    /**
     * Entry point for callers that have already grouped notifications. silent is passed through as
     * backOff to the five-argument overload, which also caps each group at maxNotifications.
     */
    fun createNotificationsWithGrouping(
            context: Context,
            notificationsByGroup: List<NotificationsGroup>,
            silent: Boolean,
            maxNotifications: Int,
            channelsManager: BaseChannelsManager): Map<String, Notification> {
        return notificationsByGroup.let {
            it.map { group ->
                return@map createSystemNotificationsForGroup(context, channelsManager, group, silent, maxNotifications)
            }.fold(mutableMapOf<String, Notification>()) { acc, map -> acc.apply { putAll(map) } }
        }
    }

    fun createNotificationsNoGrouping(
        context: Context,
        notifications: List<WixNotificationPayload>,
        channelsManager: BaseChannelsManager
    ): Map<String, Notification> {
        // Each payload is posted on its own with default backOff and no summary; duplicate
        // notificationIds keep the last one.
        val singleNotifications = notifications.map { SingleNotification(it) }

        return singleNotifications.map {
            it.notificationId to createSingleNotification(
                context,
                channelsManager,
                it
            )
        }.toMap()
    }


    private fun createSystemNotificationsForGroup(
        context: Context,
        channelsManager: BaseChannelsManager,
        group: NotificationsGroup,
        backOff: Boolean,
        maxNotifications: Int
    ): Map<String, Notification> {
        // Only the first maxNotifications entries are built, so a max of 3 on a group of 5 gives 3
        // children; a negative maxNotifications makes subList throw. Subgroups still receive the
        // full group size as their count.
        val notifications = group.notifications.subList(0, min(maxNotifications, group.notifications.size))
        val notificationsMap: List<Pair<String, Notification>> = notifications.map {
            return@map when (it) {
                is NotificationsSubGroup -> it.notificationId to createSingleNotificationForSubGroup(
                    context,
                    channelsManager,
                    it,
                    group.notifications.size,
                    backOff
                )

                is SingleNotification -> it.notificationId to createSingleNotification(context, channelsManager, it, backOff)
                else -> null
            }
        }.filterNotNull()
        var results = notificationsMap.toMutableList()
        // handle group summary
        if (group.notifications.size > 1) {
            // The check uses the full group size, so a group of 5 capped to 1 still gets a
            // summary, and that summary is silent exactly when backOff is set.
            val summaryNotification = createNotificationGroupSummary(
                context = context,
                channelsManager = channelsManager,
                group = group,
                silent = backOff
            )
            results.add(0, group.summaryKey to summaryNotification)
        }

        results.also {
            logNotification("group ${group.name} results ${it.size} notifications")

        }
        return results.toMap()
    }

    private fun createSingleNotificationForSubGroup(
        context: Context,
        channelsManager: BaseChannelsManager,
        group: NotificationsSubGroup,
        notificationsCount: Int,
        backOff: Boolean
    ): Notification {
        val clickPendingIntent = NotificationPendingIntentCreator.createClickIntent(context, notificationsBundleHolder = group)
        val deleteIntent = NotificationPendingIntentCreator.createDeleteSubGroupIntent(context, notificationsSubGroup = group)
        val notificationBuilder = createBasicNotification(
            context,
            group,
            channelsManager,
            clickPendingIntent,
            deleteIntent,
            backOff
        )
        // A subgroup in the many format always uses BigTextStyle; otherwise its own style name is
        // passed. In both cases count is the size of the enclosing group.
        val style = if (group.hasManyFormat()) "BigTextStyle" else group.style

        notificationBuilder.setStyle(NotificationStyleCreator.createStyle(context, style = style, baseNotification = group, count = notificationsCount))

        return notificationBuilder.build()
    }


    private fun createSingleNotification(
        context: Context,
        channelsManager: BaseChannelsManager,
        notification: SingleNotification,
        backOff: Boolean = false,
    ): Notification {
        val clickPendingIntent = NotificationPendingIntentCreator.createClickIntent(context, notification)
        val deleteIntent = NotificationPendingIntentCreator.createDeleteIntent(context, notification)
        val notificationBuilder = createBasicNotification(
            context,
            notification,
            channelsManager,
            clickPendingIntent,
            deleteIntent,
            backOff
        )

        // Any non-empty style is drawn as BigTextStyle whatever its value; with no style, the
        // group name is shown as sub text instead.
        if (notification.style.isNotEmpty()) {
            notificationBuilder.setStyle(NotificationStyleCreator.createStyle(context, style = "BigTextStyle", baseNotification = notification))

        } else {
            notificationBuilder.setSubText(notification.groupName)
        }


        return notificationBuilder.build()
    }

    private fun createNotificationGroupSummary(
        context: Context,
        channelsManager: BaseChannelsManager,
        group: NotificationsGroup,
        silent: Boolean
    ): Notification {
        // The greatest notification supplies the channel, sound and timestamp for the summary. The
        // !! throws on an empty group, but both callers build a summary only when the group has
        // more than one entry.
        val singleNotification: BaseNotification = group.notifications.maxOrNull()!!
        val style = NotificationStyleCreator.createGroupSummary(group)
        val clickPendingIntent = NotificationPendingIntentCreator.createClickIntent(context, notificationsBundleHolder = group)
        val deleteSummeryPendingIntent = NotificationPendingIntentCreator.createDeleteGroupSummeryIntent(context, groupKey = group.key)

        // The summary alerts at most once per id and uses GROUP_ALERT_SUMMARY, whereas children
        // are built with GROUP_ALERT_CHILDREN in createBasicNotification.
        return newNotificationBuilder(context, singleNotification, channelsManager, silent)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(clickPendingIntent)
            .setDeleteIntent(deleteSummeryPendingIntent)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setColor(ContextCompat.getColor(context, R.color.notificationBkg))
            .setWhen(singleNotification.createdAt)
            .setSmallIcon(R.drawable.notification)
            .setStyle(style)
            .setGroup(group.key)
            .setGroupSummary(true)
            .build()
    }

    private fun createBasicNotification(
        context: Context,
        notification: BaseNotification,
        notificationsManager: BaseChannelsManager,
        clickIntent: PendingIntent,
        deleteIntent: PendingIntent,
        backOff: Boolean
    ): NotificationCompat.Builder {
        val notificationBuilder = newNotificationBuilder(context, notification, notificationsManager, backOff)
            .setSmallIcon(R.drawable.notification)
            .setColor(ContextCompat.getColor(context, R.color.notificationBkg))
            .setContentIntent(clickIntent)

        // With onlyAlertOnce false, re-posting a child under the same id alerts again unless its
        // builder was made silent. Title and content text are rendered from HTML.
        notificationBuilder.setOnlyAlertOnce(false)
            .setDeleteIntent(deleteIntent)
            .setWhen(notification.createdAt)
            .setContentText(notification.contentText.html())
            .setAutoCancel(true)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setGroup(notification.groupKey)

        if (notification.notificationTitle.isNotEmpty()) {
            notificationBuilder.setContentTitle(notification.notificationTitle.html())
        }
        if (notification.icon.isNotEmpty()) {
            // A failed icon fetch is reported and the notification is still built, just without a
            // large icon; the call runs inline, so building waits until it returns.
            try {
                val bitmap = downloadIconBitmap(notification.icon, context)
                notificationBuilder.setLargeIcon(bitmap)
            } catch (e: Exception) {
                ErrorReporter.reportError(e.toString(), notification.toString(), "PushNotificationIconGetError", e)
            }

        }
        return notificationBuilder
    }


    /**
     * On API 26+ a builder needs a channel, looked up by channel id and sound, and the !! throws
     * if the manager finds no match. silent only takes effect there: below API 26 the builder is
     * made without a channel and the flag is ignored.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun newNotificationBuilder(
        context: Context,
        singleNotification: BaseNotification,
        notificationsManager: BaseChannelsManager,
        silent: Boolean = false
    ): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel: BaseNotificationChannel = notificationsManager.getByIdAndSound(singleNotification.channelId, singleNotification.sound)!!
            NotificationCompat.Builder(context, channel.systemChannelId).apply {
                if (silent) {
                    setNotificationSilent()
                }
                // Sort keys compare as strings, so a createdAt of 999 sorts after 1000; the order
                // matches numeric order only while timestamps have the same number of digits.
                setSortKey(singleNotification.createdAt.toString())
            }

        } else {
            NotificationCompat.Builder(context)
        }
    }
}
