/*
 * Gson fills this from a product store reply: an optional general store URL plus the "result"
 * product list.
 */
package ru.sybetra.authmodule.Models.smartieProductStore

import com.google.gson.annotations.SerializedName

data class SmartieProductStoreResponse(
    @SerializedName("general_store_url") val generalStoreUrl: String?,
    @SerializedName("result") val smartieProducts: List<SmartieProductStoreDto>
)
