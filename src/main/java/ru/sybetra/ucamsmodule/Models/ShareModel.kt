package ru.sybetra.ucamsmodule.Models

import com.google.gson.annotations.SerializedName

/**
 * An account linked to the user's cameras (parent or child link), as the user_links endpoints
 * list it.
 */
data class ShareModel(
    @SerializedName("date")
    val date: String?,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("username")
    val username: String?,
)
