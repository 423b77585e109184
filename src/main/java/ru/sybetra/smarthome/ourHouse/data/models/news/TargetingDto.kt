/*
 * Gson model holding three nullable targeting numbers under the JSON keys entrance, apartment and
 * house_id.
 */
package ru.sybetra.smarthome.ourHouse.data.models.news

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an absent key leaves it null.
 */
data class TargetingDto(
    @SerializedName("entrance")
    var entrance: Int? = null,

    @SerializedName("apartment")
    var apartment: Int? = null,

    @SerializedName("house_id")
    var houseId: Int? = null,
)
