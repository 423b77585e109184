/*
 * Banner model passed through a Parcel, holding an image, text and a list of MarketPlaceItem
 * entries written into the same parcel after a count.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model

import android.os.Parcel
import android.os.Parcelable

data class MarketPlaceBannerItem(
   val id: Int,
   val image: String,
   val bannerText: String,
   val menu: List<MarketPlaceItem>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(image)
            writeString(bannerText)
            // The size prefix tells createFromParcel how many items to read back; each item is
            // then written inline by calling its own writeToParcel directly.
            writeInt(menu.size)

            menu.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MarketPlaceBannerItem> {

        override fun createFromParcel(parcel: Parcel): MarketPlaceBannerItem {
            return MarketPlaceBannerItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<MarketPlaceItem>().apply {
                    repeat(parcel.readInt()) {
                        add(MarketPlaceItem.createFromParcel(parcel))
                    }
                })
        }

        override fun newArray(size: Int): Array<MarketPlaceBannerItem?> {
            return arrayOfNulls(size)
        }
    }
}
