/*
 * Draws the share-access top bar, titled from R.string.share_access, whose left-hand control calls
 * onBackClick.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.smarthome.R

@Composable
internal fun ShareCamerasAppBarContent(onBackClick: () -> Unit) {
    RainbowAppBar(
        title = stringResource(id = R.string.share_access),
        onBackClick = onBackClick
    )
}
