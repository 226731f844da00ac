/*
 * A group entry built from one payload, keyed by the payload's id.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

class SingleNotification(payload: WixNotificationPayload) : BaseNotification(payload), NotificationsBundleHolder {
    val notificationId: String get() = payload.id
    val groupName: CharSequence? get() = payload.groupName
    /**
     * Tapping it hands back the payload's own data.
     */
    override val dataMap: Map<String, Any?> get() = payload.data

    override fun toString(): String = payload.toString()
}
