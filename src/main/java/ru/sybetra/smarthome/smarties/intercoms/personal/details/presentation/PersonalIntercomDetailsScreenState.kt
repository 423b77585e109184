/*
 * Immutable snapshot of the details screen: the intercom shown and which dialog is open, starting
 * with none.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation

import ru.sybetra.smarthome.smarties.intercoms.personal.details.domain.PersonalIntercomDetails

data class PersonalIntercomDetailsScreenState(
    val intercomDetails: PersonalIntercomDetails,
    val dialogState: PersonalIntercomInfoDialogState = PersonalIntercomInfoDialogState.NONE,
)
