/*
 * Gson model of a folder deletion reply, carrying only the deleted flag.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class ResultDeleteFolder(
    @SerializedName("deleted")
    val deleted: Boolean,
)
