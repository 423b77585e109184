/*
 * The whole main-screen state as one immutable value, with a nested state for each section
 * (folders, stories, stores, promotions, dialogs and tooltip), each built from its own defaults.
 */
package ru.sybetra.smarthome.main.presentation.mvi

import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.presentation.components.MainAppBarState

/**
 * A new instance starts with isLoading true and isRefreshing false. Because this is a data class,
 * changes go through copy(), so changing a nested state means copying both it and this outer
 * value.
 */
data class MainState(
    val appBarState: MainAppBarState = MainAppBarState.Default(),
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val partnersPromotionsState: PartnersPromotionsState = PartnersPromotionsState(),
    val smartieStoreState: SmartieStoreState = SmartieStoreState(),
    val smartieProductStoreState: SmartieProductStoreState = SmartieProductStoreState(),
    val foldersState: FoldersState = FoldersState(),
    val notices: List<Notice> = emptyList(),
    val areNoticesExpanded: Boolean = false,
    val storiesState: StoriesState = StoriesState(),
    val dialogsState: MainDialogsState = MainDialogsState(),
    val tooltipState: MainTooltipState = MainTooltipState.Hidden,
    // Запрашивали разрешения
    val isCompletedRequestPermissions: Boolean = false
)
