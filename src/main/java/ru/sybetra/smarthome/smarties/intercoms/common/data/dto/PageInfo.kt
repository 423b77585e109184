/*
 * Paging metadata from the list response, with snake_case keys mapped by Gson.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.dto

import com.google.gson.annotations.SerializedName

data class PageInfo(
    val count: Int,
    @field:SerializedName("next_page") val nextPage: Int?,
    @field:SerializedName("prev_page") val prevPage: Int?
)
