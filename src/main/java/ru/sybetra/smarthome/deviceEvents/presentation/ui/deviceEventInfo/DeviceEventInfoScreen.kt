/*
 * Renders the details of one device event as a scrolling screen. It shows a top bar titled with
 * the event, a wide preview image, two action buttons and a bubble of labelled info rows. All data
 * is read from the passed state, and every user action is sent back only as a
 * DeviceEventInfoIntent through onIntent, so the screen keeps no state of its own beyond scroll
 * position.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.deviceEvents.presentation.components.PreviewImage
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsType
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.component.InfoBlockItem
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mvi.DeviceEventInfoIntent
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.state.DeviceEventInfoScreenState

@Composable
fun DeviceEventInfoScreen(
    state: DeviceEventInfoScreenState,
    onIntent: (DeviceEventInfoIntent) -> Unit,
) {
    // The same scroll behavior is given both to the Scaffold's nestedScroll modifier and to the
    // app bar, so the bar receives the column's scroll events; being pinned, it does not collapse
    // away.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(state.event.titleId),
                onBackClick = {
                    onIntent.invoke(DeviceEventInfoIntent.GoBackScreen)
                },
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary)
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { scaffoldPadding ->
        val scrollState = rememberScrollState()
        // Scaffold insets are passed in so the content clears the top bar, with an extra 16.dp on
        // top; the padding is applied after verticalScroll, so it scrolls along with the content.
        val contentPadding = scaffoldPadding.withDefaultContentPadding(top = 16.dp)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = scrollState)
                .padding(paddingValues = contentPadding)
        ) {
            // aspectRatio(2f) makes the height half the width (a 360.dp wide screen gives a 180.dp
            // tall image), and Crop fills that box by trimming overflow.
            PreviewImage(
                previewURL = state.event.previewUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f),
                scale = ContentScale.Crop
            )
            Column( modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),) {
                // The lambdas are positional: the first becomes onDownloadClick, the second
                // onViewClick, so swapping them swaps the buttons' actions.
                ActionButtonsRow(
                    { onIntent.invoke(DeviceEventInfoIntent.DownloadArchive) },
                    { onIntent.invoke(DeviceEventInfoIntent.OpenEventInArchive)})
                Spacer(Modifier.height(32.dp))
                RainbowHeader(text = stringResource(R.string.title_device_info))
                Spacer(Modifier.height(8.dp))
                RainbowBubble {
                    // titleId supplies both the app bar title and this row, so the two always
                    // match.
                    InfoBlockItem(stringResource(R.string.sc_title_incident), stringResource(state.event.titleId))
                    InfoBlockItem(stringResource(R.string.event_time), state.event.time)
                    InfoBlockItem(stringResource(R.string.sf_device),  getTypeDevice(state.event.type))
                    InfoBlockItem(stringResource(R.string.adress),state.event.address)
                }
            }
        }
    }
}
@Composable
private fun getTypeDevice(type: DeviceEventsType): String {
    // stringResource can only be called during composition, which is why this mapper is itself
    // @Composable; any type other than these three gives an empty string, so the device row shows
    // a label with no value.
    return when(type){
        DeviceEventsType.INTERCOM -> stringResource(R.string.intercom)
        DeviceEventsType.CAMERAS -> stringResource(R.string.camera)
        DeviceEventsType.BARRIER -> stringResource(R.string.title_barrier)
        else -> ""
    }

}

@Composable
private fun ActionButtonsRow(
    onDownloadClick: () -> Unit,
    onViewClick: () -> Unit,
) {
    // Clipping the whole Row rounds only the outer corners of the pair, and the 2.dp gap lets the
    // screen background show through as a thin divider.
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
    ) {
        // Both buttons take weight(1f), so they split the row's width into equal halves.
        ActionButton(
            icon = R.drawable.ic_m_outline_download,
            text = stringResource(R.string.download),
            onClick = onDownloadClick,
            modifier = Modifier.weight(1f)
        )

        ActionButton(
            icon = R.drawable.ic_m_filled_play,
            text = stringResource(R.string.view_event),
            onClick = onViewClick,
            modifier = Modifier
                .weight(1f)

        )
    }
}


@Composable
private fun ActionButton(
    @DrawableRes icon: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the vertical padding is part of the tap area; fillMaxSize
    // stretches each button to the row's height, so both buttons end up the same height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(RainbowTheme.colors.surface)
            .clickable { onClick() }
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is null because the text below the icon already names the
        // action.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = RainbowTheme.colors.textPrimary,
        )
        Spacer(Modifier.height(8.dp))
        // The label uses the same textPrimary color as the icon tint, so the icon and text read as
        // one control.
        Text(
            text = text,
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.labelMedium,
        )
    }
}

@Preview
@Composable
@Suppress("UnusedPrivateMember")
private fun DeviceEventInfoScreenPreview() {
    SmarthomeTheme {

    }
}
