/*
 * Shows either the real account-access card or its shimmer placeholder, depending on a loading
 * flag, and fills the card from the shared screen state.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.ShareCamerasState
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui.MyAccountAccessItem

@Composable
internal fun MyAccountAccessContent(
    isLoading: Boolean,
    state: ShareCamerasState,
    accountsWithAccessClick: () -> Unit,
    onShareCamerasAccessClick: () -> Unit
) {
    // isLoading is passed in separately from state so that a Crossfade caller can hand over each
    // animated target value; state is only read when not loading.
    if (isLoading.not()) {
        MyAccountAccessItem(
            accountName = state.accountName,
            cameraCount = state.availableCameras,
            showAccountsWithAccess = state.hasAccountWithAccess,
            countAccountWithAccess = state.countAccountWithAccess,
            accountsWithAccessClick = accountsWithAccessClick,
            onShareCamerasAccessClick = onShareCamerasAccessClick,
            modifier = Modifier.fillMaxWidth(),
        )
    } else {
        // Only the placeholder carries a 44 dp top offset.
        MyAccountAccessItemShimmer(Modifier.padding(top = 44.dp))
    }
}
