/*
 * A parcelable category for new partners. It holds only an optional count, written as a 0 flag for
 * null, or a 1 flag followed by the count.
 */
package ru.sybetra.partnerspromotions.feature.presentation.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Специальная категория для отображения новых партнеров
 * @property countPartners Количество новых партнеров
 * */
internal data class NewPartners(override val countPartners: Int?) : CategoryUi(countPartners) {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (countPartners == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(countPartners)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NewPartners> {
        /**
         * A non-zero flag makes the next int the count. A zero flag gives null and reads nothing
         * more.
         */
        override fun createFromParcel(source: Parcel): NewPartners = NewPartners(
            countPartners = if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<NewPartners?> = arrayOfNulls(size)
    }
}
