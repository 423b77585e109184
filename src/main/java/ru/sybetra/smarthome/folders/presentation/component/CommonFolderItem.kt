/*
 * Shows one device card in a folder and adds a long-press menu for moving that card.
 * CommonFolderItem picks a card composable from the concrete FolderDeviceUi subtype. It sends taps
 * back through onCardClick or onActionClick, and passes a RelayUi only from intercom relay pages.
 * Every card's long press sets the shared isExpandedMenu flag and plays haptic feedback, which
 * makes FolderPopUpMenu show a focusable Popup. A custom PopupPositionProvider places that popup
 * below the card, moves it above when there is no room, and keeps it inside the window
 * horizontally.
 */
package ru.sybetra.smarthome.folders.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.components.device.CardCarousel
import ru.sybetra.smarthome.compose.components.device.allcitycams.AllCityCamsCard
import ru.sybetra.smarthome.compose.components.device.barrier.ActionableBarrierCard
import ru.sybetra.smarthome.compose.components.device.barrier.Previews
import ru.sybetra.smarthome.compose.components.device.camera.CameraCard
import ru.sybetra.smarthome.compose.components.device.intercom.OpenableIntercomCard
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterCard
import ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorCard
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.RelayUi
import ru.sybetra.smarthome.folders.presentation.model.toMeterValue
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.CameraPreviewUi

/**
 * The only state held here is the menu flag; the move itself belongs to the caller, and
 * onSelectMoveToFirst and onSelectMoveToLast take no arguments, so the caller must already know
 * which device this item shows.
 */
@Composable
fun CommonFolderItem(
    folderDevice: FolderDeviceUi,
    onCardClick: (FolderDeviceUi) -> Unit,
    onActionClick: (FolderDeviceUi, RelayUi?) -> Unit,
    onSelectMoveToFirst: () -> Unit,
    onSelectMoveToLast: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One flag is shared by every card variant and both menu items; remember keeps it across
    // recompositions, but it resets to false whenever this item leaves composition.
    var isExpandedMenu by remember { mutableStateOf(false) }
    // Cards fill the BoxWithConstraints, so their size comes from the modifier the caller passes
    // in.
    val cardModifier = Modifier.fillMaxSize()
    val haptic = LocalHapticFeedback.current
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        val cardWidth: Dp = maxWidth / 2f
        val cardHeight: Dp = maxHeight / 2f

        when (folderDevice) {
            is FolderDeviceUi.AllCityCameras -> {
                AllCityCamsCard(
                    onClick = { onCardClick(folderDevice) },
                    onLongClick = {
                        isExpandedMenu = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    modifier = cardModifier,
                )
            }
            is FolderDeviceUi.Barrier -> {
                // Each folder preview is rebuilt as a CameraPreviewUi, the type that Previews is
                // given here, keeping only the camera number and preview URL.
                ActionableBarrierCard(
                    title = folderDevice.name,
                    subtitle = folderDevice.address,
                    previews = Previews(
                        cameraPreviews = folderDevice.previews.map {
                            CameraPreviewUi(
                                cameraNumber = it.cameraNumber,
                                previewUrl = it.previewUrl
                            )
                        }
                    ),
                    onCardClick = { onCardClick(folderDevice) },
                    onOpenClick = { onActionClick(folderDevice, null) },
                    onSecondaryClick = {
                        isExpandedMenu = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    modifier = cardModifier,
                    state = folderDevice.deviceState,
                )
            }
            is FolderDeviceUi.Camera -> {
                CameraCard(
                    title = folderDevice.name,
                    subtitle = folderDevice.address,
                    imageUrl = folderDevice.previewUrl,
                    onClick = { onCardClick(folderDevice) },
                    onLongClick = {
                        isExpandedMenu = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    modifier = cardModifier,
                )
            }
            is FolderDeviceUi.CityCamera -> {
                // City cameras reuse CameraCard but take the label from title rather than name.
                CameraCard(
                    title = folderDevice.title,
                    subtitle = folderDevice.address,
                    imageUrl = folderDevice.previewUrl,
                    onClick = { onCardClick(folderDevice) },
                    onLongClick = {
                        isExpandedMenu = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    modifier = cardModifier,
                )
            }
            is FolderDeviceUi.Intercom -> {
                // The first page is the intercom itself, the following pages are its relays
                CardCarousel(
                    pageCount = (folderDevice.relays.size + 1),
                    modifier = cardModifier,
                ) { page ->
                    if (page == 0) {
                        // Page 0 is the intercom itself, so its action reports no relay.
                        OpenableIntercomCard(
                            title = folderDevice.name,
                            subtitle = folderDevice.address,
                            imageUrl = folderDevice.previewUrl,
                            onCardClick = { onCardClick(folderDevice) },
                            onOpenBtnClick = { onActionClick(folderDevice, null) },
                            state = folderDevice.deviceState,
                            onLongClick = {
                                isExpandedMenu = true
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            },
                        )
                    } else {
                        // Relay pages are shifted by one because page 0 is the intercom; with two
                        // relays pageCount is 3, and page 2 reads relays[1]. A card tap on any
                        // page goes to the same intercom, while the action passes this relay so
                        // the caller knows which gate was chosen.
                        val relayUi = folderDevice.relays[page - 1]
                        OpenableIntercomCard(
                            title = relayUi.name,
                            subtitle = folderDevice.address,
                            imageUrl = null,
                            onCardClick = { onCardClick(folderDevice) },
                            onOpenBtnClick = { onActionClick(folderDevice, relayUi) },
                            state = relayUi.deviceState,
                            onLongClick = {
                                isExpandedMenu = true
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            },
                        )
                    }
                }
            }
            is FolderDeviceUi.TelemetryMeter -> {
                // The meter's rename button goes through onActionClick with a null relay, so for
                // this subtype the action means rename.
                TelemetryMeterCard(
                    title = folderDevice.name,
                    meterValue = folderDevice.toMeterValue(),
                    modifier = cardModifier,
                    state = folderDevice.deviceState,
                    onClick = { onCardClick(folderDevice) },
                    onCopyActionClick = { onActionClick(folderDevice, null) },
                    onLongClick = {
                        isExpandedMenu = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                )
            }
            is FolderDeviceUi.TelemetrySensor -> {
                // The sensor card wires only click and long press; no action reaches onActionClick
                // from this subtype.
                TelemetrySensorCard(
                    title = folderDevice.name,
                    modifier = cardModifier,
                    type = folderDevice.type,
                    onClick = { onCardClick(folderDevice) },
                    onLongClick = {
                        isExpandedMenu = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                )
            }
        }

        // The menu sits next to the card inside the box, so the Popup anchors to this
        // BoxWithConstraints. The 8.dp vertical offset leaves a gap between the card edge and the
        // menu.
        FolderPopUpMenu(
            expanded = isExpandedMenu,
            onDismissRequest = { isExpandedMenu = false },
            offset = DpOffset(0.dp, 8.dp),
        ) {
            // Each item runs its move callback first and then clears the flag itself, because
            // choosing an item does not go through onDismissRequest.
            DropdownMenuItem(
                text = { Text("Переместить в начало") },
                onClick = {
                    onSelectMoveToFirst()
                    isExpandedMenu = false
                },
            )
            DropdownMenuItem(
                text = { Text("Переместить в конец") },
                onClick = {
                    onSelectMoveToLast()
                    isExpandedMenu = false
                },
            )
        }
    }
}

/**
 * Builds a Material-style dropdown from Popup and Surface so that its placement comes from
 * rememberRainbowMenuPositionProvider; shape and colour defaults come from RainbowTheme and
 * elevations from MenuDefaults.
 */
@Composable
private fun FolderPopUpMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    scrollState: ScrollState = rememberScrollState(),
    shape: Shape = RoundedCornerShape(RainbowTheme.size.s16),
    containerColor: Color = RainbowTheme.colors.surface,
    tonalElevation: Dp = MenuDefaults.TonalElevation,
    shadowElevation: Dp = MenuDefaults.ShadowElevation,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scrollState default is evaluated before this check, so the scroll position survives
    // closing and reopening; the Popup itself exists only while expanded is true.
    if (expanded) {
        val density = LocalDensity.current
        // A focusable popup receives back presses and outside touches, which go to
        // onDismissRequest and clear the caller's flag.
        Popup(
            popupPositionProvider = rememberRainbowMenuPositionProvider(offset, density),
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true),
        ) {
            Surface(
                modifier = modifier,
                shape = shape,
                color = containerColor,
                tonalElevation = tonalElevation,
                shadowElevation = shadowElevation,
                border = border,
            ) {
                // Vertical scrolling keeps every item reachable when the menu is taller than the
                // space it is given.
                Column(
                    modifier = Modifier.verticalScroll(scrollState),
                    content = content,
                )
            }
        }
    }
}

/**
 * Returns a provider that turns the dp offset into pixels with the given density each time a
 * position is asked for, and gives the popup's top-left corner in window coordinates.
 */
@Composable
private fun rememberRainbowMenuPositionProvider(
    offset: DpOffset,
    density: Density,
): PopupPositionProvider = object : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // The offset is applied away from the anchor on either side: at density 2, 8.dp becomes 16
        // px.
        val offsetX = with(density) { offset.x.roundToPx() }
        val offsetY = with(density) { offset.y.roundToPx() }
        // Show below the anchor if it fits in the window, otherwise above it
        val y = if (anchorBounds.bottom + popupContentSize.height + offsetY < windowSize.height) {
            // Example: anchor bottom 500, popup height 200, offsetY 16, window height 1000. Then
            // 500 + 200 + 16 = 716 < 1000, so the popup goes below at y = 516.
            anchorBounds.bottom + offsetY
        } else {
            // Example: anchor top 800, bottom 900, popup height 200. Then 900 + 200 + 16 = 1116 is
            // not below 1000, so the popup goes above at y = 800 − 200 − 16 = 584.
            anchorBounds.top - popupContentSize.height - offsetY
        }
        // Keep the popup horizontally inside the window
        val x = (anchorBounds.left + offsetX).coerceIn(
            0,
            (windowSize.width - popupContentSize.width).coerceAtLeast(0),
        )
        // Example for x: left 50, offsetX 0, window width 400, popup width 300. The upper bound is
        // 100, so x stays 50. A popup wider than the window gets an upper bound of 0 from
        // coerceAtLeast, so x becomes 0.
        return IntOffset(x, y)
    }
}
