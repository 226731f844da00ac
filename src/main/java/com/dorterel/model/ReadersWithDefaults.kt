/*
 * Reader fields with defaults filled in.
 */
package com.dorterel.model

data class ReadersWithDefaults(
    val serialNumber: String,
    val batteryLevel: Float,
    val deviceSoftwareVersion: String,
    val deviceType: String
)
