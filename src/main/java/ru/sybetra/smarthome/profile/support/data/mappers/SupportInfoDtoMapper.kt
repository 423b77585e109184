/*
 * Turns the parsed support-info DTO into domain models, replacing each missing list with an empty
 * list and each missing string field with an empty string.
 */
package ru.sybetra.smarthome.profile.support.data.mappers

import ru.sybetra.smarthome.profile.support.data.models.PhoneDto
import ru.sybetra.smarthome.profile.support.data.models.SocialDto
import ru.sybetra.smarthome.profile.support.data.models.SupportInfoDto
import ru.sybetra.smarthome.profile.support.domain.models.Phone
import ru.sybetra.smarthome.profile.support.domain.models.Social
import ru.sybetra.smarthome.profile.support.domain.models.SupportInfo

internal fun SupportInfoDto.toSupportInfo(): SupportInfo {
    return SupportInfo(
        phones = phones?.toPhonesList().orEmpty(),
        socials = socials?.toSocialList().orEmpty(),
    )
}

private fun List<PhoneDto>.toPhonesList(): List<Phone> {
    // Entries keep their order and count.
    return map { phoneDto ->
        Phone(
            phoneDto.number ?: "",
            phoneDto.info ?: "",
        )
    }
}

private fun List<SocialDto>.toSocialList(): List<Social> {
    return map { socialDto ->
        Social(
            socialDto.title ?: "",
            socialDto.url ?: "",
            socialDto.typeSocial ?: "",
        )
    }
}
