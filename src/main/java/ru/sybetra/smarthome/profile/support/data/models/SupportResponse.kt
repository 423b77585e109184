/*
 * Envelope whose result field carries the support-info DTO returned by the API.
 */
package ru.sybetra.smarthome.profile.support.data.models

import com.google.gson.annotations.SerializedName

internal data class SupportResponse(
    @SerializedName("result") val result: SupportInfoDto,
)
