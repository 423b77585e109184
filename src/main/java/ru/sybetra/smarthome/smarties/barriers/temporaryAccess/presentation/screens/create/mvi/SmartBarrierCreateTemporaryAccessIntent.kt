/*
 * User actions for the create screen: start creation, pick an item by position, or close the error
 * dialog.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.mvi

sealed interface SmartBarrierCreateTemporaryAccessIntent {
    data object OnCreate : SmartBarrierCreateTemporaryAccessIntent
    data class OnSelectIndex(val index: Int) : SmartBarrierCreateTemporaryAccessIntent
    data object OnDismissErrorDialog : SmartBarrierCreateTemporaryAccessIntent
}
