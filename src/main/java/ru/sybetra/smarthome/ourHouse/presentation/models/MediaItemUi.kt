/*
 * Describes one media attachment, with its id, url, MediaType and duration, as a Parcelable.
 * writeToParcel and Creator.createFromParcel share the order id, url, type name, duration.
 */
package ru.sybetra.smarthome.ourHouse.presentation.models

import android.os.Parcel
import android.os.Parcelable
import ru.sybetra.smarthome.ourHouse.domain.models.MediaItem
import ru.sybetra.smarthome.ourHouse.domain.models.MediaType

data class MediaItemUi(
    val id: String,
    val url: String,
    val type: MediaType,
    val duration: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItemUi> = Creator()
    }

    class Creator : Parcelable.Creator<MediaItemUi> {
        override fun createFromParcel(parcel: Parcel): MediaItemUi =
            MediaItemUi(
                parcel.readString()!!,
                parcel.readString()!!,
                MediaType.valueOf(parcel.readString()!!),
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<MediaItemUi?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(type.name)
        dest.writeLong(duration)
    }
}

/*
 * Maps a domain MediaItem to MediaItemUi, copying id, url and type and passing 0L.
 */
internal fun MediaItem.toUi(): MediaItemUi {
    return MediaItemUi(
        id = id,
        url = url,
        type = type,
        0L
    )
}
