/*
 * Gson-mapped record of one authorized device, with a display title derived from its fields.
 */
package ru.sybetra.authmodule.Models.active_devices

import com.google.gson.annotations.SerializedName

import kotlin.text.substringBefore

data class AuthorizedDevice(
    //Title может не быть!
    @SerializedName("device_id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("last_update") val lastUpdateDate: String,
    @SerializedName("is_call_access") val hasCallAccess: Boolean,
)
{
    /**
     * Without a title, uses the id up to its first underscore, e.g. "abc_123" gives "abc"; an id
     * with no underscore is used whole.
     */
    val definitiveTitle
    get() = title ?: id.substringBefore('_')
}
