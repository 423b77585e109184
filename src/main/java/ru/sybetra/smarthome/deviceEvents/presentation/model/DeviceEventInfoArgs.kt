/*
 * Lets one EventUi travel through a Parcel. The bytes are exactly the wrapped event's, because
 * writing and reading are both handed to EventUi's own methods.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceEventInfoArgs(
    val eventUi: EventUi
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        eventUi.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeviceEventInfoArgs> {
        override fun createFromParcel(parcel: Parcel): DeviceEventInfoArgs {
            return DeviceEventInfoArgs(
                eventUi = EventUi.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeviceEventInfoArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceEventInfoArgs> = Creator()
    }
}
