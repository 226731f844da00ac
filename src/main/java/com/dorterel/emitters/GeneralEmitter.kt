/*
 * Sends SDK start-up and reader display results to JS.
 */
package com.dorterel.emitters

import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors

object GeneralEmitter : BaseEmitter() {
    fun onInitialized() = send(EventName.onInitialized)

    /**
     * On success both error and message are null.
     */
    fun onReaderDisplaySet(error: LocalErrors?, message: String?) =
        send(EventName.onReaderDisplaySet, errorBody(error, message))

    fun onReaderDisplayCleared(error: LocalErrors?, message: String?) =
        send(EventName.onReaderDisplayCleared, errorBody(error, message))
}
