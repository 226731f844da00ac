package com.fenvevo.base.common.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Updates the value of MutableLiveData without setting it again if same in order to avoid
 * loops or re-triggering the live data observers. By default live data updates the value
 * no matter what, which is generally good but having an extension that handles this oob is
 * better.
 *
 * @param block a block that runs with the current value in order to produce a new value
 */
fun <T> MutableLiveData<T>.update(block: (T) -> T) {
    // A null current value skips the update entirely; block never runs.
    val currentValue = value ?: return
    val newValue = block(currentValue)

    // Compared with equals, so an equal new instance doesn't notify observers.
    if (newValue != currentValue) {
        value = newValue
    }
}
