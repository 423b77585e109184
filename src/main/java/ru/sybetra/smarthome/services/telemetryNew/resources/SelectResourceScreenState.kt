/*
 * Snapshot pairing the resource list with the loading flag for the screen.
 */
package ru.sybetra.smarthome.services.telemetryNew.resources

import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource

data class SelectResourceScreenState(
    val resources: List<Resource>,
    val isLoading: Boolean,
)
