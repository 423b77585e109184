/*
 * Holds one intercom door entry as an Android Parcelable. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order. Booleans are stored as 0 or 1 ints, and relays as
 * a count followed by each Relay's own fields. The CREATOR companion rebuilds instances from a
 * Parcel.
 */
package ru.sybetra.smarthome.models

import android.os.Parcel
import android.os.Parcelable

data class Intercom(
    val id: Int,
    val cameraNumber: String?,
    var isCameraDisabled: Boolean = false,
    val address: String,
    val isDisabled: Boolean = false,
    val noSound: Boolean,
    val previewUrl: String? = null,
    val inactivityReason: String?,
    val house: Int,
    val hasFaceDetect: Boolean,
    val isFav: Boolean = false,
    val customName: String?,
    val networkCustomName: String?,
    val supportsKeyRecording: Boolean,
    val supportsSipMonitors: Boolean,
    val isBleSupported: Boolean,
    val scope: String,
    val doorNumber: Int,
    val relays: List<Relay>

) : Parcelable {

    /**
     * Uses customName whenever it is non-null, even if it is empty, and otherwise
     * networkCustomName; the result is null when both are null.
     */
    val title get() = if (customName == null) networkCustomName else customName
    /**
     * Any scope other than the exact string "owner" counts as shared.
     */
    val isShared: Boolean get() = scope != "owner"
    /**
     * Joins id and doorNumber so several entries from one device stay distinct; for example, id 42
     * with doorNumber 3 gives "42-3".
     */
    val uniqueId: String
        get() = "$id-$doorNumber"

    /**
     * The intercom as the intercoms list API (IntercomDto) and the preview data name its fields:
     * uuid is the camera number, isAnyTrouble the missing sound, relationId the house, name the
     * name given on the server. hangup and isShow have no field in this model.
     */
    constructor(
        id: Int,
        uuid: String?,
        address: String,
        hangup: Boolean = false,
        isAnyTrouble: Boolean,
        isShow: Boolean = true,
        previewImage: String? = null,
        inactivityReason: String?,
        relationId: Int,
        hasFrsi: Boolean,
        customName: String?,
        name: String?,
        hasKeyRecordingSupport: Boolean,
        hasSipMonitorSupport: Boolean,
        hasBleSupport: Boolean,
        scope: String,
        doorNumber: Int,
        relays: List<Relay>
    ) : this(
        id = id,
        cameraNumber = uuid,
        address = address,
        noSound = isAnyTrouble,
        previewUrl = previewImage,
        inactivityReason = inactivityReason,
        house = relationId,
        hasFaceDetect = hasFrsi,
        customName = customName,
        networkCustomName = name,
        supportsKeyRecording = hasKeyRecordingSupport,
        supportsSipMonitors = hasSipMonitorSupport,
        isBleSupported = hasBleSupport,
        scope = scope,
        doorNumber = doorNumber,
        relays = relays
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them. Address and scope are forced
     * non-null, so a null read there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        // Relays are written as a count followed by each relay without null markers
        List(parcel.readInt()) { Relay.CREATOR.createFromParcel(parcel) }
    )

    /**
     * A change in field order or encoding here must be mirrored in the Parcel constructor, or
     * later fields are read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cameraNumber)
        parcel.writeInt(if (isCameraDisabled) 1 else 0)
        parcel.writeString(address)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeInt(if (noSound) 1 else 0)
        parcel.writeString(previewUrl)
        parcel.writeString(inactivityReason)
        parcel.writeInt(house)
        parcel.writeInt(if (hasFaceDetect) 1 else 0)
        parcel.writeInt(if (isFav) 1 else 0)
        parcel.writeString(customName)
        parcel.writeString(networkCustomName)
        parcel.writeInt(if (supportsKeyRecording) 1 else 0)
        parcel.writeInt(if (supportsSipMonitors) 1 else 0)
        parcel.writeInt(if (isBleSupported) 1 else 0)
        parcel.writeString(scope)
        parcel.writeInt(doorNumber)
        // The count goes first so the constructor knows how many Relay records to read back.
        parcel.writeInt(relays.size)
        relays.forEach { it.writeToParcel(parcel, flags) }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Intercom> {
        override fun createFromParcel(parcel: Parcel): Intercom {
            return Intercom(parcel)
        }

        override fun newArray(size: Int): Array<Intercom?> {
            return arrayOfNulls(size)
        }
    }
}
