/*
 * Gson request body that wraps one TenantPleaData under the JSON key data.
 */
package ru.sybetra.smarthome.ourHouse.data.models.tenantPlea

import com.google.gson.annotations.SerializedName

data class CreateTenantPleaPayload(
    @SerializedName("data")
    val data: TenantPleaData
)
