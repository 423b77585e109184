/*
 * Gson reads one store product's JSON object into these fields; a missing key leaves its field
 * null.
 */
package ru.sybetra.authmodule.Models.smartieProductStore

import com.google.gson.annotations.SerializedName

class SmartieProductStoreDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("product_url")val productUrl: String?
)
