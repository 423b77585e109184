/*
 * Adapts the callback-based ShareCamerasContent to a single onIntent sink. Each list, dialog,
 * refresh, retry and camera-setting callback becomes one ShareCamerasIntent, and any item the
 * callback gives is carried inside that intent. Back and the accounts-with-access link skip
 * intents and go straight to onBack and onAccountsWithAccess.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.intent.ShareCamerasIntent
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.ShareCamerasState

/**
 * The share-cameras screen driven by intents: each user action of ShareCamerasContent is sent to
 * onIntent, leaving the screen and opening the accounts with access go to their own callbacks.
 */
@Composable
internal fun ShareCamerasContent(
    state: ShareCamerasState,
    onBack: () -> Unit,
    onAccountsWithAccess: () -> Unit,
    onIntent: (ShareCamerasIntent) -> Unit,
) {
    // Resolves to the ShareCamerasContent that takes separate callbacks, since this function has
    // none of these parameter names. That means this is not a recursive call, and each callback
    // there is mapped here.
    ShareCamerasContent(
        state = state,
        onBackClick = onBack,
        accountsWithAccessClick = onAccountsWithAccess,
        onShareCamerasAccessClick = { onIntent(ShareCamerasIntent.ShowShareAccountDialog) },
        onShowMoreSharedAccountsClick = { onIntent(ShareCamerasIntent.OnShowMoreClick) },
        onShowMoreAddedCamerasClick = { onIntent(ShareCamerasIntent.OnShowMoreAddedCamerasClick) },
        onDismissRequestRemoveAccountAccessDialog = { onIntent(ShareCamerasIntent.DismissRemoveAccountAccessDialog) },
        onDismissRequestAddedCamerasDialog = { onIntent(ShareCamerasIntent.DismissAddedCameraOptionsDialog) },
        onRemoveAccountAccessClick = { onIntent(ShareCamerasIntent.RemoveSelectedAccount) },
        onSharedAccountClick = { onIntent(ShareCamerasIntent.OnSharedAccountClick(it)) },
        onAddedCameraClick = { onIntent(ShareCamerasIntent.OnAddedCameraClick(it)) },
        onDismissRequestShareAccountDialog = { onIntent(ShareCamerasIntent.DismissRequestShareAccountDialog) },
        onUpdateBtnClick = { onIntent(ShareCamerasIntent.RetryRequest) },
        onRefresh = { onIntent(ShareCamerasIntent.Refresh) },
        onChangeTariffClick = { onIntent(ShareCamerasIntent.ChangeTariff(it)) },
        onChangeWifiNetworkClick = { onIntent(ShareCamerasIntent.ChangeWifiNetwork(it)) },
        onChangeTimeZoneClick = { onIntent(ShareCamerasIntent.ChangeTimeZone(it)) },
        onRemoveAddedCameraClick = { onIntent(ShareCamerasIntent.RemoveAddedCamera(it)) },
    )
}
