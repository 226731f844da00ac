/*
 * Sends a named event with its body to JS.
 */
package com.dorterel.protocol

import com.facebook.react.bridge.WritableMap
import com.dorterel.model.EventName

interface EventEmitter {
    fun sendEvent(eventName: EventName, body: WritableMap)
}
