package ru.sybetra.smarthome.smarties.intercoms.personal.details.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalmevia.camagentmodule.models.Device

@Parcelize
data class PersonalIntercomDetails(
    val intercomId: Int,
    val intercomTitle: String?,
    val intercomAddress: String,
    val imageUrl: String?,
    val camAgentDevice: Device,
) : Parcelable
