/*
 * Device checks: whether Bluetooth is on, whether the Android version is new enough, and whether
 * the app runs in an emulator.
 */
package com.dorterel

import android.bluetooth.BluetoothAdapter
import android.os.Build

/**
 * False when the device has no Bluetooth adapter.
 */
fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

/** The card-reader SDK runs on Android 8.0 and later. */
fun isAndroidVersionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/**
 * Guesses from build strings; a device that matches none of them counts as real hardware.
 */
fun isEmulator(): Boolean =
    Build.FINGERPRINT.startsWith("generic") ||
        Build.FINGERPRINT.contains("emulator") ||
        Build.HARDWARE == "goldfish" ||
        Build.HARDWARE == "ranchu" ||
        Build.MODEL.contains("Android SDK built for")
