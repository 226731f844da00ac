package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

/**
 * One posted entry of a group, shown with the fields of [payload]. Ordered by creation time, so
 * the greatest is the newest.
 */
abstract class BaseNotification(protected val payload: WixNotificationPayload) : Comparable<BaseNotification> {
    val createdAt: Long get() = payload.createdAt
    open val contentText: String get() = payload.body
    val notificationTitle: String get() = payload.title
    val icon: String get() = payload.icon
    val groupKey: String? get() = payload.groupKey
    val channelId: String get() = payload.channelId
    val sound: String? get() = payload.sound
    val style: String get() = payload.style

    override fun compareTo(other: BaseNotification): Int = createdAt.compareTo(other.createdAt)
}
