package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Модель счетчика
 * */
@Parcelize
data class BleMeterModel(
    val id: Int,
    val name: String,
    val brand: String
) : Parcelable
