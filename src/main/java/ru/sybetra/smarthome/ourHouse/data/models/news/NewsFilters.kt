/*
 * Gson writes these optional company, house, porch and flat ids under snake_case keys to narrow a
 * news query.
 */
package ru.sybetra.smarthome.ourHouse.data.models.news

import com.google.gson.annotations.SerializedName

data class NewsFilters(
    @SerializedName("company_id")
    val companyId: Int? = null,
    @SerializedName("house_id")
    val houseId: Int? = null,
    @SerializedName("porch_id")
    val porchId: Int? = null,
    @SerializedName("flat_id")
    val flatId: Int? = null
)
