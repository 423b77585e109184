/*
 * Preview helpers of the log-in screens: the preview annotation they carry and the country
 * selection screen with its first state.
 */
package ru.sybetra.smarthome.authorization.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.model.CountrySelectScreenState

@Preview(showBackground = true)
annotation class SmarthomeTextPreview

@Composable
internal fun ShowPreview() {
    CountrySelectionScreen(
        state = CountrySelectScreenState(defaultCountry = R.string.country_russia),
        snackbarHostState = null,
        countryFlag = R.drawable.ic_country_russia,
        isEnabledSelectCountryButton = true,
        onCountrySelected = {},
        onDismissRequest = {},
        onNavigateNextScreen = {},
        showCountrySelectDialog = {},
    )
}
