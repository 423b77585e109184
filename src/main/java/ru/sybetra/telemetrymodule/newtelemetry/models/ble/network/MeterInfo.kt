/*
 * Holds a meter's number and installation date, read from date_installation by Gson, and is
 * Parcelable through @Parcelize.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MeterInfo(val number: String, @SerializedName("date_installation") val dateInstallation: Double) : Parcelable
