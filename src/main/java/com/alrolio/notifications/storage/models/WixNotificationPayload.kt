package com.alrolio.notifications.storage.models

/**
 * What a pushed notification carries. [data] is handed back to the app when the notification is
 * tapped.
 */
data class WixNotificationPayload(
    val id: String,
    val groupKey: String?,
    val createdAt: Long,
    val channelId: String,
    val title: String = "",
    val body: String = "",
    val icon: String = "",
    val sound: String? = null,
    val style: String = "",
    val groupName: String? = null,
    val subGroupKey: String? = null,
    val data: Map<String, Any?> = emptyMap()
)
