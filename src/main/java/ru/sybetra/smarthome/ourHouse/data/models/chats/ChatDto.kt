/*
 * Holds one chat record as Gson reads it from JSON, with every field nullable so keys the server
 * leaves out come back as null.
 */
package ru.sybetra.smarthome.ourHouse.data.models.chats

import com.google.gson.annotations.SerializedName

data class ChatDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("date_created")
    val dateCreated: String? = null,
    @SerializedName("date_updated")
    val dateUpdated: String? = null,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerializedName("company_id")
    val companyId: Int? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("house_id")
    val houseId: Int? = null,
    @SerializedName("chat_link")
    val url: String? = null
)
