/*
 * Passes the CamAgent SDK device list as navigation arguments through a hand-written Parcelable
 * contract. writeToParcel writes the count and then each device, and Creator reads the count and
 * then that many devices, so both sides must keep the same order.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.main.domain

import android.os.Parcel
import android.os.Parcelable

import ru.dalmevia.camagentmodule.models.Device

/**
 * Аргументы маршрута для навигации к списку домофонов.
 *
 * @property camAgentDevices Список устройств для CamAgent SDK.
 */
data class PersonalIntercomsNavArgs(
    val camAgentDevices: List<Device>
) : Parcelable {
    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items to read; two devices are
        // written as 2, device, device.
        dest.writeInt(camAgentDevices.size)

        camAgentDevices.forEach { dest.writeParcelable(it, flags) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PersonalIntercomsNavArgs> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PersonalIntercomsNavArgs {
            val devicesSize = parcel.readInt()

            return PersonalIntercomsNavArgs(
                camAgentDevices = List(size = devicesSize) {
                    parcel.readParcelable<Device>(PersonalIntercomsNavArgs::class.java.classLoader)
                } as List<Device>
            )
        }

        override fun newArray(size: Int): Array<PersonalIntercomsNavArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalIntercomsNavArgs> = Creator()
    }
}
