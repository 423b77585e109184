package ru.sybetra.smarthome.smarties.main.presentation.mvi

/**
 * Состояние подсказки Smarties-экрана.
 */
sealed interface SmartiesTooltipState {

    /**
     * Подсказка Smarties-экрана должна быть показана.
     */
    data object SmartiesScreen : SmartiesTooltipState

    /**
     * Подсказка скрыта.
     */
    data object Hidden : SmartiesTooltipState
}
