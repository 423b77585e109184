/*
 * Parcelable holder of a folder's id, name, device count and favorite flag for editing.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditFolderArgs(
    val id: Int,
    val name: String,
    val countDevices: Int,
    val isFavorite: Boolean,
) : Parcelable
