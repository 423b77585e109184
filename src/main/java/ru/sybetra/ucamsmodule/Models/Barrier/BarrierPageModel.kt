/*
 * Paging details for a JSON reply: next and previous may be null, and page_size maps to pageSize.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

import com.google.gson.annotations.SerializedName

data class BarrierPageModel (
    val current: Int,
    val next: Int?,
    val previous: Int?,
    val all: Int,
    @SerializedName("page_size") val pageSize: Int
)
