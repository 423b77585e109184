/*
 * Converts a domain Company into CompanyUi. Most fields are copied as they are, site is passed
 * through ContactUtils.ensureHttpPrefix, and isShowAbout is computed from the contact fields.
 */
@file:JvmName("CompanyUiKt")

package ru.sybetra.smarthome.ourHouse.presentation.models

import ru.sybetra.smarthome.ourHouse.domain.models.Company
import ru.sybetra.smarthome.ourHouse.utils.ContactUtils

fun Company.toUi(): CompanyUi =
    CompanyUi(
        id = id,
        address = address,
        title = title,
        phone = phone,
        dispatcherPhone = dispatcherPhone,
        email = email,
        site = ContactUtils.ensureHttpPrefix(site),
        companyAddress = companyAddress,
        imageUrl = imageUrl,
        houseId = houseId,
        porchId = porchId,
        flatId = flatId,
        pleaCount = pleaCount,
        chatCount = chatCount,
        isShowAbout = isShowAbout()
    )

// The about section is shown when at least one company detail is filled in.
private fun Company.isShowAbout(): Boolean {
    val fields = listOf(title, phone, dispatcherPhone, email, site, companyAddress)
    // This checks the raw domain site, not the prefixed one, and a whitespace-only value counts as
    // filled. For example, only phone "123" gives true, while six empty fields give false.
    return fields.any { it.isNotEmpty() }
}
