/*
 * Holds one page of the plea list reply as Gson reads it. Every field defaults to null, so a
 * missing key leaves that field null.
 */
package ru.sybetra.smarthome.ourHouse.data.models.tenantPlea

import com.google.gson.annotations.SerializedName

data class TenantPleaResponse(
    @SerializedName("response_status")
    val status: Int? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("current_page")
    val currentPage: Int? = null,
    @SerializedName("page_count")
    val pageCount: Int? = null,
    @SerializedName("page_size")
    val pageSize: Int? = null,
    @SerializedName("data")
    val data: List<TenantPleaDto>? = null,
)
