/*
 * Immutable Parcelable value whose parcel code is generated by Parcelize, so house, address, flat
 * and attempt fields can be passed in an Android Bundle.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StartHandsetCallArgs(
    val houseId: Int,
    val fullAddress: String,
    val flat: String,
    val isAccessRestricted: Boolean,
    val secondsUntilNextAttempt: Int?,
) : Parcelable
