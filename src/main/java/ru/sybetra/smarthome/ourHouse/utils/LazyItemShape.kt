/*
 * Corner shape of a row in a list of joined cards; written from its callers (ChatsScreen,
 * OurHouseTenantPleasScreen, smarties/barriers SelectTemporaryAccessBarrierScreen).
 */
package ru.sybetra.smarthome.ourHouse.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

private val OUTER_CORNER = 24.dp
private val INNER_CORNER = 4.dp

/**
 * The first row gets the large top corners, the last the large bottom corners, and the rows
 * between small corners, so the list reads as one card.
 */
fun Modifier.calculateLazyItemShape(isFirstItem: Boolean, isLastItem: Boolean): Modifier {
    val top = if (isFirstItem) OUTER_CORNER else INNER_CORNER
    val bottom = if (isLastItem) OUTER_CORNER else INNER_CORNER
    return clip(RoundedCornerShape(topStart = top, topEnd = top, bottomStart = bottom, bottomEnd = bottom))
}
