/*
 * Holds a Gson-parsed page of city cameras: a count plus the listed device entries.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class ResultCityCameras(
    @SerializedName("count")
    val count: Int,
    @SerializedName("devices")
    val devices: List<AvailableFolderDeviceDto.CityCamera>,
)
