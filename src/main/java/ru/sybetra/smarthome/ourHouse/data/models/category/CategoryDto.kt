/*
 * One category record as read by Gson, with creation and update stamps, a deletion flag, its
 * creator and its owning company.
 */
package ru.sybetra.smarthome.ourHouse.data.models.category

import com.google.gson.annotations.SerializedName

/**
 * The JSON key company_id fills manageCompanyId, and the dates stay raw strings.
 */
data class CategoryDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("date_created")
    val dateCreated: String? = null,
    @SerializedName("date_updated")
    val dateUpdated: String? = null,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerializedName("creator_id")
    val creatorId: Int? = null,
    @SerializedName("company_id")
    val manageCompanyId: Int? = null,
    @SerializedName("title")
    val title: String? = null
)
