/*
 * Gson envelope for the add-device reply, with the payload under the result key.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class AddDeviceInFolderResponse(
    @SerializedName("result")
    val result: AddDeviceInFolderResult,
)
