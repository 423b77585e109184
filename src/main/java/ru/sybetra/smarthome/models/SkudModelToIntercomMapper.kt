/*
 * Converts a SkudModel into Intercom entries, either as one entry that carries its relays or as a
 * flat list where each relay becomes its own entry. Both builders copy the same device fields and
 * turn a null camera number into an empty string. They also fill customName from networkCustomName
 * when it is null, so title gives the same result either way.
 */
package ru.sybetra.smarthome.models

import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.Models.SkudRelayDto

const val DEFAULT_DOOR_NUMBER = 0

fun SkudModel.toIntercoms(): List<Intercom> {
    val result = mutableListOf<Intercom>()

    result.add(Intercom(
        id = this.id,
        cameraNumber = this.cameraNumber ?: "",
        address = this.address,
        isDisabled = this.isDisabled,
        noSound = this.isNoSound,
        inactivityReason = this.inactivityReason,
        house = this.house,
        hasFaceDetect = this.isHasFaceDetect,
        isFav = this.isFav,
        customName = this.customName ?: networkCustomName,
        networkCustomName = this.networkCustomName,
        supportsKeyRecording = this.supportsKeyRecording,
        isBleSupported = this.isBleSupported,
        supportsSipMonitors = this.isSupportsSipMonitors,
        scope = this.scope,
        isCameraDisabled = this.isCameraDisabled,
        doorNumber = DEFAULT_DOOR_NUMBER,
        relays = this.relays.map { it.toDomain() }
    ))

    return result
}

/**
 * Produces the main entry at door 0 with no nested relays, followed by one entry per relay.
 */
fun SkudModel.toWidgetIntercoms(): List<Intercom> {
    val intercoms = mutableListOf<Intercom>()

    // Main intercom
    intercoms.add(
        Intercom(
            id = this.id,
            cameraNumber = this.cameraNumber ?: "",
            address = this.address,
            isDisabled = this.isDisabled,
            noSound = this.isNoSound,
            inactivityReason = this.inactivityReason,
            house = this.house,
            hasFaceDetect = this.isHasFaceDetect,
            isFav = this.isFav,
            customName = this.customName ?: networkCustomName,
            networkCustomName = this.networkCustomName,
            supportsKeyRecording = this.supportsKeyRecording,
            isBleSupported = this.isBleSupported,
            supportsSipMonitors = this.isSupportsSipMonitors,
            scope = this.scope,
            isCameraDisabled = this.isCameraDisabled,
            doorNumber = DEFAULT_DOOR_NUMBER,
            relays = emptyList()
        )
    )

    // Relay entries reuse the device id but take the relay name as address, an empty camera number
    // and the relay number as door. For example, id 7 with relays Gate 1 and Door 2 gives unique
    // ids 7-0, 7-1 and 7-2. A null relay list leaves only the main entry.
    this.relays?.forEach { relay ->
        intercoms.add(
            Intercom(
                id = this.id,
                cameraNumber = "",
                address = relay.name,
                isDisabled = this.isDisabled,
                noSound = this.isNoSound,
                inactivityReason = this.inactivityReason,
                house = this.house,
                hasFaceDetect = this.isHasFaceDetect,
                isFav = this.isFav,
                customName = this.customName ?: networkCustomName,
                networkCustomName = this.networkCustomName,
                supportsKeyRecording = this.supportsKeyRecording,
                isBleSupported = this.isBleSupported,
                supportsSipMonitors = this.isSupportsSipMonitors,
                scope = this.scope,
                isCameraDisabled = this.isCameraDisabled,
                doorNumber = relay.number,
                relays = emptyList()
            )
        )
    }

    return intercoms
}

/**
 * Copies only name and number into the Parcelable Relay.
 */
fun SkudRelayDto.toDomain(): Relay {
    return Relay(
        name = this.name,
        number = this.number
    )
}
