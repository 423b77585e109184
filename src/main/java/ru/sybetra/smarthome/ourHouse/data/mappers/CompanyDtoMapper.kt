/*
 * Turns company DTOs into domain companies, keeping list order and size; missing ids and counts
 * become 0 and missing texts become empty strings.
 */
package ru.sybetra.smarthome.ourHouse.data.mappers

import ru.sybetra.smarthome.ourHouse.data.models.companies.CompanyDto
import ru.sybetra.smarthome.ourHouse.domain.models.Company

/**
 * An empty input gives an empty list, which loadCompanies then publishes as the companies value.
 */
fun List<CompanyDto>.toCompanyList(): List<Company> = map {
    Company(
        id = it.id ?: 0,
        address = it.address.orEmpty(),
        title = it.title.orEmpty(),
        phone = it.phone.orEmpty(),
        dispatcherPhone = it.dispatcherPhone.orEmpty(),
        email = it.email.orEmpty(),
        site = it.site.orEmpty(),
        companyAddress = it.companyAddress.orEmpty(),
        imageUrl = it.imageUrl.orEmpty(),
        houseId = it.houseId ?: 0,
        porchId = it.porchId ?: 0,
        flatId = it.flatId ?: 0,
        pleaCount = it.pleaCount ?: 0,
        chatCount = it.chatCount ?: 0
    )
}
