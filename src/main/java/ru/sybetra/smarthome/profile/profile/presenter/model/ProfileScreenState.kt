/*
 * Immutable snapshot of what the profile screen shows; every field has a default, so
 * ProfileScreenState() means not loading, empty strings and every flag false.
 */
package ru.sybetra.smarthome.profile.profile.presenter.model

data class ProfileScreenState(
    val isLoading: Boolean = false,
    val login: String = "",
    val paymentSum: String = "",
    val smartieStoreUrl: String = "",
    val pendingInvoicesSum: String = "",
    val isVisibleSmartieStoreItem: Boolean = false,
    val isShowLogoutDialog: Boolean = false,
    val hasAppSettingsBadge: Boolean = false,
    val isProviderSybetra: Boolean = false,
    val isPaymentEnabled: Boolean = false,
)
