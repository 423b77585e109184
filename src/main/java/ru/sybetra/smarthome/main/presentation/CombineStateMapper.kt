/*
 * Builds one MainState from the twelve latest values of the combined main-screen flows and emits
 * it to the collector. It runs as the transform of CombinedMainStateFlow, which casts the values
 * by array index and passes them in that order, so p1 to p12 must keep the same order as the flows
 * array. Most values go into MainState unchanged; the partner config, the notices and the app bar
 * title are adapted first.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.main.domain.model.CurrentNotices
import ru.sybetra.smarthome.main.presentation.components.MainAppBarState
import ru.sybetra.smarthome.main.presentation.mvi.FoldersState
import ru.sybetra.smarthome.main.presentation.mvi.MainDialogsState
import ru.sybetra.smarthome.main.presentation.mvi.MainState
import ru.sybetra.smarthome.main.presentation.mvi.MainTooltipState
import ru.sybetra.smarthome.main.presentation.mvi.PartnersPromotionsState
import ru.sybetra.smarthome.main.presentation.mvi.SmartieProductStoreState
import ru.sybetra.smarthome.main.presentation.mvi.StoriesState
import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners

/**
 * Занесение конечных значение потоков в [MainState]
 * @param[p1] Значение [MainState.mainStateInProgress]
 * @param[p2] Значение [MainState.smartiesNotificationEnabled]
 * @param[p3] Значение для [PartnersPromotionsState]
 * @param[p4] Значение [MainState.smartiesProducts]
 * @param[p5] Значение [MainState.smarties]
 * @param[p6] Значение [MainState.currentNotices]
 * @param[p7] Значение [MainState.isLoading]
 * @param[p8] Значение [MainState.stories]
 * @param[p9] Значение [MainState.dialogState]
 * @param[p10] Значение [MainState.tooltipState]
 * @param[p11] Значение для [MainState.appBarTitle]
 * @param[p12] Значение [MainState.isScrolling]
**/
suspend fun FlowCollector<MainState>.combineStateMapper(
    p1: Boolean,
    p2: Boolean,
    p3: ConfigPartners,
    p4: SmartieProductStoreState,
    p5: FoldersState,
    p6: CurrentNotices,
    p7: Boolean,
    p8: StoriesState,
    p9: MainDialogsState,
    p10: MainTooltipState,
    p11: Int,
    p12: Boolean,
) {
    val mainState = p1
    val smartiesNotificationEnabled = p2
    // Only the display fields of ConfigPartners are copied into the screen's promotion state.
    val partnersPromotionsState = PartnersPromotionsState(
        isAvailable = p3.isAvailable,
        isVisible = p3.isVisible,
        text = p3.text,
        imageUrlJson = p3.imageUrlJson,
        backgroundUrlJson = p3.backgroundUrlJson,
    )
    val smartiesProductsState = p4
    val smartiesState = p5
    // Only a CurrentNotices.Result contributes notices; any other variant yields an empty list.
    val currentNotices = (p6 as? CurrentNotices.Result)?.notices ?: emptyList()
    val isLoading = p7
    val stories = p8
    val dialogState = p9
    val tooltipState = p10
    // The integer from the eleventh flow becomes the title of the default app bar state.
    val appBarTitle = MainAppBarState.Default(p11)
    val isScrolling = p12

    val state = MainState(
        appBarTitle = appBarTitle,
        mainStateInProgress = mainState,
        smartiesNotificationEnabled = smartiesNotificationEnabled,
        partnersPromotionsState = partnersPromotionsState,
        smartiesProducts = smartiesProductsState,
        smarties = smartiesState,
        currentNotices = currentNotices,
        isLoading = isLoading,
        stories = stories,
        dialogState = dialogState,
        tooltipState = tooltipState,
        isScrolling = isScrolling,
    )
    // Each call emits exactly one MainState, so an update from any source flow rebuilds and emits
    // the whole screen state.
    emit(state)
}
