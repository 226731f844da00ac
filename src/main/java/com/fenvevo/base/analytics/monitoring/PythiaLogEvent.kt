package com.fenvevo.base.analytics.monitoring

import com.fenvevo.pythia.kit.CounterMetric

/**
 * One monitoring event: its type, message, tags and, when it counts something, its metric.
 * The secondary constructors take the argument names the callers use.
 */
class PythiaLogEvent(
    val category: LogType,
    val message: String,
    val payload: Map<String, String?> = emptyMap()
) {
    var metric: CounterMetric? = null
        private set

    constructor(logType: LogType, tags: Map<String, String>, metric: CounterMetric, message: String) :
        this(logType, message, tags) {
        this.metric = metric
    }

    constructor(type: LogType, title: String, params: Map<String, String?>, counterMetric: CounterMetric) :
        this(type, title, params) {
        this.metric = counterMetric
    }
}
