/*
 * Gson-mapped banner payload holding an image, banner text and a menu list of
 * SkudKeysBannerModelMenu entries.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class SkudKeysBannerModel(
    @SerializedName("id")
    var id: Int,
    @SerializedName("image")
    var image: String,
    @SerializedName("banner_text")
    var bannerText: String,
    @SerializedName("menu")
    var menu: List<SkudKeysBannerModelMenu>
)
