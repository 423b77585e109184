/*
 * Holds a legal entity's Gson-mapped details: customerID and okopf may be null, while inn, both
 * names, kpp and legalAddress are required.
 */
package ru.dalmevia.camagentmodule.models

import com.google.gson.annotations.SerializedName

data class LegalEntity(
    @SerializedName("customerId")
    override val customerID: Int?,
    @SerializedName("inn")
    override val inn: String,
    @SerializedName("okopf")
    override val okopf: String?,
    @SerializedName("shortName")
    val shortName: String,
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("kpp")
    val kpp: String,
    @SerializedName("legalAddress")
    val legalAddress: String,
) : CustomerTypeInfoINN
