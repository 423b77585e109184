/*
 * Holds one temporary intercom access as a domain object that Android can pass inside a Parcel.
 * Its fields are written to the Parcel and read back in one fixed order, and the access token is
 * derived from the share link.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class TemporaryAccess(
    val intercomId: Int,
    val intercomTitle: String?,
    val intercomAddress: String,
    val imageUrl: String?,
    val link: String,
    val timeEnd: DateTime,
) : Parcelable {

    /**
     * Returns everything after the first "token=" in the link, so "…?token=abc" gives "abc". If
     * the link has no "token=", the whole link comes back unchanged.
     */
    val token: String
        get() = link.substringAfter("token=")

    /**
     * Reads fields in exactly the order writeToParcel writes them. The non-null asserts on the
     * address and link throw if a null was stored there.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString()!!,
        source.readString(),
        source.readString()!!,
        source.readSerializable() as DateTime,
    )

    override fun describeContents() = 0

    /**
     * Must keep the same field order as the Parcel constructor. timeEnd is written as a
     * Serializable object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(intercomId)
        writeString(intercomTitle)
        writeString(intercomAddress)
        writeString(imageUrl)
        writeString(link)
        writeSerializable(timeEnd)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TemporaryAccess> = object : Parcelable.Creator<TemporaryAccess> {
            override fun createFromParcel(source: Parcel): TemporaryAccess = TemporaryAccess(source)
            override fun newArray(size: Int): Array<TemporaryAccess?> = arrayOfNulls(size)
        }
    }
}
