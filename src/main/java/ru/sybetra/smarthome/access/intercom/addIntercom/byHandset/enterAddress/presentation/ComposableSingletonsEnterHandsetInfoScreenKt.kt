package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation

import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.mvi.EnterHandsetInfoState
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion

/**
 * Holds one composable lambda that renders the screen with blank address fields, no loading, no
 * alert and no-op handlers, so the lambda is created once and reused.
 */
object ComposableSingletonsEnterHandsetInfoScreenKt {
    // The first three screen parameters keep their default values
    internal val lambda_1 = @Composable { EnterHandsetInfoScreen(
        state = EnterHandsetInfoState(
            address = AddressSuggestion("", "", "", "", ""),
            flat = "",
            isLoading = false,
            alertError = null
        ),
        onClearAddress = {},
        onNewFlatValue = {},
        onStartAddressSelection = {},
        onClickNext = {},
        onDismissError = {},
        onGoBack = {}
    ) }
}
