/*
 * Gson request body that pairs TenantPleaFilters with a StatusData and an order_by list of
 * strings.
 */
package ru.sybetra.smarthome.ourHouse.data.models.tenantPlea

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null and have no defaults, so callers must supply each one.
 */
data class CancelTenantPleaPayload(
    @SerializedName("filters")
    val filter: TenantPleaFilters,
    @SerializedName("data")
    val data: StatusData,
    @SerializedName("order_by")
    val ordering: List<String>
)
