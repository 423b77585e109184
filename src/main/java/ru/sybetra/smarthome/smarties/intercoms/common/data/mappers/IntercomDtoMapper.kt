/*
 * Turns intercom DTOs into domain Intercom objects. Each DTO gives a one-element list, and the
 * list overload flattens those lists, so the output keeps the input's order and count. An empty
 * input list gives an empty result.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.mappers

import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.dto.IntercomDto
import ru.sybetra.smarthome.smarties.intercoms.common.data.dto.toDomain

private const val DEFAULT_DOOR_NUMBER = 0

fun IntercomDto.toIntercoms(): List<Intercom> {
    return listOf(
        this.let {
            // isAnyTrouble is true only when hasSound is exactly false, so a null hasSound counts
            // as no trouble. A missing cameraNumber becomes an empty uuid, and doorNumber is
            // always 0 here whatever the DTO holds.
            Intercom(
                id = it.id,
                uuid = it.cameraNumber.orEmpty(),
                address = it.address,
                isAnyTrouble = it.hasSound == false,
                previewImage = it.previewUrl,
                inactivityReason = it.inactivityReason,
                relationId = it.houseId,
                hasFrsi = it.hasFrsi,
                customName = it.customName,
                name = it.name,
                hasKeyRecordingSupport = it.hasKeyRecordingSupport,
                hasSipMonitorSupport = it.hasSipMonitorSupport,
                hasBleSupport = it.hasBleSupport,
                scope = it.scope,
                doorNumber = DEFAULT_DOOR_NUMBER,
                relays = it.relays.map { relay -> relay.toDomain() }
            )
        }
    )
}

fun List<IntercomDto>.toIntercoms(): List<Intercom> {
    return this.flatMap { it.toIntercoms() }
}
