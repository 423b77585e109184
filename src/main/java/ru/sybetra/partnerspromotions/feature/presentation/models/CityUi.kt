/*
 * A parcelable city with an id and a name. writeToParcel writes the id, then the name, and CREATOR
 * reads them back in the same order.
 */
package ru.sybetra.partnerspromotions.feature.presentation.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Город
 * @property id Идентификатор города
 * @property name Название города
 * */
internal data class CityUi(
    val id: Int,
    val name: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeInt(id)
            writeString(name)
        }

    companion object CREATOR : Parcelable.Creator<CityUi> {
        /**
         * Reading in any other order would mix up the values. A null name string in the parcel
         * throws on the !! check.
         */
        override fun createFromParcel(source: Parcel) = CityUi(
            id = source.readInt(),
            name = source.readString()!!
        )

        override fun newArray(size: Int): Array<CityUi?> = arrayOfNulls(size)
    }
}
