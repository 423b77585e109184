/*
 * A favourite barrier, keyed by device id; module_id may be null or absent.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

import com.google.gson.annotations.SerializedName

data class FavouriteBarrier(
    @SerializedName("device_id") val deviceId: Int,
    @SerializedName("module_id") val moduleId: Int?,
)
