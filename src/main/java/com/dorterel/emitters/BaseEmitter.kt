/*
 * The base that all emitter objects share. It holds the bridge sender and builds the payloads.
 */
package com.dorterel.emitters

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter

/**
 * Sends events through the module set by StripePosModule.initSdk; events before that are dropped.
 */
abstract class BaseEmitter : EmitterManager {
    /**
     * Each emitter object keeps its own field, so setEmitter has to be called on each object on
     * its own.
     */
    private var emitter: EventEmitter? = null

    override fun setEmitter(emitter: EventEmitter) {
        this.emitter = emitter
    }

    protected fun send(eventName: EventName, body: WritableMap? = null) {
        // A missing body is sent as an empty map.
        emitter?.sendEvent(eventName, body ?: Arguments.createMap())
    }

    /**
     * The map is turned into a bridge map before it is sent.
     */
    protected fun send(eventName: EventName, body: Map<String, Any?>) =
        send(eventName, Arguments.makeNativeMap(body))

    /**
     * When the error is null the error key holds null; otherwise it holds the error's errorCode.
     */
    protected fun errorBody(error: LocalErrors?, message: String?) =
        mapOf("error" to error?.errorCode, "message" to message)
}
