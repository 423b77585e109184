/*
 * Gson reads the JSON fields id, username, password, house_id, flat and server into this; house_id
 * is a String while id is an Int.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class SipMonitorDto(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val userName: String,
    @SerializedName("password") val password: String,
    @SerializedName("house_id") val houseId: String,
    @SerializedName("flat") val flat: String,
    @SerializedName("server") val server: String,

    )
