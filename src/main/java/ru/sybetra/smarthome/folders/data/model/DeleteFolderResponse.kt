/*
 * Gson wrapper that reads the folder deletion outcome from the JSON "result" key.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class DeleteFolderResponse(
    @SerializedName("result")
    val result: ResultDeleteFolder,
)
