/*
 * Builds a fixed address-search screen for display purposes: two suggestions in the same city, an
 * empty query, and loading and error both off. Every callback is a no-op, so typing, picking an
 * address or going back changes nothing on it.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.presentation

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.mvi.SearchAddressScreenState

/**
 * The lambda is created once, when the object is initialised, and the same instance is handed to
 * every reader, such as the content field of ComposableSingletonsSearchAddressScreenKt.
 */
internal object ComposableSingletonsSearchAddressScreenKt1 {
    /** Экран поиска адреса с тестовым списком подсказок. */
    val content: @Composable () -> Unit = {
        var suggestions = listOf(
            AddressSuggestion(
                full = "Уфа, улица Тестовая, 36",
                shortened = "улица Тестовая, 36",
                houseNumber = "36",
                cityOrSettlement = "Уфа",
                fiasId = "12dasd-dfsdf13-h3fg4q2r5g"
            ),
            AddressSuggestion(
                full = "Уфа, улица Тестовая, 37",
                shortened = "улица Тестовая, 37",
                houseNumber = "37",
                cityOrSettlement = "Уфа",
                fiasId = "12dasd-dfsdf13-h3fg4q2r5f"
            ),
        )

        SearchAddressScreen(
            state = SearchAddressScreenState(
                query = "",
                addresses = suggestions,
                isLoading = false,
                isError = false
            ),
            onQueryChange = { },
            onSelectAddress = { },
            onGoBack = { },
        )
    }
}
