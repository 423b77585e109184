package ru.sybetra.skudmodule.Models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property; a new property needs a parcelable type.
 */
@Parcelize
data class FlatModel(
    val login: String,
    val skudName: String, // intercom title (the calls-from-intercoms screens show it)
    val skud: Int, // id - СКУДа
    val house: Int, // id - дома
    val flat: String, // имя квартиры
    val addr: String, // Адрес
    val imageUrl: String, // intercom preview picture
    val id: String
): Parcelable {
    /** The form the blacklist table stores and reads back (no title, no picture). */
    constructor(login: String, skud: Int, house: Int, flat: String, addr: String, id: String) :
        this(login, "", skud, house, flat, addr, "", id)
}
