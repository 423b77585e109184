/*
 * Maps the domain edit-meter request to its network DTO, copying the address id, resource id and
 * name.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.mappers

import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.EditMeterRequest
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.EditMeterRequestDto

fun EditMeterRequest.toDto() : EditMeterRequestDto {
    // Arguments are passed by position, so their order must match the DTO constructor.
    return EditMeterRequestDto(
        addressId,
        resourceId,
        name
    )
}
