/*
 * Request body for an application ticket: house id, porch number, flat as text, and an intercom
 * handset flag.
 */
package ru.dalmevia.camagentmodule.models

import com.google.gson.annotations.SerializedName

data class TicketForApplication(
    @SerializedName("house_id")
    val houseId: Int,
    @SerializedName("porch")
    val porch: Int,
    @SerializedName("flat")
    val flat: String,
    @SerializedName("intercom_handset")
    val intercomHandset: Boolean
)
