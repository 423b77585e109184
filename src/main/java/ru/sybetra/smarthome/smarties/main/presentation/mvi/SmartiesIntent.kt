package ru.sybetra.smarthome.smarties.main.presentation.mvi

/**
 * Намерения пользователя, приходящие из UI.
 */
sealed interface SmartiesIntent {

    /**
     * Сигнал о том, что Smarties-экран стал видимым пользователю.
     */
    data object VisibleScreen : SmartiesIntent

    /**
     * Пользователь закрыл подсказку на текущем экране.
     */
    data object DismissCurrentTooltip : SmartiesIntent
}
