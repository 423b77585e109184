/*
 * Renders paged intercom lists as square cards in a lazy vertical grid, plus a placeholder grid of
 * shimmer cards for loading. IntercomsGrid wraps intercomCards in its own grid, while
 * intercomCards and openableIntercomCards are LazyGridScope extensions, so callers can also add
 * them to a grid they build themselves. Items come from LazyPagingItems and are keyed by uniqueId.
 * A slot whose item is still null renders nothing. In openableIntercomCards, each intercom becomes
 * a carousel of itself and its relays, and their states are looked up in one shared map.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.calculateColumns
import ru.sybetra.smarthome.compose.components.device.CardCarousel
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomCard
import ru.sybetra.smarthome.compose.components.device.intercom.OpenableIntercomCard
import ru.sybetra.smarthome.compose.components.device.intercom.SecretSoloCard
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.models.Relay

/**
 * Spacing in dp, used both vertically and horizontally, so the shimmer grid lines up with the real
 * grid.
 */
private const val CARD_SPACING = 16

@Composable
fun IntercomsGrid(
    intercoms: LazyPagingItems<Intercom>,
    onCardClick: (Intercom) -> Unit = {},
    cells: GridCells = GridCells.Fixed(calculateColumns()),
    contentPadding: PaddingValues = PaddingValues(),
) {
    LazyVerticalGrid(
        columns = cells,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
        horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
    ) {
        intercomCards(intercoms, onCardClick)
    }
}

fun LazyGridScope.intercomCards(
    intercoms: LazyPagingItems<Intercom>,
    onCardClick: (Intercom) -> Unit = {},
) {
    // Keys come from uniqueId, so two loaded intercoms sharing a uniqueId would give duplicate
    // keys, which lazy grids reject at runtime.
    items(intercoms.itemCount, key = intercoms.itemKey { it.uniqueId }) { index ->
        val intercom = intercoms[index] ?: return@items

        IntercomCard(
            title = intercom.title ?: stringResource(
                R.string.intercom_number,
                intercom.doorNumber
            ),
            address = intercom.address,
            preview = intercom.previewUrl,
            onClick = { onCardClick.invoke(intercom) },
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        )
    }
}

fun LazyGridScope.openableIntercomCards(
    intercoms: LazyPagingItems<Intercom>,
    intercomsState: Map<String, DeviceState>,
    onCardClick: (Intercom) -> Unit = {},
    onOpenBtnClick: (Intercom, Relay?) -> Unit = { _, _ -> },
) {
    items(intercoms.itemCount, key = intercoms.itemKey { it.uniqueId }) { index ->
        val intercom = intercoms[index] ?: return@items

        // The first page shows the intercom itself, the following pages show its relays
        CardCarousel(
            pageCount = intercom.relays.size + 1,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        ) { page ->
            if (page == 0) {
                // Intercom states are keyed by uniqueId, and a missing entry shows
                // DeviceState.DEFAULT.
                val intercomState = intercomsState[intercom.uniqueId] ?: DeviceState.DEFAULT
                OpenableIntercomCard(
                    title = intercom.title ?: stringResource(
                        R.string.intercom_number,
                        intercom.doorNumber
                    ),
                    address = intercom.address,
                    preview = intercom.previewUrl,
                    onClick = { onCardClick.invoke(intercom) },
                    onOpenBtnClick = { onOpenBtnClick.invoke(intercom, null) },
                    deviceState = intercomState,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                // Pages are shifted by one because page 0 is the intercom. With two relays,
                // pageCount is 3, and page 2 maps to relays[1], so the index never goes out of
                // range.
                val relay = intercom.relays[page - 1]
                // Relay states are keyed by "<intercom id>-<relay number>"
                val relayState =
                    intercomsState["${intercom.id}-${relay.number}"] ?: DeviceState.DEFAULT
                SecretSoloCard(
                    title = relay.name,
                    onOpenBtnClick = { onOpenBtnClick.invoke(intercom, relay) },
                    deviceState = relayState,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

@Composable
fun IntercomsShimmersGrid(count: Int = 8, contentPadding: PaddingValues) {
    ShimmerProvider {
        LazyVerticalGrid(
            columns = GridCells.Fixed(calculateColumns()),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
            horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
        ) {
            items(count) { ShimmerContentGridIntercomCard() }
        }
    }
}
