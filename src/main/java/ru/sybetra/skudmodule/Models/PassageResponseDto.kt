/*
 * Gson parses one page of passages into this: total count, current page, page count, page size and
 * that page's results.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class PassageResponseDto(
    @SerializedName("count") val count: Int,
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("page_count") val pageCount: Int,
    @SerializedName("page_size") val pageSize: Int,
    @SerializedName("results") val results: List<PassageDto>
)
