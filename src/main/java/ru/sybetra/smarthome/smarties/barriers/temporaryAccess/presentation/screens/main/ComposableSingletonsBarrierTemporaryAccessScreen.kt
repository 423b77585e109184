/*
 * Holds three fixed composable blocks as file-level values. Each is a no-argument lambda with no
 * state of its own, so every call draws the same thing: a shimmer barrier icon, a tinted plus
 * icon, or the whole temporary-access screen with a fixed state.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerIcon
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessInfoDialogState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessState
import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton

/**
 * Placeholder barrier icon drawn with a shimmer effect in a fixed 56 dp square.
 */
internal val barrierShimmerIcon: @Composable () -> Unit = {
    ShimmerIcon(
        resId = R.drawable.ic_m_filled_barrier,
        contentDescription = "",
        modifier = Modifier.size(56.dp),
    )
}

/**
 * Plus icon labelled with the create string resource and tinted with the theme's product accent,
 * so its colour follows RainbowTheme.
 */
internal val createAccessIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_plus),
        contentDescription = stringResource(id = R.string.barrier_temp_access_create),
        tint = RainbowTheme.colors.productAccent,
    )
}

/**
 * Draws the screen with a fixed state: not loading, no error, no keys and no dialog. The barrier's
 * numeric fields are all zero and its text is empty. The two empty lambdas fill the screen's
 * callback parameters with handlers that do nothing.
 */
internal val screenPreview: @Composable () -> Unit = {
    BarrierTemporaryAccessScreen(
        BarrierTemporaryAccessState(
            isLoading = false,
            isError = false,
            smartBarrier = SmartBarrierUi(
                0,
                emptyList(),
                StateOpenButton.OPENED,
                "",
                BarrierTypeControlEnum.DEVICE,
                0,
                0,
                false
            ),
            keys = emptyList(),
            infoDialogState = BarrierTemporaryAccessInfoDialogState.NONE
        ),
        {},
        {}
    )
}
