/*
 * Gson-mapped fields of a tenant plea, each bound to a snake_case JSON key such as category_id or
 * flat_id.
 */
package ru.sybetra.smarthome.ourHouse.data.models.tenantPlea

import com.google.gson.annotations.SerializedName

/**
 * description, categoryId, houseId, companyId, porchId, flatId and source are required, while
 * responsibleEmployeeId, assignedEmployeeId and userId are nullable and default to null, so
 * callers may leave them out.
 */
data class TenantPleaData(
    @SerializedName("responsible_employee_id")
    val responsibleEmployeeId: Int? = null,

    @SerializedName("assigned_employee_id")
    val assignedEmployeeId: Int? = null,

    @SerializedName("description")
    val description: String,

    @SerializedName("category_id")
    val categoryId: Int,

    @SerializedName("user_id")
    val userId: Int? = null,

    @SerializedName("house_id")
    val houseId: Int,

    @SerializedName("company_id")
    val companyId: Int,

    @SerializedName("porch_id")
    val porchId: Int,

    @SerializedName("flat_id")
    val flatId: Int,

    @SerializedName("source")
    val source: Int
)
