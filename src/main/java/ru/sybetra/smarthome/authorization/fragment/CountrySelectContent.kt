/*
 * Wires the country selection screen to the fragment's view model: the flag of the chosen
 * country, the country list sheet and the log-in button.
 */
package ru.sybetra.smarthome.authorization.fragment

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.authorization.model.CountrySelectScreenState
import ru.sybetra.smarthome.authorization.screens.CountrySelectionScreen

@Composable
fun CountrySelectContent(
    snackbarHostState: SnackbarHostState,
    state: CountrySelectScreenState,
    fragment: CountrySelectFragment,
) {
    val viewModel = fragment.viewModel
    CountrySelectionScreen(
        state = state,
        snackbarHostState = snackbarHostState,
        countryFlag = fragment.getCountryFlagResource(state.currentCountry?.name_en.orEmpty()),
        isEnabledSelectCountryButton = !state.isLoading,
        onCountrySelected = viewModel::updateSelectCountry,
        onDismissRequest = viewModel::hideCountryListDialog,
        onNavigateNextScreen = viewModel::getAuthTypes,
        showCountrySelectDialog = viewModel::showCountryListDialog,
    )
}
