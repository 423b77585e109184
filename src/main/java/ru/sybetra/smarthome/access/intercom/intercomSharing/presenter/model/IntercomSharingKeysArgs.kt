/*
 * Carries a contract ID and an optional skud ID between Android components as a Parcel, written
 * and read in the same field order.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model

import android.os.Parcel
import android.os.Parcelable

data class IntercomSharingKeysArgs(val contractID: Int, val skudID: Int?): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contractID)
        // Presence flag (1/0) followed by the value when skudID is set
        parcel.apply {
            skudID?.let {
                writeInt(1)
                writeInt(skudID)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<IntercomSharingKeysArgs> {
        /**
         * Reads must mirror writeToParcel: contractID, then the presence flag, then skudID only
         * when the flag is non-zero; for example, 7 followed by 0 yields skudID null.
         */
        override fun createFromParcel(parcel: Parcel) = IntercomSharingKeysArgs(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<IntercomSharingKeysArgs?> = arrayOfNulls(size)

    }

}
