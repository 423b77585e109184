/*
 * A float rectangle that tests whether an anchor rectangle lies wholly inside it.
 */
package ru.sybetra.smarthome.compose.tooltip

data class TooltipVisibleRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    /**
     * Edges may touch, so an identical rect counts as contained.
     */
    fun contains(
        rect: TooltipAnchorRect
    ): Boolean = rect.left >= left &&
            rect.top >= top &&
            rect.right <= right &&
            rect.bottom <= bottom
}
