/*
 * Maps domain device types to UI models that carry a label resource; @JvmName fixes the generated
 * Java class name.
 */
@file:JvmName("FolderDeviceTypeUiKt")

package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType

fun FolderDeviceType.toUi(): FolderDeviceTypeUi = FolderDeviceTypeUi(
    type = this,
    typeStringResId = this.getTypeStringResId()
)

private fun FolderDeviceType.getTypeStringResId(): Int {
    // This when has no else, so a new FolderDeviceType will not compile until it gets a label
    // here; for example, CITY_CAMERA maps to R.string.cameras_on_map.
    return when (this) {
        FolderDeviceType.INTERCOM -> R.string.intercom
        FolderDeviceType.CAMERA -> R.string.camera
        FolderDeviceType.BARRIER -> R.string.title_barrier
        FolderDeviceType.TELEMETRY -> R.string.telemetry
        FolderDeviceType.CITY_CAMERA -> R.string.cameras_on_map
    }
}
