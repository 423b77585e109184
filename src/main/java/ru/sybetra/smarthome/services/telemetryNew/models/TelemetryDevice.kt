/*
 * Describes one telemetry device and lets it pass between Android components as a Parcelable,
 * where the writer and the creator must agree on one field order.
 */
package ru.sybetra.smarthome.services.telemetryNew.models

import android.os.Parcel
import android.os.Parcelable

data class TelemetryDevice(
    val name: String,
    val batteryLevel: Int?,
    val address: String,
    val number: Int,
    val type: String,
    val isOn: Boolean
) : Parcelable{

    /**
     * Field order here must match the reads in createFromParcel, since the parcel holds bare
     * values without names; isOn is written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A presence flag precedes the optional battery level
        batteryLevel?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(address)
        parcel.writeInt(number)
        parcel.writeString(type)
        parcel.writeInt(if (isOn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelemetryDevice> {
        override fun createFromParcel(parcel: Parcel): TelemetryDevice {
            // Arguments are evaluated left to right, so each read takes the next value in write
            // order; a battery flag of 1 followed by 75 gives 75, a flag of 0 gives null, and a
            // null string for name, address or type throws at the !! operator.
            return TelemetryDevice(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TelemetryDevice?> {
            return arrayOfNulls(size)
        }
    }
}
