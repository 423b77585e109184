/*
 * Holds one search result read by Gson: phone, porch, house view, whether to create a ticket, and
 * the house id.
 */
package ru.dalmevia.camagentmodule.models

import com.google.gson.annotations.SerializedName

data class SearchProvResponse(
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("porch")
    var porch: String = "",
    @SerializedName("house_view")
    var houseView: String = "",
    @SerializedName("create_ticket")
    var createTicket: Boolean = false,
    @SerializedName("house_id")
    var houseId: Int = -1
)
