/*
 * Which dialog, if any, the details screen shows; NONE hides both.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation

enum class TemporaryAccessInfoDialogState {
    NONE,
    ERROR,
    CONFIRM,
}
