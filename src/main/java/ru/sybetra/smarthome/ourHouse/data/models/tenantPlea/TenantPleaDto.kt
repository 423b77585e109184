/*
 * Holds one tenant plea record as Gson reads it from JSON, with each property bound to its
 * snake_case key through @SerializedName. Every property is nullable, so a key that is absent or
 * null in the JSON leaves that property null. Dates stay as raw strings, status, type and rating
 * stay as plain integers, and the plea_category object is read as a nested CategoryDto.
 */
package ru.sybetra.smarthome.ourHouse.data.models.tenantPlea

import com.google.gson.annotations.SerializedName
import ru.sybetra.smarthome.ourHouse.data.models.category.CategoryDto

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. An instance
 * can therefore be built with no arguments and then filled with copy() or named arguments.
 */
data class TenantPleaDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("date_created")
    val dateCreated: String? = null,

    @SerializedName("date_updated")
    val dateUpdated: String? = null,

    @SerializedName("date_deadline")
    val dateDeadline: String? = null,

    @SerializedName("date_closed")
    val dateClosed: String? = null,

    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,

    @SerializedName("hidden")
    val hidden: Boolean? = null,

    @SerializedName("user_id")
    val userId: Int? = null,

    @SerializedName("creator_id")
    val creatorId: Int? = null,

    @SerializedName("non_resident_phone")
    val nonResidentPhone: String? = null,

    @SerializedName("non_resident_name")
    val nonResidentName: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("house_id")
    val houseId: Int? = null,

    @SerializedName("porch_id")
    val porchId: Int? = null,

    @SerializedName("flat_id")
    val flatId: Int? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("category_id")
    val categoryId: Int? = null,

    @SerializedName("type_id")
    val typeId: Int? = null,

    @SerializedName("company_id")
    val companyId: Int? = null,

    @SerializedName("rating")
    val rating: Int? = null,

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("media_files")
    val mediaFiles: List<String>? = null,

    @SerializedName("assigned_employee_id")
    val assignedEmployeeId: Int? = null,

    @SerializedName("responsible_employee_id")
    val responsibleEmployeeId: Int? = null,

    @SerializedName("plea_category")
    val category: CategoryDto? = null
)
