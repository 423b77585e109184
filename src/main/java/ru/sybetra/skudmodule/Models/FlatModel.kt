package ru.sybetra.skudmodule.Models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property; a new property needs a parcelable type.
 */
@Parcelize
data class FlatModel(
    val login: String,
    val skud: Int, // id - СКУДа
    val house: Int, // id - дома
    val flat: String, // имя квартиры
    val addr: String, // Адрес
    val id: String
): Parcelable
