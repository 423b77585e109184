/*
 * Request body for one page of categories: the filters and page number are required, and the user
 * id is optional.
 */
package ru.sybetra.smarthome.ourHouse.data.models.category

import com.google.gson.annotations.SerializedName

data class CategoryPayload(
    @SerializedName("filters") val filters: CategoryFilters,
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("page") val page: Int,
)
