/*
 * Parcelable customer record decoded from JSON by matching field names, except address, which Gson
 * reads from the legalAddress key.
 */
package ru.dalmevia.camagentmodule.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Customer(
    val type: String,
    val customerId: Int,
    val name: String,
    val shortName: String,
    val fullName: String,
    val inn: String,
    val okopf: String,
    @SerializedName("legalAddress")
    val address: String
) : Parcelable
