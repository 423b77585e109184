/*
 * Wraps the list of resources under a single resources key.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource

data class ResourcesResponseDto(
    val resources: List<Resource>
)
