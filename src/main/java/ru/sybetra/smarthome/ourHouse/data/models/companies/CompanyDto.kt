/*
 * One management company of the resident with the house, porch and flat it serves him at.
 * Written from its caller (data/mappers/CompanyDtoMapper.kt).
 */
package ru.sybetra.smarthome.ourHouse.data.models.companies

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field by its serialized name. Every field is nullable with a null default, so a
 * key that is absent from the JSON leaves null instead of failing the parse. houseId, porchId and
 * flatId are the address this company serves the resident at. pleaCount and chatCount are
 * per-company counters as the server sends them.
 */
data class CompanyDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("dispatcher_phone")
    val dispatcherPhone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("site")
    val site: String? = null,
    @SerializedName("company_address")
    val companyAddress: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("house_id")
    val houseId: Int? = null,
    @SerializedName("porch_id")
    val porchId: Int? = null,
    @SerializedName("flat_id")
    val flatId: Int? = null,
    @SerializedName("plea_count")
    val pleaCount: Int? = null,
    @SerializedName("chat_count")
    val chatCount: Int? = null
)
