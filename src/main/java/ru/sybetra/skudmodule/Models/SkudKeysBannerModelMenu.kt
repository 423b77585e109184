/*
 * Gson-mapped banner menu entry, where the JSON keys image and banner_text fill the marketplace
 * logo and name.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class SkudKeysBannerModelMenu(
    @SerializedName("id")
    var id: Int,
    @SerializedName("image")
    var marketPlaceLogo: String,
    @SerializedName("banner_text")
    var marketPlaceName: String,
    @SerializedName("link")
    var marketPlaceLink: String
)
