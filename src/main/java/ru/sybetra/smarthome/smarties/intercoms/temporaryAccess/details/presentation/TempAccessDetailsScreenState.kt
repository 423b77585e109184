/*
 * Holds the single immutable snapshot the details screen renders: the access record, its
 * countdown, and which dialog is showing.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation

import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

data class TempAccessDetailsScreenState(
    val temporaryAccess: TemporaryAccess,
    val timerValue: TimerDisplayValue,
    val dialogState: TemporaryAccessInfoDialogState = TemporaryAccessInfoDialogState.NONE,
)
