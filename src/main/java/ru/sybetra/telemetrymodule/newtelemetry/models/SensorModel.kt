/*
 * Holds one sensor parsed by Gson, with the JSON keys device_link, c_obj and string_view filling
 * type, contractObjectId and address, and passable as a Parcelable.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SensorModel(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("device_link") val type: Int,
    @SerializedName("c_obj") val contractObjectId: Int?,
    @SerializedName("string_view") val address: String?,
) : Parcelable {

    /**
     * Title and address may be null, since writeString accepts null and readString returns it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(type)
        // A presence flag precedes the optional contract object id
        contractObjectId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SensorModel> {
        override fun createFromParcel(parcel: Parcel): SensorModel {
            // Reads in write order; the flag picks null for 0 or reads the next int, so a
            // contractObjectId of 12 travels as 1 then 12, and null as a lone 0.
            return SensorModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SensorModel?> {
            return arrayOfNulls(size)
        }
    }
}
