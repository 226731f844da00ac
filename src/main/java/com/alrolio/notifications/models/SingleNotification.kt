package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

class SingleNotification(private val payload: WixNotificationPayload) : BaseNotification(), NotificationsBundleHolder {
    val notificationId: String get() = payload.id
    val style: String get() = payload.style
    val groupName: CharSequence? get() = payload.groupName
    override val createdAt: Long get() = payload.createdAt
    override val contentText: String get() = payload.body
    override val notificationTitle: String get() = payload.title
    override val icon: String get() = payload.icon
    override val groupKey: String? get() = payload.groupKey
    override val channelId: String get() = payload.channelId
    override val sound: String? get() = payload.sound
    override val dataMap: Map<String, Any?> get() = payload.data

    override fun toString(): String = payload.toString()
}
