/*
 * Gson object whose single field, statusId, is written under the JSON key status.
 */
package ru.sybetra.smarthome.ourHouse.data.models.tenantPlea

import com.google.gson.annotations.SerializedName

data class StatusData(
    @SerializedName("status") val statusId: Int
)
