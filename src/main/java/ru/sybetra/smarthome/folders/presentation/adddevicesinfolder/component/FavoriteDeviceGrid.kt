/*
 * Shows the paged devices a user can pick for a folder as a two-column grid of square, selectable
 * cards. FavoriteDeviceGrid reads each paged item and picks a card by the item's FolderDeviceUi
 * subtype. The selection flag and the whole wrapper go back to the caller through onClick, so the
 * caller owns selection state and must supply updated items before a card redraws as selected.
 * After the device items, the grid adds a full-width shimmer row while paging reports loading, and
 * a full-width error row with a retry button when paging reports an error.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.device.barrier.Previews
import ru.sybetra.smarthome.compose.components.device.barrier.SelectableBarrierCard
import ru.sybetra.smarthome.compose.components.device.camera.SelectableCameraCard
import ru.sybetra.smarthome.compose.components.device.intercom.SelectableIntercomCard
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.SelectableTelemetryMeterCard
import ru.sybetra.smarthome.compose.components.device.telemetry.sensor.SelectableTelemetrySensorCard
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.toMeterValue
import ru.sybetra.smarthome.helpers.paging.isError
import ru.sybetra.smarthome.helpers.paging.isLoading
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.CameraPreviewUi

/**
 * gridState is hoisted so the caller owns scroll position across recompositions; contentPadding is
 * applied inside the scrollable area rather than around it.
 */
@Composable
internal fun FavoriteDeviceGrid(
    gridState: LazyGridState,
    devices: LazyPagingItems<SelectableFolderDeviceUi>,
    onClick: (SelectableFolderDeviceUi) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The whole grid sits inside ShimmerProvider, so the ShimmerLoading row added further down is
    // composed within that provider.
    ShimmerProvider {
        // Fixed(2) always gives exactly two columns whatever the width; the extra loading and
        // error rows use GridItemSpan(2) to take a whole line.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier,
            state = gridState,
            contentPadding = contentPadding,
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keys come from folderDevice.id, so a card keeps its identity when pages load or
            // items shift; the lazy grid throws on duplicate keys, so ids must be unique across
            // every loaded page.
            items(
                count = devices.itemCount,
                key = devices.itemKey { item ->
                    item.folderDevice.id
                },
            ) { index ->
                val item = devices[index]
                // Reading devices[index] tells Paging which position is on screen, so it can fetch
                // nearby pages; for a slot whose page is not loaded yet, item is null and device
                // is null too.
                val device = item?.folderDevice
                // A missing item counts as not selected.
                val isSelected = item?.isSelected ?: false

                when (device) {
                    is FolderDeviceUi.AllCityCameras -> {
                    }

                    is FolderDeviceUi.Camera -> {
                        // aspectRatio(1f) makes each card as tall as its column is wide; the
                        // callback returns the full wrapper, not just the device, so the receiver
                        // also sees isSelected.
                        SelectableCameraCard(
                            title = device.name,
                            subtitle = device.address,
                            imageUrl = device.previewUrl,
                            isSelected = isSelected,
                            modifier = Modifier.aspectRatio(1f),
                            onClick = { onClick(item) },
                        )
                    }

                    is FolderDeviceUi.CityCamera -> {
                        // City cameras use the same card as regular cameras, with title used as
                        // the displayed name.
                        SelectableCameraCard(
                            title = device.title,
                            subtitle = device.address,
                            imageUrl = device.previewUrl,
                            isSelected = isSelected,
                            modifier = Modifier.aspectRatio(1f),
                            onClick = { onClick(item) },
                        )
                    }

                    is FolderDeviceUi.Intercom -> {
                        // The card's intercomId parameter is filled with the device name.
                        SelectableIntercomCard(
                            title = device.name,
                            subtitle = device.address,
                            imageUrl = device.previewUrl,
                            isSelected = isSelected,
                            modifier = Modifier.aspectRatio(1f),
                            onClick = { onClick(item) },
                        )
                    }

                    is FolderDeviceUi.TelemetryMeter -> {
                        // The meter value is converted with toMeterValue during composition, so it
                        // is recomputed whenever this item recomposes.
                        SelectableTelemetryMeterCard(
                            isSelected = isSelected,
                            title = device.name,
                            meterValue = device.toMeterValue(),
                            modifier = Modifier.aspectRatio(1f),
                            onClick = { onClick(item) },
                        )
                    }

                    is FolderDeviceUi.TelemetrySensor -> {
                        SelectableTelemetrySensorCard(
                            title = device.name,
                            type = device.type,
                            isSelected = isSelected,
                            modifier = Modifier.aspectRatio(1f),
                            onClick = { onClick(item) },
                        )
                    }

                    is FolderDeviceUi.Barrier -> {
                        // The barrier card expects a list of previews; here it gets a one-element
                        // list built from the device's single previewUrl.
                        SelectableBarrierCard(
                            title = device.name,
                            subtitle = device.address,
                            previews = Previews(
                                cameraPreviews = listOf(
                                    CameraPreviewUi(
                                        cameraNumber = "",
                                        previewUrl = device.previewUrl,
                                    ),
                                ),
                            ),
                            isSelected = isSelected,
                            modifier = Modifier.aspectRatio(1f),
                            onClick = { onClick(item) },
                        )
                    }

                    // An unloaded slot draws nothing but still occupies a grid cell until its page
                    // arrives.
                    null -> Unit
                }
            }

            // These rows are added after the device items, so they always appear below the last
            // loaded device.
            if (devices.isLoading()) {
                addShimmerLoadingContent()
            }

            // The loading and error checks are independent, so both rows can show at once; retry
            // asks Paging to repeat the failed load.
            if (devices.isError()) {
                addErrorLoadingContent {
                    devices.retry()
                }
            }
        }
    }
}

/**
 * The fixed key shares the grid's key space with device ids, so no device id may equal
 * "loading_shimmer".
 */
private fun LazyGridScope.addShimmerLoadingContent() {
    item(
        key = "loading_shimmer",
        span = { GridItemSpan(2) },
    ) {
        ShimmerLoading()
    }
}

/**
 * Like the shimmer row, this key must not match any device id.
 */
private fun LazyGridScope.addErrorLoadingContent(
    onRetryBtnClick: () -> Unit,
) {
    item(
        key = "error_loading",
        span = { GridItemSpan(2) },
    ) {
        // The 42dp vertical padding gives the message room above and below within the full-width
        // row.
        Column(
            modifier = Modifier
                .padding(vertical = 42.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.error_load_device_list),
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.labelLarge,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.bt_meter_try_later_create_address),
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The button calls the lambda passed in by FavoriteDeviceGrid, which ends up in
            // devices.retry().
            RainbowTextButton(
                text = stringResource(R.string.update),
                onClick = onRetryBtnClick,
            )
        }
    }
}

/**
 * Placeholder row shown under the loaded devices while the next page loads: two card-sized
 * shimmers side by side.
 */
@Composable
private fun ShimmerLoading() {
    ShimmerProvider {
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Shimmer(
                modifier = Modifier.weight(1f).aspectRatio(1f),
                shape = RoundedCornerShape(16.dp),
            )
            Shimmer(
                modifier = Modifier.weight(1f).aspectRatio(1f),
                shape = RoundedCornerShape(16.dp),
            )
        }
    }
}
