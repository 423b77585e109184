/*
 * Marketplace entry with an ID, logo, name and link, written to a Parcel as one int followed by
 * three strings; MarketPlaceBannerItem embeds these inline in its own parcel.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model

import android.os.Parcel
import android.os.Parcelable

data class MarketPlaceItem(
    val id: Int,
    val logo: String,
    val name: String,
    val link: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(logo)
            writeString(name)
            writeString(link)
        }
    }

    companion object CREATOR : Parcelable.Creator<MarketPlaceItem> {

        override fun createFromParcel(parcel: Parcel): MarketPlaceItem {
            // Reads follow the write order exactly; each !! throws NullPointerException if a
            // string slot holds null.
            return MarketPlaceItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MarketPlaceItem?> {
            return arrayOfNulls(size)
        }
    }
}
