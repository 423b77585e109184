/*
 * Holds the company details shown for a house, porch and flat, and flattens them through a Parcel.
 * writeToParcel writes the id, eight strings, five ints and the isShowAbout flag in that order.
 * Creator.createFromParcel must read them back in exactly the same sequence.
 */
package ru.sybetra.smarthome.ourHouse.presentation.models

import android.os.Parcel
import android.os.Parcelable

/**
 * isShowAbout is not copied from the domain Company; the Company.toUi mapper computes it from the
 * contact fields.
 */
data class CompanyUi(
    val id: Int,
    val address: String,
    val title: String,
    val phone: String,
    val dispatcherPhone: String,
    val email: String,
    val site: String,
    val companyAddress: String,
    val imageUrl: String,
    val houseId: Int,
    val porchId: Int,
    val flatId: Int,
    val pleaCount: Int,
    val chatCount: Int,
    val isShowAbout: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyUi> = Creator()
    }

    class Creator : Parcelable.Creator<CompanyUi> {
        /**
         * Each readString()!! throws if its slot was null. Swapping two reads of the same type
         * would not fail but would put a value into the wrong field, for example phone into title.
         */
        override fun createFromParcel(parcel: Parcel): CompanyUi =
            CompanyUi(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<CompanyUi?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(address)
        dest.writeString(title)
        dest.writeString(phone)
        dest.writeString(dispatcherPhone)
        dest.writeString(email)
        dest.writeString(site)
        dest.writeString(companyAddress)
        dest.writeString(imageUrl)
        dest.writeInt(houseId)
        dest.writeInt(porchId)
        dest.writeInt(flatId)
        dest.writeInt(pleaCount)
        dest.writeInt(chatCount)
        dest.writeInt(if (isShowAbout) 1 else 0)
    }
}
