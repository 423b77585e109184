/*
 * Converts a key DTO into the domain BleSkudKey, with the caller supplying the uuid and,
 * optionally, the related id.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data.mapper

import ru.sybetra.skudmodule.Models.BleSkudKeyDto
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey

/**
 * Every key mapped from a DTO gets this fixed value, whatever the DTO holds.
 */
private const val DEFAULT_PREFERRED_RSSI = -72

fun BleSkudKeyDto.toBleSkudKey(
    uuid: String,
    relatedSkudId: Int? = null
) = BleSkudKey(
    uuid = uuid,
    relatedSkudId = relatedSkudId,
    key = keyId,
    code = code,
    preferredRssi = DEFAULT_PREFERRED_RSSI
)
