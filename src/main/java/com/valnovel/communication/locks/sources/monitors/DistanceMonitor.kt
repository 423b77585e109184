/*
 * Tracks distances to lock devices by keeping one LockDeviceDistanceAnalyzer per device id in a
 * concurrent map. Device lists come in through update and can add, refresh or replace analyzers.
 * Distance and nearest-device queries read from that map.
 */
package com.valnovel.communication.locks.sources.monitors

import com.valnovel.communication.locks.sources.models.Device
import com.valnovel.communication.locks.system.distance.LockDeviceDistanceAnalyzer
import com.valnovel.transport.sources.distance.Distance
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class DistanceMonitor {
    private val analyzerMap: MutableMap<UUID, LockDeviceDistanceAnalyzer> = ConcurrentHashMap()
    private var isStarted = false

    /**
     * Ids with no analyzer get Distance.Infinity instead of a lookup error.
     */
    fun getDistance(deviceId: UUID): Distance {
        if (deviceId !in analyzerMap.keys) {
            return Distance.Infinity
        }
        return analyzerMap[deviceId]!!.distance
    }

    /**
     * Linear scan for the smallest distance value. Because the test is strict `<`, ties keep the
     * earlier analyzer in map iteration order. For example, values 3, 1, 1 return the first device
     * with 1.
     */
    fun getNearest(): Device? {
        if (analyzerMap.isEmpty()) {
            return null
        }
        val analyzerList = analyzerMap.values.toMutableList()
        var result: LockDeviceDistanceAnalyzer = analyzerList[0]
        var min: Int = result.distance.value
        for (analyzer in analyzerList) {
            val distance: Int = analyzer.distance.value
            if (distance < min) {
                min = distance
                result = analyzer
            }
        }
        return result.device
    }

    // ids: device ids to choose the nearest from
    fun getNearestOf(ids: List<UUID>): Device? {
        if (analyzerMap.isEmpty()) {
            return null
        }
        // Filter analyzers by contains deviceId
        val analyzerList: MutableList<LockDeviceDistanceAnalyzer> = mutableListOf()
        analyzerMap.values.toMutableList().forEach {
            if (it.id in ids) analyzerList.add(it)
        }

        // if has same analyzers then go ahead, else return null
        if (analyzerList.isEmpty()) { return null }
        var result: LockDeviceDistanceAnalyzer = analyzerList[0]
        var min: Int = result.distance.value
        for (analyzer in analyzerList) {
            val distance: Int = analyzer.distance.value
            if (distance < min) {
                min = distance
                result = analyzer
            }
        }
        return result.device
    }

    /**
     * Repeated calls are no-ops until stop resets the flag, so only the first start after a stop
     * clears the map.
     */
    fun start() {
        if (isStarted) {
            return
        }
        isStarted = true
        analyzerMap.clear()
    }

    fun stop() {
        analyzerMap.clear()
        isStarted = false
    }

    fun update(devices: List<Device>) {
        updateAnalyzers(devices)
    }

    /**
     * Example: the map holds A and B, and update([B, C]) is called. A is not listed, so A.update()
     * runs. B is listed, so it is cleared and removed. Then the filter finds neither B nor C in
     * the map and registers new analyzers for both.
     */
    private fun updateAnalyzers(devices: List<Device>) {
        updateExisting(devices)

        devices.asSequence()
            .filterNot { analyzerMap.containsKey(it.id) }
            .forEach(::register)
    }

    private fun register(device: Device) {
        val analyzer = LockDeviceDistanceAnalyzer(device)
        analyzerMap[analyzer.id] = analyzer
    }

    // Analyzers of listed devices are dropped (and registered anew afterwards), the others are updated
    private fun updateExisting(devices: Collection<Device>) {
        // Iterates a copy of the values, so unregister can remove entries while the loop runs.
        for (analyzer in analyzerMap.values.toMutableList()) {
            val device: Device? = devices.find { it.id == analyzer.id }
            when {
                device == null -> analyzer.update()
                else -> unregister(analyzer)
            }
        }
    }

    private fun unregister(analyzer: LockDeviceDistanceAnalyzer) {
        analyzer.clear()
        analyzerMap.remove(analyzer.id)
    }
}
