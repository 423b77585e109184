/*
 * Builds the scrollable body of the share screen as a lazy column: the account-access block, then
 * accounts available to you, then added cameras. Each section reads ShareCamerasState to decide
 * whether it shows content, a shimmer or nothing, and the click callbacks are passed straight
 * through.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccount
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.ShareCamerasState

@Composable
internal fun ShareCamerasListContent(
    innerPaddingValues: PaddingValues,
    state: ShareCamerasState,
    accountsWithAccessClick: () -> Unit,
    onShareCamerasAccessClick: () -> Unit,
    onSharedAccountClick: (SharedAccount) -> Unit,
    onShowMoreSharedAccountsClick: () -> Unit,
    onShowMoreAddedCamerasClick: () -> Unit,
    onAddedCameraClick: (AddedCamera) -> Unit
) {
    // Only the bottom inset of innerPaddingValues is used here because the caller applies the top;
    // the content lambda is remembered against state and every callback, so it is rebuilt only
    // when one of them changes.
    LazyColumn(
        contentPadding = PaddingValues(
            bottom = innerPaddingValues.calculateBottomPadding()
        ).withDefaultContentPadding(
            top = 16.dp,
        ),
        content = remember(
            state,
            accountsWithAccessClick,
            onShareCamerasAccessClick, onSharedAccountClick, onShowMoreSharedAccountsClick,
            onShowMoreAddedCamerasClick, onAddedCameraClick
        ) {
            {
                myAccountAccessCrossfade(
                    state, accountsWithAccessClick,
                    onShareCamerasAccessClick
                )
                // While this section loads, the shimmer wins even if accounts are already present;
                // once loaded, the section appears only when hasSharedAccounts is true, otherwise
                // nothing is emitted.
                if (state.isLoadingAccountsAvailableToYou) {
                    accountsAvailableToYouItemShimmer()
                } else if (state.sharedAccounts.hasSharedAccounts) {
                    accountsAvailableToYouItem(
                        sharedAccounts = state.sharedAccounts,
                        onSharedAccountClick = onSharedAccountClick,
                        onShowMoreSharedAccountsClick = onShowMoreSharedAccountsClick
                    )
                }
                // Added cameras have no loading branch: the section is absent until
                // hasAddedCameras is true.
                if (state.addedCamerasState.hasAddedCameras) {
                    addedCamerasItems(
                        addedCamerasState = state.addedCamerasState,
                        onShowMoreAddedCamerasClick = onShowMoreAddedCamerasClick,
                        onItemClick = onAddedCameraClick
                    )
                }
            }
        }
    )
}
