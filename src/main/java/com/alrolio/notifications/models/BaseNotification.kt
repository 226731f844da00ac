package com.alrolio.notifications.models

/** One posted entry of a group. Ordered by creation time, so the greatest is the newest. */
abstract class BaseNotification : Comparable<BaseNotification> {
    abstract val createdAt: Long
    abstract val contentText: String
    abstract val notificationTitle: String
    abstract val icon: String
    abstract val groupKey: String?
    abstract val channelId: String
    abstract val sound: String?

    override fun compareTo(other: BaseNotification): Int = createdAt.compareTo(other.createdAt)
}
