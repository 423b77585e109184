/*
 * Enum held by both dialogState and selectBarrierDialogState in SmartBarrierState.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

enum class BarrierDialogState {
    NONE,
    DISABLED
}
