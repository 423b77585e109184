/*
 * Groups a meter's model, its number and installation date, and its resources into one value that
 * @Parcelize makes Parcelable.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource

@Parcelize
data class MeterData(
    val model: BleMeterModel,
    val meter: MeterInfo,
    val resources: List<Resource>
) : Parcelable
