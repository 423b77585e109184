/*
 * Holds the create-temporary-access screen's loading flag and target intercom.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation

import ru.sybetra.smarthome.models.Intercom

data class CreateTempAccessState(
    val isLoading: Boolean,
    val intercom: Intercom
)
