/*
 * Works out how many fixed-width cards fit across the current screen width, but never fewer than
 * minColumns.
 */
package ru.sybetra.smarthome.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.ranges.coerceAtLeast

const val DEFAULT_CARD_WIDTH = 180
const val DEFAULT_MIN_COLUMNS_COUNT = 2

@Composable
fun calculateColumns(
    cardWidth: Int = DEFAULT_CARD_WIDTH,
    minColumns: Int = DEFAULT_MIN_COLUMNS_COUNT
): Int {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Integer division rounds down: 400dp / 180 gives 2, and 300dp gives 1, which is then raised
    // to 2.
    return (screenWidth / cardWidth).coerceAtLeast(minColumns)
}
