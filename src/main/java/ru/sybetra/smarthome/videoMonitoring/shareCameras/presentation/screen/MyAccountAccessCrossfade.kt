/*
 * Adds the my-account block to a lazy list as a single item that crossfades between shimmer and
 * card when the loading flag flips.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.lazy.LazyListScope
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.ShareCamerasState

internal fun LazyListScope.myAccountAccessCrossfade(
    state: ShareCamerasState,
    accountsWithAccessClick: () -> Unit,
    onShareCamerasAccessClick: () -> Unit
) {
    // The fixed key keeps this item's identity stable across list rebuilds.
    item(
        key = "myAccount",
    ) {
        Crossfade(
            targetState = state.isLoadingMyAccountAccess,
            label = "myAccountCrossfade"
        ) {
            // it is the Crossfade target being drawn, so the outgoing and incoming frames each
            // render their own branch.
            MyAccountAccessContent(
                isLoading = it,
                state = state,
                accountsWithAccessClick = accountsWithAccessClick,
                onShareCamerasAccessClick = onShareCamerasAccessClick
            )
        }
    }
}
