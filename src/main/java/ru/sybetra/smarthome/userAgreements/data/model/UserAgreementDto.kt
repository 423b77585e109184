/*
 * Holds one agreement as Gson reads it from JSON, with is_required mapped to isRequired.
 */
package ru.sybetra.smarthome.userAgreements.data.model

import com.google.gson.annotations.SerializedName

data class UserAgreementDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_required")
    val isRequired: Boolean,
    @SerializedName("text")
    val text: String,
    @SerializedName("links")
    val links: List<String>
)
