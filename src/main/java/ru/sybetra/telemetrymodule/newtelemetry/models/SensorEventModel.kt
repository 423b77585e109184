/*
 * Holds one sensor event that Gson fills from the JSON keys id, message and created, and that can
 * also travel as a Parcelable.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SensorEventModel(
    @SerializedName("id") val id: Int,
    @SerializedName("message") val message: String,
    @SerializedName("created") val created: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(message)
        parcel.writeString(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SensorEventModel> {
        /**
         * Reads id, message and created left to right in the order writeToParcel writes them; a
         * null message or created in the parcel throws at the !! operator.
         */
        override fun createFromParcel(parcel: Parcel): SensorEventModel {
            return SensorEventModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SensorEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
