/*
 * Top-level store reply that pairs an optional general store URL with the groups Gson reads from
 * "result".
 */
package ru.sybetra.authmodule.Models.smartieStore

import com.google.gson.annotations.SerializedName

data class SmartieStoreResponseDto(
    @SerializedName("general_store_url") val generalStoreUrl: String?,
    @SerializedName("result") val smartieGroups: List<SmartieStoreGroupDto>
)
