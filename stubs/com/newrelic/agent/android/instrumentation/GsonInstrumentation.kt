// Stand-in for New Relic's Android agent GsonInstrumentation (not served by Maven Central):
// the agent would time these calls; here they hand on to Gson.
package com.newrelic.agent.android.instrumentation

import com.google.gson.Gson

object GsonInstrumentation {
    @JvmStatic
    fun toJson(gson: Gson, src: Any?): String = gson.toJson(src)

    @JvmStatic
    fun <T> fromJson(gson: Gson, json: String?, classOfT: Class<T>): T? = gson.fromJson(json, classOfT)
}
