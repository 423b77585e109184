/*
 * Models a device catalog entry that Gson fills from JSON and Android passes between components as
 * a Parcelable. Its menu items are walked through by their order values. writeToParcel and CREATOR
 * must keep one field sequence: id, name, image, two flags as ints, location, menu count, each
 * menu item, then the type name.
 */
package ru.dalmevia.camagentmodule.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceCatalog(
    val id: Int,
    val name: String,
    @SerializedName("image_url") val image: String,
    @SerializedName("has_qr") val hasQr: Boolean,
    @SerializedName("has_wifi") val hasWifi: Boolean,
    @SerializedName("device_location") val deviceLocation: String?,
    val menu: List<Menu>,
    var devType: DeviceType = DeviceType.UNKNOWN
) : Parcelable {

    /**
     * True only when the device reports both QR and Wi-Fi and its type is CAMERA.
     */
    fun isQrCamera() = hasQr && hasWifi && (devType == DeviceType.CAMERA)

    /**
     * Throws NoSuchElementException if no item has this order. If orders repeat, the first match
     * in list order wins.
     */
    fun getMenuByOrder(order: Int) = menu.first { it.order == order }

    /**
     * Throws on an empty menu, as in the empty instance.
     */
    fun getMinOrder() = menu.minOf { it.order }

    /**
     * Returns the smallest order strictly above currentStep, or -1 when none remains. For orders
     * 5, 1, 3 and step 1 it returns 3.
     */
    fun nextItem(currentStep: Int) = menu.map { it.order }.sorted().filter { it > currentStep }.let {
        if (it.isEmpty()) {
            -1
        } else {
            it.first()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeInt(if (hasQr) 1 else 0)
        parcel.writeInt(if (hasWifi) 1 else 0)
        parcel.writeString(deviceLocation)
        // The count goes first so the reader knows how many items to read.
        parcel.writeInt(menu.size)
        for (menuItem in menu) {
            menuItem.writeToParcel(parcel, flags)
        }
        // Stored by enum name, which createFromParcel restores with valueOf.
        parcel.writeString(devType.name)
    }

    companion object {
        /**
         * Placeholder with id -1, empty strings and no menu.
         */
        val empty = DeviceCatalog(-1, "", "", false, false, "", listOf())

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceCatalog> {
            override fun createFromParcel(parcel: Parcel): DeviceCatalog {
                val id = parcel.readInt()
                val name = parcel.readString()!!
                val image = parcel.readString()!!
                val hasQr = parcel.readInt() != 0
                val hasWifi = parcel.readInt() != 0
                // Read without assertion because the location may be null.
                val deviceLocation = parcel.readString()
                val menuSize = parcel.readInt()
                val menu = mutableListOf<Menu>()
                for (i in 0 until menuSize) {
                    menu.add(Menu.CREATOR.createFromParcel(parcel))
                }
                val devType = DeviceType.valueOf(parcel.readString()!!)
                return DeviceCatalog(
                    id,
                    name,
                    image,
                    hasQr,
                    hasWifi,
                    deviceLocation,
                    menu,
                    devType
                )
            }

            override fun newArray(size: Int): Array<DeviceCatalog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
