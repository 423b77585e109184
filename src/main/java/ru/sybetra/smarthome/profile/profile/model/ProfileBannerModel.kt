/*
 * Holds a profile banner read by Gson from the JSON keys image, banner_text and link, and is
 * Parcelable for passing in Bundles.
 */
package ru.sybetra.smarthome.profile.profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileBannerModel(
    @SerializedName("image")
    val imageUrl : String,

    @SerializedName("banner_text")
    val title : String,

    @SerializedName("link")
    val webPageUrl : String,
) : Parcelable
