/*
 * Dialogs the details screen can show: none, a deletion error, or delete confirmation.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation

enum class PersonalIntercomInfoDialogState {
    NONE,
    ERROR,
    CONFIRM
}
