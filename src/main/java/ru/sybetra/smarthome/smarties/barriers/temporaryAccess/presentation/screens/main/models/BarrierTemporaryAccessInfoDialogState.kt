/*
 * Names which info dialog the temporary-access screen shows, if any.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models

enum class BarrierTemporaryAccessInfoDialogState {
    NONE,

    ERROR,

    CONFIRM
}
