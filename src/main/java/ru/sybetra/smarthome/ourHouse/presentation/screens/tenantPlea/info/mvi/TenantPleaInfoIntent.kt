/*
 * What the tenant plea info screen asks of its view model; written from its callers
 * (TenantPleaInfoScreen, TenantPleaInfoViewModel).
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.mvi

enum class TenantPleaInfoIntent {
    CANCEL,
    CONFIRM_CANCEL,
    DISMISS_CANCEL,
    DISMISS_CANCEL_ERROR_DIALOG,
}
