/*
 * Immutable phone-login arguments; @Parcelize generates the Parcelable code, so the whole object
 * can travel in a Bundle.
 */
package ru.sybetra.smarthome.authorization.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneAuthorizationNavArgs(
    val phone: String,
    val phoneForCall: String,
    val requestId: String,
    val timeout: Int
) : Parcelable
