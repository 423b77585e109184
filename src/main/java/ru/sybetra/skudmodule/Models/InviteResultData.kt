/*
 * Gson reads a token and a url link from JSON into this.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class InviteResultData(
    @SerializedName("token") val token: String,
    @SerializedName("url") val url: String // Ссылка
)
