/*
 * Stores a new search query in the search state and marks a search as in progress.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.update

private class SearchQueryUpdate(private val viewModel: MapViewModel) {
    suspend fun invoke(value: String) =
        viewModel._searchState.update { it.copy(isSearching = true, query = value) }
}
