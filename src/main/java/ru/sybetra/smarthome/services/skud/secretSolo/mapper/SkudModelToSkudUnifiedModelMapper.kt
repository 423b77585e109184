/*
 * Expands one SkudModel into a flat list of SkudUnifiedModel entries: first the main entry, then
 * one entry for each relay. Every entry copies the shared access fields from the source model.
 * Relay entries take their address and door number from the relay, and they have an empty camera
 * number. A null custom name falls back to the network custom name.
 */
package ru.sybetra.smarthome.services.skud.secretSolo.mapper

import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.smarthome.services.skud.secretSolo.model.SkudUnifiedModel

/**
 * Door number given to the main, non-relay entry.
 */
const val DEFAULT_DOOR_NUMBER = 0

fun SkudModel.toSkudUnifiedModels(): List<SkudUnifiedModel> {
    val models = mutableListOf<SkudUnifiedModel>()
    models.add(
        SkudUnifiedModel(
            id = id,
            contractId = contractId,
            roleType = roleType,
            cameraNumber = cameraNumber ?: "",
            isCameraDisabled = isCameraDisabled,
            address = address,
            isDisabled = isDisabled,
            isShared = isShared,
            noSound = isNoSound,
            openTypeInTalk = openTypeInTalk,
            openType = openType,
            dtmfCode = dtmfCode ?: "",
            inactivityReason = inactivityReason,
            house = house,
            hasFaceDetect = isHasFaceDetect,
            isFav = isFav,
            customName = customName ?: networkCustomName,
            networkCustomName = networkCustomName,
            supportsKeyRecording = supportsKeyRecording,
            supportsSipMonitors = isSupportsSipMonitors,
            isBleSupported = isBleSupported,
            scope = scope,
            doorNumber = DEFAULT_DOOR_NUMBER
        )
    )
    // With null relays the list holds only the main entry. With two relays it holds three entries,
    // in relay order, after the main one.
    relays?.forEach {
        models.add(
            SkudUnifiedModel(
                id = id,
                contractId = contractId,
                roleType = roleType,
                cameraNumber = "",
                isCameraDisabled = isCameraDisabled,
                address = it.name,
                isDisabled = isDisabled,
                isShared = isShared,
                noSound = isNoSound,
                openTypeInTalk = openTypeInTalk,
                openType = openType,
                dtmfCode = dtmfCode ?: "",
                inactivityReason = inactivityReason,
                house = house,
                hasFaceDetect = isHasFaceDetect,
                isFav = isFav,
                customName = customName ?: networkCustomName,
                networkCustomName = networkCustomName,
                supportsKeyRecording = supportsKeyRecording,
                supportsSipMonitors = isSupportsSipMonitors,
                isBleSupported = isBleSupported,
                scope = scope,
                doorNumber = it.number
            )
        )
    }
    return models
}
