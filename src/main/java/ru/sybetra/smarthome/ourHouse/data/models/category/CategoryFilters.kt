/*
 * Filter object that narrows a category request to one company.
 */
package ru.sybetra.smarthome.ourHouse.data.models.category

import com.google.gson.annotations.SerializedName

data class CategoryFilters(
    @SerializedName("company_id") val companyId: Int? = null,
)
