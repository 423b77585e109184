/*
 * Describes one sensor whose JSON keys are mapped by Gson onto Kotlin names that differ from them:
 * device_link becomes type, c_obj becomes contractObjectId and string_view becomes address. It is
 * Parcelable, so writeToParcel and Creator.createFromParcel must agree field by field and in the
 * same order.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.sensors

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SensorModel(@SerializedName("id") val id: Int,
                       @SerializedName("title") val title: String?,
                       @SerializedName("device_link") val type: Int,
                       @SerializedName("c_obj") val contractObjectId: Int?,
                       @SerializedName("string_view") val address: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        // writeString accepts null, so the nullable title and address need no presence flag,
        // unlike the nullable Int.
        parcel.writeString(this.title)
        parcel.writeInt(this.type)
        // Presence flag, then the value only when it is set
        val contractObjectId = this.contractObjectId
        if (contractObjectId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contractObjectId)
        }
        parcel.writeString(this.address)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SensorModel> {
        /**
         * Reads in write order; a contractObjectId flag of 0 gives null and consumes no value,
         * while a flag of 1 followed by 42 gives 42, so address is read from the right spot.
         */
        override fun createFromParcel(parcel: Parcel): SensorModel {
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorModel> = Creator()
    }
}
