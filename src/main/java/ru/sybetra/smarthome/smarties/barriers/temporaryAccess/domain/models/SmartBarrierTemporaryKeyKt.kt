/*
 * Converts a Ucams barrier key into the domain key, copying it field by field.
 */
@file:JvmName("SmartBarrierTemporaryKeyKt")

package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.models

import ru.sybetra.ucamsmodule.Models.Barrier.BarrierTemporaryKey

fun BarrierTemporaryKey.toSmartBarrierKey(): SmartBarrierTemporaryKey {
    // Arguments are positional, so reordering the data class fields would silently swap same-typed
    // Strings.
    return SmartBarrierTemporaryKey(
        id, deviceId, deviceTitle, endDate, link, title
    )
}
