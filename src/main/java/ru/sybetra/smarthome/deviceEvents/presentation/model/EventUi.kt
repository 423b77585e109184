/*
 * Carries one device event's display data and writes it to a Parcel field by field. The nested
 * Creator reads the same fields back in the same order to rebuild an equal EventUi.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsType

data class EventUi(
    val id: String,
    val date: String,
    val time: String,
    val previewUrl: String,
    @StringRes val titleId: Int,
    val type: DeviceEventsType = DeviceEventsType.INTERCOM,
    val address: String,
    val url: String,
    val cameraNum: String,
    val archiveTime: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(date)
        writeString(time)
        writeString(previewUrl)
        writeInt(titleId)
        // The enum is stored by its name, and valueOf throws IllegalArgumentException if the name
        // read back matches no constant.
        writeString(type.name)
        writeString(address)
        writeString(url)
        writeString(cameraNum)
        writeLong(archiveTime)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EventUi> {
        override fun createFromParcel(parcel: Parcel): EventUi = with(parcel) {
            // Reads must follow writeToParcel's order exactly. Each !! throws if a string comes
            // back null, which matching writes of these non-null fields never produce.
            EventUi(
                id = readString()!!,
                date = readString()!!,
                time = readString()!!,
                previewUrl = readString()!!,
                titleId = readInt(),
                type = DeviceEventsType.valueOf(readString()!!),
                address = readString()!!,
                url = readString()!!,
                cameraNum = readString()!!,
                archiveTime = readLong()
            )
        }

        override fun newArray(size: Int): Array<EventUi?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventUi> = Creator()
    }
}
