/*
 * Holds a temporary key made of an intercom id, an expiry time and a link, and lets Android pass
 * it in a Parcel. Fields are written and read back in one fixed order: id, end time, then link.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class TemporaryKey(
    val intercomId: Int,
    val timeEnd: DateTime,
    val link: String,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, so timeEnd comes before link here.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readSerializable() as DateTime,
        source.readString()!!,
    )

    override fun describeContents() = 0

    /**
     * Any change here must be mirrored in the Parcel constructor, or fields will be read into the
     * wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(intercomId)
        writeSerializable(timeEnd)
        writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemporaryKey> = object : Parcelable.Creator<TemporaryKey> {
            override fun createFromParcel(source: Parcel): TemporaryKey = TemporaryKey(source)
            override fun newArray(size: Int): Array<TemporaryKey?> = arrayOfNulls(size)
        }
    }
}
