/*
 * Holds an entrepreneur's Gson-mapped inn details, where customerID, okopf and name may be null.
 */
package ru.dalmevia.camagentmodule.models

import com.google.gson.annotations.SerializedName

data class Entrepreneur(
    @SerializedName("customerId")
    override val customerID: Int?,
    @SerializedName("inn")
    override val inn: String,
    @SerializedName("okopf")
    override val okopf: String?,
    @SerializedName("name")
    val name: String? = null,
) : CustomerTypeInfoINN
