/*
 * Gson fills one news entry from a JSON object, mapping snake_case keys onto Kotlin properties.
 * Every field is nullable with a null default, so a missing key leaves null instead of failing.
 */
package ru.sybetra.smarthome.ourHouse.data.models.news

import com.google.gson.annotations.SerializedName

data class NewsItemDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("media_files")
    val mediaFiles: List<String>? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("date_created")
    val dateCreated: String? = null,

    @SerializedName("date_updated")
    val dateUpdated: String? = null,

    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,

    @SerializedName("date_from")
    val dateFrom: String? = null,

    @SerializedName("date_to")
    val dateTo: String? = null,

    @SerializedName("targeting_type")
    val targetingType: String? = null,

    @SerializedName("targeting")
    val targeting: List<TargetingDto>? = null,

    @SerializedName("manage_company_id")
    val manageCompanyId: Int? = null,

    @SerializedName("user_id")
    val userId: Int? = null
)
