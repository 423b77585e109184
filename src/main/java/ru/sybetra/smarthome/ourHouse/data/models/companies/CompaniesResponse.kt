/*
 * Answer of mc_users/residents/companies: the user's management companies on one paged answer.
 * Written from its callers (OurHouseApi.getCompanies, OurHouseRepositoryImpl.loadCompanies).
 */
package ru.sybetra.smarthome.ourHouse.data.models.companies

import com.google.gson.annotations.SerializedName

data class CompaniesResponse(
    @SerializedName("response_status")
    val status: Int? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("data")
    val companies: List<CompanyDto> = emptyList()
)
