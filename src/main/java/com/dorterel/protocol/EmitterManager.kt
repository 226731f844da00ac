/*
 * Something that can be given an event sender.
 */
package com.dorterel.protocol

interface EmitterManager {
    fun setEmitter(emitter: EventEmitter)
}
