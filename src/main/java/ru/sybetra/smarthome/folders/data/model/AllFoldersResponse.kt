/*
 * Gson envelope for the folder list, read from the result key as FolderDto items.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class AllFoldersResponse(
    @SerializedName("result")
    val result: List<FolderDto>,
)
