/*
 * Holds the whole share-cameras screen state in one immutable data class, which is changed through
 * copy rather than mutated.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state

import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UrlState
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccounts

/**
 * Every field has a default, so a no-argument call yields an empty, non-loading, error-free state.
 * That state has zero counts, empty nested lists and all three nullable dialog fields null.
 */
data class ShareCamerasState(
    val isLoadingMyAccountAccess: Boolean = false,
    val isLoadingAccountsAvailableToYou: Boolean = false,
    val isError: Boolean = false,
    val isRefreshing: Boolean = false,
    val accountName: String = "",
    val availableCameras: Int = 0,
    val countAccountWithAccess: Int = 0,
    val hasAccountWithAccess: Boolean = false,
    val sharedAccounts: SharedAccounts = SharedAccounts(emptyList(), false, false, 0),
    val addedCamerasState: AddedCamerasState = AddedCamerasState(emptyList(), false, false, 0),
    val removeAccountAccessDialog: RemoveAccountAccessDialogState? = null,
    val addedCameraOptionsDialog: AddedCameraOptionsDialog? = null,
    val shareAccountDialog: UrlState? = null
)
