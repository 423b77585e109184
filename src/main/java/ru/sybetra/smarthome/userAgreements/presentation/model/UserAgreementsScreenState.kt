/*
 * An immutable snapshot of the agreements screen: loading and error flags, the agreements, checked
 * flags per integer key, and logout dialog visibility.
 */
package ru.sybetra.smarthome.userAgreements.presentation.model

import ru.sybetra.smarthome.userAgreements.domain.model.UserAgreement

data class UserAgreementsScreenState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val agreements: List<UserAgreement> = emptyList(),
    val checkedStates: Map<Int, Boolean> = emptyMap(),
    val showLogoutDialog: Boolean = false,
)
