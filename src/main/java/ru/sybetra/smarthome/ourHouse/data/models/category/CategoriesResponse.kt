/*
 * Gson-mapped envelope for one page of categories: status, item count, paging position and size,
 * and the CategoryDto items on that page.
 */
package ru.sybetra.smarthome.ourHouse.data.models.category

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON reads as null.
 */
data class CategoriesResponse(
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
    val data: List<CategoryDto>? = null
)
