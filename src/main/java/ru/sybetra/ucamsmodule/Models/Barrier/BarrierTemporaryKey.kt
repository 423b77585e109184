/*
 * Holds a temporary barrier key that is read from JSON through its SerializedName fields and
 * passed between Android components as a Parcelable. writeToParcel writes the six fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * always change together. CREATOR is the entry point the platform uses to rebuild instances.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BarrierTemporaryKey(
    @SerializedName("id") val id: Int,
    @SerializedName("device_id") val deviceId: Int,
    @SerializedName("device_title") val deviceTitle: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("link") val link: String,
    @SerializedName("title") val title: String
): Parcelable {
    /**
     * Each !! throws a NullPointerException if a null string was written for that field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(deviceId)
        parcel.writeString(deviceTitle)
        parcel.writeString(endDate)
        parcel.writeString(link)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<BarrierTemporaryKey> {
        override fun createFromParcel(parcel: Parcel): BarrierTemporaryKey {
            return BarrierTemporaryKey(parcel)
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<BarrierTemporaryKey?> {
            return arrayOfNulls(size)
        }
    }
}
