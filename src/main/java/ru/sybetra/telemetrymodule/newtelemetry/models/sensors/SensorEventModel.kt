/*
 * Holds one sensor event whose JSON keys are mapped by Gson annotations, and makes it Parcelable
 * so Android can pass it between components, with Creator rebuilding it from the parcel.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.sensors

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SensorEventModel(@SerializedName("id") val id: Int,
                            @SerializedName("message") val message: String,
                            @SerializedName("created") val created: String) : Parcelable {

    /**
     * The write order of id, message and created must match the reads in Creator.createFromParcel,
     * or every later field is read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(message)
        parcel.writeString(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SensorEventModel> {
        override fun createFromParcel(parcel: Parcel): SensorEventModel {
            // The !! throws a NullPointerException if the parcel holds a null string, because
            // message and created are non-null.
            return SensorEventModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SensorEventModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorEventModel> = Creator()
    }
}
