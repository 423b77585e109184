/*
 * Holds one page of a paged chat listing: a status, the total count, the current page, the page
 * count and the page size, plus the ChatDto items read from the data key.
 */
package ru.sybetra.smarthome.ourHouse.data.models.chats

import com.google.gson.annotations.SerializedName

data class ChatsResponse(
    @SerializedName("response_status")
    val status: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("page_count")
    val pageCount: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("data")
    val chats: List<ChatDto>
)
