/*
 * Holds one device's identity, tariff and connectivity data, filled from JSON through Gson's
 * SerializedName mappings and passed between Android components as a Parcelable. writeToParcel
 * flattens every field into the parcel in a fixed order. Creator.createFromParcel reads them back
 * in exactly that order to rebuild the instance, so the two methods must change together. Nested
 * tariffs and the two tariff lists are written through their own writeToParcel and read back
 * through kotlinx.parcelize's parcelableCreator.
 */
package ru.dalmevia.camagentmodule.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

/**
 * Gson fills the four annotated properties from the JSON keys sh_id, motion_detect,
 * is_wifi_support and is_qr_code_support. The other properties match keys by their own names.
 */
data class Device(
    val number: String = "",
    val mac: String = "",
    val name: String? = "",
    @SerializedName("sh_id")
    val skudId: Int = -1,
    var type: DeviceType = DeviceType.UNKNOWN,
    val address: String? = "",
    val serial_number: String = "",
    var contractId: Int? = 0,
    var tariffCamera: TariffCamera? = null,
    var tariffIntercom: TariffIntercom? = null,
    var availableTariffCameras: MutableList<TariffCamera> = ArrayList(),
    var availableTariffIntercom: MutableList<TariffIntercom> = ArrayList(),
    var isWifiConnected: Boolean = false,
    var ssid: String? = "",
    var timeZone: String? = null,
    var taskId: String? = "",
    var password: String? = "",
    @SerializedName("motion_detect")
    var isMotionDetectSupport: Boolean = false,
    @SerializedName("is_wifi_support")
    var isWifiSupport: Boolean = false,
    @SerializedName("is_qr_code_support")
    val isQrCodeSupport: Boolean = false,
) : Parcelable {

    /**
     * Returning 0 declares no special contents, such as file descriptors, in what this object
     * writes.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(number)
            it.writeString(mac)
            it.writeString(name)
            it.writeInt(skudId)
            // The enum goes into the parcel as its constant name. The reader restores it with
            // DeviceType.valueOf, so the written name must match a DeviceType constant when it is
            // read.
            it.writeString(type.name)
            it.writeString(address)
            it.writeString(serial_number)
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            if (contractId == null){
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(contractId!!)
            }
            if (tariffCamera == null){
                it.writeInt(0)
            } else {
                it.writeInt(1)
                tariffCamera!!.writeToParcel(it, flags)
            }
            if (tariffIntercom == null){
                it.writeInt(0)
            } else {
                it.writeInt(1)
                tariffIntercom!!.writeToParcel(it, flags)
            }
            // Each list is written as its size followed by that many elements. For example, two
            // camera tariffs produce the int 2 and then two TariffCamera records, and the reader
            // uses the count to know how many records to read.
            it.writeInt(availableTariffCameras.size)
            for (item in availableTariffCameras){
                item.writeToParcel(it, flags)
            }
            it.writeInt(availableTariffIntercom.size)
            for (item in availableTariffIntercom){
                item.writeToParcel(it, flags)
            }
            // Booleans are stored as the ints 1 or 0, which the reader turns back into booleans by
            // testing != 0.
            it.writeInt(if (isWifiConnected) 1 else 0)
            it.writeString(ssid)
            it.writeString(timeZone)
            it.writeString(taskId)
            it.writeString(password)
            it.writeInt(if (isMotionDetectSupport) 1 else 0)
            it.writeInt(if (isWifiSupport) 1 else 0)
            it.writeInt(if (isQrCodeSupport) 1 else 0)

        }
    }

    /**
     * Reads the values in the same order writeToParcel wrote them. Moving, adding or dropping a
     * field on only one side shifts every later read onto the wrong bytes.
     */
    class Creator : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // number, mac, type and serial_number come from non-null properties on the writing
            // side, so the reader asserts that they are present.
            val number = parcel.readString()!!
            val mac = parcel.readString()!!
            val name = parcel.readString()
            val skudId = parcel.readInt()
            val type = parcel.readString()!!
            val address = parcel.readString()
            val serialNumber = parcel.readString()!!
            var contractId: Int? = null
            // The actual id follows only when the presence flag is non-zero. Otherwise contractId
            // stays null, even though the constructor default is 0.
            if (parcel.readInt() != 0){
                contractId = parcel.readInt()
            }
            var cameraTariff: TariffCamera? = null
            if (parcel.readInt() != 0 ){
                cameraTariff = parcelableCreator<TariffCamera>().createFromParcel(parcel)
            }
            var intercomTariff: TariffIntercom? = null
            if (parcel.readInt() != 0 ){
                intercomTariff = parcelableCreator<TariffIntercom>().createFromParcel(parcel)
            }
            val aCTCount = parcel.readInt()
            // The list is pre-sized to the count read just before it, and exactly that many
            // records are then consumed from the parcel.
            val aCTArray = ArrayList<TariffCamera>(aCTCount)
            for (i in 0 until aCTCount){
                aCTArray.add(parcelableCreator<TariffCamera>().createFromParcel(parcel))
            }
            val aITCount = parcel.readInt()
            val aITArray = ArrayList<TariffIntercom>(aITCount)
            for (i in 0 until aITCount){
                aITArray.add(parcelableCreator<TariffIntercom>().createFromParcel(parcel))
            }
            val isWifiConnected = parcel.readInt() != 0
            val ssid = parcel.readString()
            val timeZone = parcel.readString()
            val taskId = parcel.readString()
            val password = parcel.readString()
            val isMotionDetectSupport = parcel.readInt() != 0
            val isWifiSupport = parcel.readInt() != 0
            val isQrCodeSupport = parcel.readInt() != 0


            // Every constructor argument is passed explicitly, so no default value from the class
            // declaration applies to an unparcelled device.
            val device = Device(
                number = number,
                mac = mac,
                name = name,
                skudId = skudId,
                type = DeviceType.valueOf(type),
                address = address,
                serial_number = serialNumber,
                contractId = contractId,
                tariffCamera = cameraTariff,
                tariffIntercom = intercomTariff,
                availableTariffCameras = aCTArray,
                availableTariffIntercom = aITArray,
                isWifiConnected = isWifiConnected,
                ssid = ssid,
                timeZone = timeZone,
                taskId = taskId,
                password = password,
                isMotionDetectSupport = isMotionDetectSupport,
                isWifiSupport = isWifiSupport,
                isQrCodeSupport = isQrCodeSupport,
            )
            return device
            }

        /**
         * Supplies an array of the requested size, filled with nulls, for Android to populate when
         * it unparcels arrays of devices.
         */
        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field. That is the field Android looks up by
         * name when recreating a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = Creator()
    }


}
