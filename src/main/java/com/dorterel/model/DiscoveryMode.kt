package com.dorterel.model

/** Discovery modes JS names; any other name means a Bluetooth scan. */
enum class DiscoveryMode(val stringName: String) {
    LOCAL("local"),
    INTERNET("internet")
}
