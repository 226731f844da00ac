package com.alrolio.notifications.models

/** Anything whose click hands a data bundle back to the app. */
interface NotificationsBundleHolder {
    val dataMap: Map<String, Any?>
}
