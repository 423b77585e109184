/*
 * Holds a promo banner with the same JSON keys and fields as the profile banner, and is Parcelable
 * for passing in Bundles.
 */
package ru.sybetra.smarthome.profile.profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoBannerModel(
    @SerializedName("image")
    val imageUrl : String,

    @SerializedName("banner_text")
    val title : String,

    @SerializedName("link")
    val webPageUrl : String,
) : Parcelable
