package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.mvi

import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.SmartBarrierTemporaryKeyUi

/**
 * Intents for barrier temporary access flow.
 */
sealed interface BarrierTemporaryAccessIntent {

    /** Refresh the screen data. */
    data object OnRefresh : BarrierTemporaryAccessIntent

    /** Share selected key. */
    data object OnShare : BarrierTemporaryAccessIntent

    /** Confirm deletion of selected key. */
    data object OnConfirmDelete : BarrierTemporaryAccessIntent

    /** Request deletion of selected key. */
    data object OnDelete : BarrierTemporaryAccessIntent

    /** Add a new temporary key. */
    data object OnAdd : BarrierTemporaryAccessIntent

    /** Dismiss the shown dialog. */
    data object OnDismissDialog : BarrierTemporaryAccessIntent

    /**
     * Select temporary key.
     *
     * @property key Selected temporary key.
     */
    data class OnSelectTemporaryKey(val key: SmartBarrierTemporaryKeyUi) : BarrierTemporaryAccessIntent
}
