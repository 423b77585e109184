/*
 * One-off signals from the view model; OnCancelSuccess follows a successful cancellation.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model

sealed interface TenantPleaInfoEvent {
    data object OnCancelSuccess : TenantPleaInfoEvent
}
