/*
 * Holds a Parcelable pair of name and number. The Parcel constructor reads the name and then the
 * number, in the same order writeToParcel writes them, and forces the name non-null.
 */
package ru.sybetra.smarthome.models

import android.os.Parcel
import android.os.Parcelable

data class Relay(
    val name: String,
    val number: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Relay> {
        override fun createFromParcel(parcel: Parcel): Relay {
            return Relay(parcel)
        }

        override fun newArray(size: Int): Array<Relay?> {
            return arrayOfNulls(size)
        }
    }
}
