/*
 * Holds the optional company and house ids that ChatsPayload sends to filter chats.
 */
package ru.sybetra.smarthome.ourHouse.data.models.chats

import com.google.gson.annotations.SerializedName

data class ChatsFilters(
    @SerializedName("company_id")
    val companyId: Int? = null,
    @SerializedName("house_id")
    val houseId: Int? = null
)
