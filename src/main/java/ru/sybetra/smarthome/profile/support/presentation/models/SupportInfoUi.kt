/*
 * UI model grouping mapped phone entries and support contact links.
 */
package ru.sybetra.smarthome.profile.support.presentation.models

data class SupportInfoUi(
    val phones: List<PhoneUi>,
    val socials: List<SocialUi>
)
