/*
 * Runs a block once after a delay in milliseconds on the injected executor and returns the future,
 * so the caller can cancel it.
 */
package com.fenvevo.identity.helper

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class TaskScheduler(private val executor: ScheduledExecutorService) {

    fun schedule(delayInMs: Long, block: () -> Unit): ScheduledFuture<*> =
        executor.schedule(
            block,
            delayInMs,
            TimeUnit.MILLISECONDS
        )
}
