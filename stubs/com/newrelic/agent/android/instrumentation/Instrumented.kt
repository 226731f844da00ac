// Stand-in for New Relic's Android agent @Instrumented marker (not served by Maven Central).
package com.newrelic.agent.android.instrumentation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Instrumented
