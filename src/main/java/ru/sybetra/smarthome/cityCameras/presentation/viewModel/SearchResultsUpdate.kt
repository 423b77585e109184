/*
 * A blank query, whether empty or whitespace-only, clears the results and stops searching; any
 * other query is handed to updateSearchResults.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.update

private class SearchResultsUpdate(private val viewModel: MapViewModel) {
    suspend fun invoke(value: String) =
        if (value.isBlank())
            viewModel._searchState.update { it.copy(isSearching = false, results = emptyList()) }
        else viewModel.updateSearchResults(value)
}
