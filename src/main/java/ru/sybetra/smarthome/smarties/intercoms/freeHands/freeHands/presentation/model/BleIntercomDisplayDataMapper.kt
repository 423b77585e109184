/*
 * Converts an Intercom into the parcelable BleIntercomDisplayData, copying its title, address and
 * door number unchanged.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model

import ru.sybetra.smarthome.models.Intercom

/**
 * Мапит модель [Intercom] в более простую [BleIntercomDisplayData].
 */
fun Intercom.toBleIntercomDisplayData(): BleIntercomDisplayData {
    // A null previewUrl becomes an empty string, because imageUrl is non-nullable.
    return BleIntercomDisplayData(
        title = title,
        address = address,
        doorNumber = doorNumber,
        imageUrl = previewUrl.orEmpty(),
    )
}
