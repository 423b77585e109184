/*
 * Inputs for the support screen: a payload-free Refresh plus two clicks.
 */
package ru.sybetra.smarthome.profile.support.presentation.mvi

import ru.sybetra.smarthome.profile.support.presentation.models.SocialUi

sealed interface SupportInfoIntent {

    /**
     * A data object, so every Refresh compares equal.
     */
    data object Refresh : SupportInfoIntent

    data class OnPhoneClick(
        val phone: String
    ) : SupportInfoIntent

    data class OnSocialClick(
        val social: SocialUi
    ) : SupportInfoIntent
}
