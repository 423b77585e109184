/*
 * Holds country selection state: the loaded countries, the current choice and list-dialog flags.
 * defaultCountry is the only field without a default.
 */
package ru.sybetra.smarthome.authorization.model

import ru.sybetra.authmodule.Models.CountryModel

data class CountrySelectScreenState(
    val isLoading: Boolean = false,
    val countries: List<CountryModel> = emptyList(),
    val currentCountry: CountryModel? = null,
    val isShowListCountryDialog: Boolean = false,
    val shouldShowDialogAfterLoad: Boolean = false,
    val defaultCountry: Int
)
