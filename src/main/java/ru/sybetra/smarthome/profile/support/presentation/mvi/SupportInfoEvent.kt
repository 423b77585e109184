/*
 * Closed set of support-screen events, so a when over them must cover both click cases.
 */
package ru.sybetra.smarthome.profile.support.presentation.mvi

import ru.sybetra.smarthome.profile.support.presentation.models.SocialUi

sealed interface SupportInfoEvent {
    data class OnPhoneClick(
        val phone: String
    ) : SupportInfoEvent

    data class OnSocialClick(
        val social: SocialUi
    ) : SupportInfoEvent
}
