/*
 * A parcelable regular category. Each nullable int is written as a flag int, 0 for null or 1 for
 * present, and the value follows only when present. createFromParcel must read the fields in
 * exactly the write order.
 */
package ru.sybetra.partnerspromotions.feature.presentation.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

internal data class CommonCategory(
    val title: String,
    val imageUrl: String,
    val id: Int,
    val position: Int?,
    @ColorInt val colorInt: Int,
    override val countPartners: Int?
) : CategoryUi(countPartners = countPartners) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(imageUrl)
            writeInt(id)
            // Example: position 3 writes 1 then 3, while null writes only 0. So the reader takes
            // one int for null and two for a value.
            if (position == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(position)
            }
            writeInt(colorInt)
            if (countPartners == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(countPartners)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommonCategory> {
        /**
         * Each flag is read before its value, and any flag other than 0 counts as present.
         */
        override fun createFromParcel(source: Parcel): CommonCategory = CommonCategory(
            title = source.readString()!!,
            imageUrl = source.readString()!!,
            id = source.readInt(),
            position = if (source.readInt() == 0) null else source.readInt(),
            colorInt = source.readInt(),
            countPartners = if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<CommonCategory?> = arrayOfNulls(size)
    }
}
