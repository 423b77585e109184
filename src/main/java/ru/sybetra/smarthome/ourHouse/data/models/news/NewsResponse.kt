/*
 * Gson decodes one page of news results: the items under the data key plus paging counters.
 */
package ru.sybetra.smarthome.ourHouse.data.models.news

import com.google.gson.annotations.SerializedName

data class NewsResponse(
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
    val news: List<NewsItemDto>? = null
)
