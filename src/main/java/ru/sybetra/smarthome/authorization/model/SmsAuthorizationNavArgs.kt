package ru.sybetra.smarthome.authorization.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsAuthorizationNavArgs(
    val phone: String,
    val countryId: Int,
    val timeout: Int
) : Parcelable
