/*
 * Carries a category record into the UI and across Android Parcel boundaries. writeToParcel emits
 * the fields in one fixed order, and Creator.createFromParcel reads them back in that same order
 * to rebuild an equal instance.
 */
package ru.sybetra.smarthome.ourHouse.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class CategoryUi(
    val id: Int,
    val dateCreated: String,
    val dateUpdated: String,
    val isDeleted: Boolean,
    val creatorId: Int,
    val manageCompanyId: Int,
    val title: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryUi> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryUi> {
        /**
         * Reads must mirror writeToParcel exactly: int, two strings, flag as int, two ints,
         * string. Each readString()!! throws NullPointerException if its slot held null.
         */
        override fun createFromParcel(parcel: Parcel): CategoryUi =
            CategoryUi(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CategoryUi?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(dateCreated)
        dest.writeString(dateUpdated)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(creatorId)
        dest.writeInt(manageCompanyId)
        dest.writeString(title)
    }
}
