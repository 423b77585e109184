/*
 * JSON body for the support-info request, serialized as application_id.
 */
package ru.sybetra.smarthome.profile.support.data.network

import com.google.gson.annotations.SerializedName

internal data class SupportInfoPayload(
    @SerializedName("application_id") val applicationId: String,
)
