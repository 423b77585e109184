/*
 * Draws the requirement warning banner from the screen state, and draws nothing while bannerState
 * is null. It is an extension on AnimatedVisibilityScope, so it can only be called inside an
 * animated-visibility content scope. Banner actions go straight to onWarningBannerAction.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleRequirementWarningBanner
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleRequirementWarningBannerAction
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomKeyScreenState

// Animated content that shows the warning banner only while the state carries one.
@Composable
internal fun AnimatedVisibilityScope.BleIntercomWarningBannerContent(state: BleIntercomKeyScreenState, onWarningBannerAction: (BleRequirementWarningBannerAction) -> Unit) {
    // The local copy lets the null check below smart-cast it to non-null for the banner call.
    val bannerState = state.bannerState

    if (bannerState != null) {
        // Full width with 16dp on each side and an extra 32dp beneath the banner.
        val behaviour = Modifier.fillMaxWidth()

            .padding(horizontal = 16.dp)

            .padding(bottom = 32.dp)

        BleRequirementWarningBanner(
            modifier = behaviour,
            bannerState = bannerState,
            onAction = onWarningBannerAction,
        )
    }
}
