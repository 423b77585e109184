/*
 * Paging data for a folder's device list: the current page number and nullable previous and next
 * page numbers.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class DeviceInFolderPageInfo(
    @SerializedName("page")
    val page: Int,
    @SerializedName("prev_page")
    val prevPage: Int?,
    @SerializedName("next_page")
    val nextPage: Int?,
)
