/*
 * Carries the country id, optional phone prefixes, both authorization modes and whether the mode
 * may be switched. It can be flattened into a Parcel and rebuilt from one.
 */
package ru.sybetra.smarthome.authorization.model

import android.os.Parcel
import android.os.Parcelable
import ru.sybetra.smarthome.authorization.AuthorizationPhoneType
import ru.sybetra.smarthome.authorization.AuthorizationType

data class AuthorizationFragmentArguments(
    val countryId: Int,
    val phonePrefixes: List<String>? = null,
    val authType: AuthorizationType,
    val phoneAuthType: AuthorizationPhoneType,
    val canChangeAuthType: Boolean
) : Parcelable {

    /**
     * createFromParcel reads fields in exactly this order, so any added, removed or reordered
     * write must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countryId)
        // A null list is written as a marker and comes back as null from createStringArrayList.
        parcel.writeStringList(phonePrefixes)
        // Enums travel by constant name and are restored with valueOf, which throws for an unknown
        // name.
        parcel.writeString(authType.name)
        parcel.writeString(phoneAuthType.name)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (canChangeAuthType) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorizationFragmentArguments> {

        override fun createFromParcel(parcel: Parcel): AuthorizationFragmentArguments {
            return AuthorizationFragmentArguments(
                parcel.readInt(),
                parcel.createStringArrayList(),
                AuthorizationType.valueOf(parcel.readString()!!),
                AuthorizationPhoneType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AuthorizationFragmentArguments?> {
            return arrayOfNulls(size)
        }
    }
}
