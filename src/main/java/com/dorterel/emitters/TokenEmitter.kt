package com.dorterel.emitters

import com.dorterel.model.EventName

object TokenEmitter : BaseEmitter() {
    /** The SDK needs a connection token: JS answers with StripePos.setToken({secret}). */
    fun didCallForToken() = send(EventName.didCallForToken)
}
