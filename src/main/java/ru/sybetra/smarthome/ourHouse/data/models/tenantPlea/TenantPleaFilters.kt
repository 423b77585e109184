/*
 * Holds the filter values for a plea query, using the same snake_case keys as TenantPleaDto.
 */
package ru.sybetra.smarthome.ourHouse.data.models.tenantPlea

import com.google.gson.annotations.SerializedName

/**
 * Gson skips null properties by default, so unset filters are left out.
 */
data class TenantPleaFilters(
    @SerializedName("status")
    val status: List<Int>? = null,

    @SerializedName("id")
    val id: Any? = null,

    @SerializedName("company_id")
    val company: Int? = null,

    @SerializedName("house_id")
    val house: Int? = null,

    @SerializedName("porch_id")
    val porch: Int? = null,

    @SerializedName("flat_id")
    val flat: Int? = null

)
