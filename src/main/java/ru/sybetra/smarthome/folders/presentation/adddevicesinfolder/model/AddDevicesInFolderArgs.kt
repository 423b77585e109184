/*
 * Parcelable arguments for opening the add-devices screen; @Parcelize generates the parceling
 * code, so every field type must also be parcelable.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.sybetra.smarthome.folders.presentation.model.ChangedDevices

@Parcelize
data class AddDevicesInFolderArgs(
    val folderId: Int?,
    val initialSelectedDevicesCount: Int,
    val changedDevices: ChangedDevices,
    val isSendSelectedDevicesOnEditScreen: Boolean
) : Parcelable
