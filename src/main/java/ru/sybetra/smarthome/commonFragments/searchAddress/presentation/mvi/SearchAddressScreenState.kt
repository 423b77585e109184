package ru.sybetra.smarthome.commonFragments.searchAddress.presentation.mvi

import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion

/**
 * Состояние элементов экрана поиска адреса.
 */
data class SearchAddressScreenState(
    val query: String,
    val addresses: List<AddressSuggestion>,
    val isLoading: Boolean,
    val isError: Boolean,
)
