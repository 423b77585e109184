/*
 * Holds the selectable resource list and a loading flag for the change-resource screen.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.resources.presentation

import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource

data class ChangeResourceScreenState(
    val resources: List<Resource>,
    val isLoading: Boolean,
)
