package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

/**
 * Payloads of one group key. Those with a sub-group key are joined into sub-groups; the entries
 * are ordered newest first.
 */
class NotificationsGroup(payloads: List<WixNotificationPayload>) : NotificationsBundleHolder {
    val key: String = payloads.first().groupKey.orEmpty()
    val name: String = payloads.first().groupName ?: key
    val summaryKey: String = "${key}_summary"
    val notifications: List<BaseNotification> = payloads.groupBy { it.subGroupKey }
        .flatMap { (subGroupKey, items) -> if (subGroupKey == null) items.map { SingleNotification(it) } else listOf(NotificationsSubGroup(items)) }
        .sortedDescending()
    override val dataMap: Map<String, Any?> get() = mapOf("groupKey" to key)
}
