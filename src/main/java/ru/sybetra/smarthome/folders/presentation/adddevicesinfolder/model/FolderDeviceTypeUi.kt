/*
 * Pairs a domain device type with its label's string resource id, which lint checks through
 * @StringRes.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model

import androidx.annotation.StringRes
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType

data class FolderDeviceTypeUi(
    val type: FolderDeviceType,
    @param:StringRes val typeStringResId: Int
)
