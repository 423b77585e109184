/*
 * Chooses between a full-page error screen and the refreshable list, based on state.isError. In
 * the error case the retry button calls onUpdateBtnClick and the list is not composed at all.
 * Otherwise the list sits inside a pull-to-refresh box that is driven by state.isRefreshing and
 * onRefresh, and the remaining callbacks go straight to ShareCamerasListContent.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.pullRefresh.RainbowPullToRefreshBox
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccount
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.ShareCamerasState

@Composable
internal fun ShareCamerasPageContent(
    innerPaddingValues: PaddingValues,
    state: ShareCamerasState,
    onUpdateBtnClick: () -> Unit,
    onRefresh: () -> Unit,
    accountsWithAccessClick: () -> Unit,
    onShareCamerasAccessClick: () -> Unit,
    onSharedAccountClick: (SharedAccount) -> Unit,
    onShowMoreSharedAccountsClick: () -> Unit,
    onShowMoreAddedCamerasClick: () -> Unit,
    onAddedCameraClick: (AddedCamera) -> Unit
) {
    // The error page takes all of innerPaddingValues. The refresh box below takes only the top
    // inset and leaves the bottom to the list's contentPadding, so the bottom inset is never
    // applied twice.
    if (state.isError)
        StatusPageContent.Error(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPaddingValues),
            title = stringResource(id = R.string.page_temporarily_unavailable),
            buttonText = stringResource(id = R.string.bt_meter_try_again_later),
            onButtonClick = onUpdateBtnClick
        )
    else
        RainbowPullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier
                .padding(top = innerPaddingValues.calculateTopPadding())
        ) {
            // innerPaddingValues is passed on again so the list can use its bottom part as
            // scrollable padding.
            ShareCamerasListContent(
                innerPaddingValues = innerPaddingValues,
                state = state,
                accountsWithAccessClick = accountsWithAccessClick,
                onShareCamerasAccessClick = onShareCamerasAccessClick,
                onSharedAccountClick = onSharedAccountClick,
                onShowMoreSharedAccountsClick = onShowMoreSharedAccountsClick,
                onShowMoreAddedCamerasClick = onShowMoreAddedCamerasClick,
                onAddedCameraClick = onAddedCameraClick
            )
        }
}
