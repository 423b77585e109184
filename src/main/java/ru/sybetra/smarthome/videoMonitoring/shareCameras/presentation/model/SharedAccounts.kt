/*
 * Pairs the list of accounts to show with a show-more flag, a has-accounts flag and a count of
 * hidden accounts; the class stores these values and derives none of them from the list.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model

data class SharedAccounts(
    val visibleSharedAccounts: List<SharedAccount>,
    val isShowMoreItems: Boolean,
    val hasSharedAccounts: Boolean,
    val countNotVisibleAccounts: Int,
)
