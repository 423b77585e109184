/*
 * Holds the JSON body for the plea list request. Gson writes each field under its snake_case key,
 * such as order_by.
 */
package ru.sybetra.smarthome.ourHouse.data.models.tenantPlea

import com.google.gson.annotations.SerializedName

data class TenantPleaPayload(
    @SerializedName("order_by")
    val ordering: List<String>,
    @SerializedName("filters")
    val filter: TenantPleaFilters,
    @SerializedName("extra")
    val includes: List<String>,
    @SerializedName("page")
    val page: Int,
)
