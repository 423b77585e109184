/*
 * Parcelable UI model of a relay; deviceState defaults to DeviceState.DEFAULT when a caller gives
 * none.
 */
package ru.sybetra.smarthome.folders.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.sybetra.smarthome.compose.components.device.DeviceState

@Parcelize
data class RelayUi(
    val name: String,
    val number: Int,
    val deviceState: DeviceState = DeviceState.DEFAULT
) : Parcelable
