/*
 * Gson writes this request body: a NewsFilters object, ordering and extra string lists, and the
 * page number.
 */
package ru.sybetra.smarthome.ourHouse.data.models.news

import com.google.gson.annotations.SerializedName

data class NewsPayload(
    @SerializedName("filters")
    val filters: NewsFilters,
    @SerializedName("order_by")
    val orderBy: List<String>,
    @SerializedName("extra")
    val extra: List<String>,
    @SerializedName("page")
    val page: Int
)
