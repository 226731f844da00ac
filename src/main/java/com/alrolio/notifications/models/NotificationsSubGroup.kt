package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

/** Payloads of one group that share a sub-group key, shown as a single entry led by the newest. */
class NotificationsSubGroup(private val payloads: List<WixNotificationPayload>) :
    BaseNotification(payloads.maxBy { it.createdAt }), NotificationsBundleHolder {
    val subGroupKey: String get() = payload.subGroupKey.orEmpty()
    val notificationId: String get() = subGroupKey
    override val contentText: String
        get() = if (hasManyFormat()) payloads.sortedByDescending { it.createdAt }.joinToString("<br>") { it.body } else payload.body
    override val dataMap: Map<String, Any?> get() = payload.data

    fun hasManyFormat(): Boolean = payloads.size > 1

    override fun toString(): String = payloads.toString()
}
