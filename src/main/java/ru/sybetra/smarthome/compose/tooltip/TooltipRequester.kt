/*
 * Carries one anchor's state between the positioning modifiers and the code that shows the
 * tooltip. The modifiers push bounds through updateAnchor, clearAnchor and updateVisibleRect, and
 * each call stores or forwards the value to optional internal callbacks. show hands the requester
 * itself to the supplied action.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TooltipRequester(
    private val showAction: (TooltipRequester) -> Unit,
) {
    internal var anchorBoundsProvider: (() -> TooltipAnchorRect?)? = null
    internal var anchorUpdater: ((TooltipAnchorRect?) -> Unit)? = null
    internal var visibleRectUpdater: ((TooltipVisibleRect?) -> Unit)? = null

    /**
     * Backed by Compose state, so readers in composition recompose when an anchor arrives or is
     * cleared.
     */
    var anchorRect: TooltipAnchorRect? by mutableStateOf(null)
        private set

    val isAnchorReady: Boolean
        get() = anchorRect != null

    fun show() {
        showAction(this)
    }

    internal fun updateAnchor(rect: TooltipAnchorRect) {
        anchorRect = rect
        anchorUpdater?.invoke(rect)
    }

    internal fun clearAnchor() {
        anchorRect = null
        anchorUpdater?.invoke(null)
    }

    /**
     * Nothing is stored here; the rectangle is dropped when no updater is set.
     */
    internal fun updateVisibleRect(rect: TooltipVisibleRect) {
        visibleRectUpdater?.invoke(rect)
    }

}
