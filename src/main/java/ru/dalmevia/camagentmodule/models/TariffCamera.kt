/*
 * Describes one camera in a tariff and is parcelable through Parcelize; Gson maps the ucams_id,
 * is_archive, is_deleted and cost keys.
 */
package ru.dalmevia.camagentmodule.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TariffCamera(
    val id: Int,
    @SerializedName("ucams_id")
    val idUcams: Int,
    val name: String,
    val dvr_hours: Int,
    @SerializedName("is_archive")
    val hasArchive: Boolean = false,
    @SerializedName("is_deleted")
    val isDeleted: Boolean = false,
    @SerializedName("cost")
    val price: Int = -1,
    val features: List<String> = emptyList()
) : Parcelable
