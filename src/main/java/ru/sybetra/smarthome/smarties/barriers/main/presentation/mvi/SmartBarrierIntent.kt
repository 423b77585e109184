/*
 * Defines the actions the barrier list screen can send. Each action carries the barrier it
 * concerns, and camera actions also carry a camera number.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.mvi

import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi

/**
 * Intent для сценариев экрана списка шлагбаумов.
 */
sealed interface SmartBarrierIntent {
    data class SelectBarrier(val barrier: SmartBarrierUi) : SmartBarrierIntent
    /**
     * CardClick and OpenCamera carry identical data, so only the type tells them apart.
     */
    data class CardClick(val barrier: SmartBarrierUi, val cameraNumber: String) :
        SmartBarrierIntent

    data class OpenCamera(val barrier: SmartBarrierUi, val cameraNumber: String) :
        SmartBarrierIntent

    data class OpenBarrier(val barrier: SmartBarrierUi) : SmartBarrierIntent
    /**
     * These payload-free actions are singletons, so each is matched by type alone.
     */
    data object OpenTemporaryAccess : SmartBarrierIntent
    data object CloseServiceDisabledDialog : SmartBarrierIntent
    data object CloseSelectedServiceDisabledDialog : SmartBarrierIntent
}
