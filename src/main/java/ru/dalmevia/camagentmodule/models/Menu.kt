package ru.dalmevia.camagentmodule.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One step of a catalog model's add-device wizard, shown in the order of [order]. [type_2] says
 * what the step asks for; the texts and picture come from the catalog.
 */
data class Menu(
    val order: Int,
    val type_2: Type = Type.INFO,
    val title: String? = null,
    val description: String? = null,
    @SerializedName("image_url")
    val image: String? = null,
) : Parcelable {

    /**
     * INFO shows a page, TARIFF opens the tariff choice, WIFI connects the camera by a Wi-Fi QR,
     * MAC asks for the device's MAC address and name and creates it.
     */
    enum class Type {
        INFO,
        TARIFF,
        WIFI,
        MAC
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        parcel.writeString(type_2.name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Menu> {
            override fun createFromParcel(parcel: Parcel): Menu = Menu(
                order = parcel.readInt(),
                type_2 = Type.valueOf(parcel.readString()!!),
                title = parcel.readString(),
                description = parcel.readString(),
                image = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Menu?> = arrayOfNulls(size)
        }
    }
}
