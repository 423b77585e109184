/*
 * Gson maps snake_case JSON keys onto these fields; a missing expires_at leaves expiresAt null.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class SkudSharedAccessUserDto(
    @SerializedName("access_id")
    val accessId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("date_created")
    val dateCreated: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("expires_at")
    val expiresAt: String? = null,
)
