package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Arguments of IntercomSharingKeysFragment (nav key "screen_info"): the intercom whose access is
 * shared and its address for the title. (The current shape; IntercomSharingKeysArgs.kt in this
 * folder holds the older contract/skud one.)
 */
data class IntercomSharingKeysArgs(val intercomId: Int, val address: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intercomId)
        parcel.writeString(address)
    }

    companion object CREATOR : Parcelable.Creator<IntercomSharingKeysArgs> {
        override fun createFromParcel(parcel: Parcel) = IntercomSharingKeysArgs(
            parcel.readInt(),
            parcel.readString().orEmpty()
        )

        override fun newArray(size: Int): Array<IntercomSharingKeysArgs?> = arrayOfNulls(size)
    }
}
