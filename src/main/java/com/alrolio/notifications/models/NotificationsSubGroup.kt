package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

/** Payloads of one group that share a sub-group key, shown as a single entry led by the newest. */
class NotificationsSubGroup(private val payloads: List<WixNotificationPayload>) : BaseNotification(), NotificationsBundleHolder {
    private val newest = payloads.maxBy { it.createdAt }
    val subGroupKey: String get() = newest.subGroupKey.orEmpty()
    val notificationId: String get() = subGroupKey
    val style: String get() = newest.style
    override val createdAt: Long get() = newest.createdAt
    override val contentText: String
        get() = if (hasManyFormat()) payloads.sortedByDescending { it.createdAt }.joinToString("<br>") { it.body } else newest.body
    override val notificationTitle: String get() = newest.title
    override val icon: String get() = newest.icon
    override val groupKey: String? get() = newest.groupKey
    override val channelId: String get() = newest.channelId
    override val sound: String? get() = newest.sound
    override val dataMap: Map<String, Any?> get() = newest.data

    fun hasManyFormat(): Boolean = payloads.size > 1

    override fun toString(): String = payloads.toString()
}
