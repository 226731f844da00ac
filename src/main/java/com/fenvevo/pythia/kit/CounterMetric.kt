package com.fenvevo.pythia.kit

/**
 * A counter that an event increments once under its name and tags.
 */
data class CounterMetric(
    val name: String,
    val tags: Map<String, String>
)
