/*
 * Lists which dialog the info screen shows, one at a time.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model

enum class TenantPleaInfoDialogState {
    NONE,
    CANCEL_DIALOG,
    ERROR_DIALOG,
}
