/*
 * Which dialog the create screen shows: ERROR for a failure, NONE for no dialog.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models

enum class BarrierCreateTemporaryDialogState {
    NONE,
    ERROR,
}
