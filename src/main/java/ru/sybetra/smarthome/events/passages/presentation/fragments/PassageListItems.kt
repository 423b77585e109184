/*
 * Compose pieces of the passage history list: the key filter chips, the message shown when the
 * filter leaves nothing, one row of the paged list, and the bottom loader. passageItem reads the
 * paged list by index. It draws a date header as plain text and a passage as one segment of a
 * card, rounding the segment's corners according to whether the neighbours are headers or the ends
 * of the list.
 */
package ru.sybetra.smarthome.events.passages.presentation.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.SkudKey
import ru.sybetra.smarthome.events.passages.data.model.PassageListItem
import ru.sybetra.smarthome.events.passages.presentation.components.NoPassagesForSelectedKey
import ru.sybetra.smarthome.events.passages.presentation.components.PassageItem

/** Filter chips, one per key. */
@Composable
fun keyChipsItem(keys: List<SkudKey>, selectedKeys: List<SkudKey>, onKeyChipClick: (SkudKey) -> Unit) {
    // Keeps all the chips on a single line that scrolls sideways.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A chip is shown as selected when its key is found in selectedKeys, so the same equality
        // applies as in the view model's toggle.
        items(keys) { key ->
            FilterChip(
                selected = key in selectedKeys,
                onClick = { onKeyChipClick(key) },
                label = { Text(key.name) }
            )
        }
    }
}

/** Shown when the key filter leaves no passages. */
@Composable
fun emptySearchItem(modifier: Modifier = Modifier) {
    NoPassagesForSelectedKey(modifier = modifier.padding(top = 64.dp))
}

/** A date header or a passage row; the rows between two headers form one rounded card. */
@Composable
fun passageItem(
    passages: LazyPagingItems<PassageListItem>,
    index: Int,
    modifier: Modifier = Modifier,
    onPassageClick: (Long) -> Unit
) {
    // Indexing with get tells paging that this position was reached, which can start loading the
    // next page; it returns null for an item not loaded yet.
    when (val item = passages[index]) {
        is PassageListItem.DateItem -> Text(
            text = item.dateTime?.toString(ru.sybetra.smarthome.events.passages.data.model.Passage.DATE_PATTERN).orEmpty(),
            modifier = modifier.padding(top = 16.dp, bottom = 8.dp),
            color = RainbowTheme.colors.textSecondary
        )
        is PassageListItem.PassageItem -> {
            // peek reads items without starting loads, and an index outside the list counts as a
            // separator. For [Date, P, P, Date, P], index 1 has rounded top corners only, index 2
            // has rounded bottom corners only, and index 4 is rounded on both ends because index 5
            // is out of range.
            val isSeparator = { i: Int -> i !in 0 until passages.itemCount || passages.peek(i) is PassageListItem.DateItem }
            PassageItem(
                modifier = modifier.clipWithRoundedBasedOnSeparators(isSeparator(index - 1), isSeparator(index + 1)),
                passage = item.passage,
                onPassageClick = onPassageClick
            )
        }
        // Nothing is drawn for an item that is not loaded yet.
        null -> Unit
    }
}

/** The loader at the end of the list while the next page loads. */
@Composable
fun loadingItem(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
