/*
 * Maps domain SupportInfo into UI models. Phones are copied one to one. Only socials of the
 * support type are kept, and each gets a SocialNetwork found by its title. JvmName fixes the class
 * name that Java code sees.
 */
@file:JvmName("SupportInfoUiKt")

package ru.sybetra.smarthome.profile.support.presentation.models

import ru.sybetra.smarthome.profile.support.domain.models.Phone
import ru.sybetra.smarthome.profile.support.domain.models.Social
import ru.sybetra.smarthome.profile.support.domain.models.SupportInfo

fun SupportInfo.toSupportInfoUi() = SupportInfoUi(
    phones = phones.toPhoneUiList(),
    socials = socials.toSocialUiList()
)

private fun List<Phone>.toPhoneUiList() = map {
    PhoneUi(
        number = it.number,
        info = it.info
    )
}

private fun List<Social>.toSocialUiList(): List<SocialUi> {
    val uiList = arrayListOf<SocialUi>()
    forEach {
        // Matching is exact and case-sensitive. Other types are dropped, so with no matches
        // socials is empty.
        if (it.typeSocial == SUPPORT_TYPE) {
            uiList.add(
                SocialUi(
                    url = it.url,
                    typeSocial = it.typeSocial,
                    socialNetwork = getSocialNetwork(it.title)
                )
            )
        }
    }
    return uiList
}

// Unknown titles fall back to SITE
private fun getSocialNetwork(title: String): SocialNetwork {
    // Scans in declaration order and compares titles exactly.
    return SocialNetwork.values().firstOrNull {
        it.title == title
    } ?: SocialNetwork.SITE
}

private const val SUPPORT_TYPE = "support"
