/*
 * Carries two lists of folder devices, one selected and one unselected, through an Android Parcel.
 * writeToParcel stores each list as a count followed by its items, and CREATOR reads them back in
 * exactly that order, so both sides must change together.
 */
package ru.sybetra.smarthome.folders.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class ChangedDevices(
    val selectedDevices: List<FolderDeviceUi>,
    val unselectedDevices: List<FolderDeviceUi>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells createFromParcel how many items to read before the second list begins.
        dest.writeInt(selectedDevices.size)
        selectedDevices.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(unselectedDevices.size)
        unselectedDevices.forEach { dest.writeParcelable(it, flags) }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<ChangedDevices> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ChangedDevices {
            val selectedDevicesSize = parcel.readInt()
            val selectedDevices = ArrayList<FolderDeviceUi?>(selectedDevicesSize)
            repeat(selectedDevicesSize) {
                selectedDevices.add(parcel.readParcelable(ChangedDevices::class.java.classLoader))
            }
            val unselectedDevicesSize = parcel.readInt()
            val unselectedDevices = ArrayList<FolderDeviceUi?>(unselectedDevicesSize)
            repeat(unselectedDevicesSize) {
                unselectedDevices.add(
                    parcel.readParcelable(ChangedDevices::class.java.classLoader)
                )
            }
            // The lists were built with nullable elements, so this cast to the non-null list type
            // is unchecked, hence the suppression above.
            return ChangedDevices(
                selectedDevices as List<FolderDeviceUi>,
                unselectedDevices as List<FolderDeviceUi>
            )
        }

        override fun newArray(size: Int): Array<ChangedDevices?> {
            return arrayOfNulls(size)
        }
    }
}
