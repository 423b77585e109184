/*
 * Country-selection outcomes: navigation carries the authorization fragment arguments and a
 * stored-accounts flag, while both error cases carry no data.
 */
package ru.sybetra.smarthome.authorization

import ru.sybetra.smarthome.authorization.model.AuthorizationFragmentArguments

/**
 * События выбора страны.
 */
sealed interface CountrySelectEvent {

    data class NavigateToAuth(
        val authFragmentArg: AuthorizationFragmentArguments,
        val hasStoredAccounts: Boolean
    ) : CountrySelectEvent

    object NetworkError : CountrySelectEvent

    object CountriesLoadError : CountrySelectEvent
}
