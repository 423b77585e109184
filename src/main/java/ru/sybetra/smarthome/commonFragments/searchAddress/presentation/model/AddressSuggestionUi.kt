/*
 * Holds one address suggestion in a form that can be put into a Bundle; only houseNumber may be
 * null.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressSuggestionUi(
    val full: String,
    val shortened: String,
    val houseNumber: String?,
    val cityOrSettlement: String,
    val fiasId: String,
) : Parcelable
