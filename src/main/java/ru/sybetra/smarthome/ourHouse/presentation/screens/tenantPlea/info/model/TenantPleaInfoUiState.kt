/*
 * Snapshot the screen renders: which dialog is open and the plea being shown.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model

import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi

data class TenantPleaInfoUiState(
    val dialogState: TenantPleaInfoDialogState,
    val tenantPlea: TenantPleaUi,
)
