/*
 * Parcelable resource descriptor; Gson reads shortTitle from JSON key short_title.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code.
 */
@Parcelize
data class Resource(
    val id: Int,
    val title: String,
    @SerializedName("short_title") val shortTitle: String
) : Parcelable
