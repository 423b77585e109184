/*
 * Parcelable request record mapped by Gson, whose zero and null defaults let it be built without
 * arguments.
 */
package ru.sybetra.skudmodule.Models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkudRequestModel(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("phone")
    var phone: String? = null
) : Parcelable
