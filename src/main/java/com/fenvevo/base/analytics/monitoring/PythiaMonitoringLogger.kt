package com.fenvevo.base.analytics.monitoring

import android.util.Log
import com.fenvevo.pythia.kit.CounterMetric
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Writes each event as one JSON line to the device log: app events under [TAG], reader events
 * under [READER_TAG], at the priority of their [LogType].
 */
class PythiaMonitoringLogger @Inject constructor() {

    fun createMetricWithLabels(name: String, labels: Map<String, String>) = CounterMetric(name, labels)

    fun logEvent(event: PythiaLogEvent) = write(TAG, event)

    fun logReaderEvent(event: PythiaLogEvent) = write(READER_TAG, event)

    private fun write(tag: String, event: PythiaLogEvent) {
        Log.println(event.category.priority, tag, gson.toJson(event))
    }

    companion object {
        const val TAG = "Pythia"
        const val READER_TAG = "PythiaReader"
        private val gson = Gson()
    }
}
