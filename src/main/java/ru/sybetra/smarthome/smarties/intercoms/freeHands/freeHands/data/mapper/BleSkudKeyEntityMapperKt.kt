/*
 * Maps keys both ways between the stored entity and the domain BleSkudKey, copying the five shared
 * fields unchanged.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data.mapper

import ru.sybetra.skudmodule.Models.BleSkudKeyEntity
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey

fun BleSkudKeyEntity.toBleSkudKey() = BleSkudKey(
    uuid = this.uuid,
    relatedSkudId = this.relatedSkudId,
    key = this.key,
    code = this.code,
    preferredRssi = this.preferredRssi
)

/**
 * userLogin comes from the caller, not from the key, and mapping back through toBleSkudKey drops
 * it.
 */
fun BleSkudKey.toBleSkudKeyEntity(userLogin: String) = BleSkudKeyEntity(
    userLogin = userLogin,
    uuid = this.uuid,
    relatedSkudId = this.relatedSkudId,
    key = this.key,
    code = this.code,
    preferredRssi = this.preferredRssi
)
