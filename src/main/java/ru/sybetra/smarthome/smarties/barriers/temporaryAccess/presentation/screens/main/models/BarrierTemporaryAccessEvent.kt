/*
 * Lists the one-off events of the temporary-access screen. The interface is sealed, so a when
 * expression over them is checked for completeness.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models

import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi

sealed interface BarrierTemporaryAccessEvent {
    data class Share(val link: String) : BarrierTemporaryAccessEvent

    /**
     * Carries the barrier that the new key is for.
     */
    data class OnAddTemporaryKey(val barrier: SmartBarrierUi) : BarrierTemporaryAccessEvent
    data object OnSelect : BarrierTemporaryAccessEvent
    data object DeleteSuccess : BarrierTemporaryAccessEvent
    data object CreateSuccess : BarrierTemporaryAccessEvent
}
