/*
 * Converts a UI company back into the domain model, copying each field by named argument, so a
 * company chosen in the UI can be passed to repository calls that take Company, such as
 * getTenantPleasFlow or createTenantPlea.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi

fun CompanyUi.toDomain(): Company =
    Company(
        id = id,
        address = address,
        title = title,
        phone = phone,
        dispatcherPhone = dispatcherPhone,
        email = email,
        site = site,
        companyAddress = companyAddress,
        imageUrl = imageUrl,
        houseId = houseId,
        porchId = porchId,
        flatId = flatId,
        pleaCount = pleaCount,
        chatCount = chatCount
    )
