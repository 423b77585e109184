/*
 * Pairs ChatsFilters with the page number to fetch, as Gson-serialized JSON.
 */
package ru.sybetra.smarthome.ourHouse.data.models.chats

import com.google.gson.annotations.SerializedName

data class ChatsPayload(
    @SerializedName("filters")
    val filters: ChatsFilters,
    @SerializedName("page")
    val page: Int
)
