/*
 * Renders a two-column lazy grid of selectable intercom cards, one per flat, plus a preview with
 * two sample flats. The grid holds no selection state: the caller passes selectedMap keyed by flat
 * id and receives taps through onFlatSelected, so it must update the map itself for a card to
 * change.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.addDevices.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.skudmodule.Models.FlatModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.intercom.SelectableIntercomCard

/**
 * Used in dp both between rows and between columns.
 */
private const val CARD_SPACING = 16

/**
 * values becomes the grid's content padding and defaults to none.
 */
@Composable
fun FlatsGrid(
    flats: List<FlatModel>,
    selectedMap: Map<String, Boolean>,
    onFlatSelected: (FlatModel) -> Unit,
    values: PaddingValues = PaddingValues()
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(space = CARD_SPACING.dp),
        horizontalArrangement = Arrangement.spacedBy(space = CARD_SPACING.dp),
        contentPadding = values
    ) {
        // Keys come from flat.id, so ids must be unique, since the lazy grid rejects duplicate
        // keys. selectedMap[flat.id] == true treats a missing entry like false. The click lambda
        // is remembered per onFlatSelected and flat, so each card keeps the same lambda across
        // recompositions until either changes.
        items(items = flats, key = { it.id }) { flat ->
            SelectableIntercomCard(
                title = flat.skudName,
                address = "${flat.addr}, ${flat.house}",
                isSelected = selectedMap[flat.id] == true,
                imageUrl = flat.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                onClick = remember(onFlatSelected, flat) { { onFlatSelected(flat) } }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun FlatsGridPreview() {
    val devices = listOf(
        FlatModel(
            "72444000",
            "Домофон 1",
            1,
            4,
            "120",
            "Улица Примерная",
            "https://i.pinimg.com/736x/07/a3/b5/07a3b592ab0b733e6eb87e0767b1feeb.jpg",
            "1",
        ),
        FlatModel(
            "72444000",
            "Домофон 2",
            2,
            14,
            "12",
            "Улица Примерная",
            "https://i.pinimg.com/736x/07/a3/b5/07a3b592ab0b733e6eb87e0767b1feeb.jpg",
            "12",
        ),
    )
    // A card shows as selected only when its id maps to true, so "12" to false looks the same as
    // an absent key.
    val selectedMap = mapOf("1" to true, "12" to false)

    SmarthomeTheme {
        FlatsGrid(
            flats = devices,
            selectedMap = selectedMap,
            onFlatSelected = {

            },
            values = PaddingValues()
        )
    }
}
