/*
 * Carries one anchor's state between the positioning modifiers and the code that shows the
 * tooltip. The modifiers push bounds through updateAnchor, clearAnchor and updateVisibleRect, and
 * each call stores or forwards the value to optional internal callbacks. show hands the requester
 * itself to the supplied action.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class TooltipRequester(
    private val showAction: (TooltipRequester) -> Unit,
) {
    internal var anchorBoundsProvider: (() -> TooltipAnchorRect?)? = null
    internal var anchorUpdater: ((TooltipAnchorRect?) -> Unit)? = null
    internal var visibleRectUpdater: ((TooltipVisibleRect) -> Unit)? = null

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

    /**
     * Does nothing until rememberTooltipRequester has set anchorUpdater.
     */
    fun reportAnchorBounds(rect: TooltipAnchorRect?) {
        anchorUpdater?.invoke(rect)
    }

    fun reportVisibleRect(rect: TooltipVisibleRect) {
        visibleRectUpdater?.invoke(rect)
    }

    /**
     * When set and returning non-null, this wins over the last bounds passed to
     * reportAnchorBounds.
     */
    fun setAnchorBoundsProvider(provider: (() -> TooltipAnchorRect?)?) {
        anchorBoundsProvider = provider
    }
}

@Composable
fun rememberTooltipRequester(
    message: String,
    placement: PreferredPlacement = PreferredPlacement.BELOW,
    animation: TooltipEnterAnimation = TooltipEnterAnimation.FROM_BOTTOM,
    paddingValues: PaddingValues = PaddingValues(),
    offset: Dp = 0.dp,
    cutoutShape: AnchorCutoutShape = AnchorCutoutShape.Rectangle,
    onDismiss: (() -> Unit)? = null,
): TooltipRequester {
    val tooltipHost = LocalTooltipHost.current
    val view = LocalView.current
    var anchorRect by remember { mutableStateOf<TooltipAnchorRect?>(null) }
    var visibleRect by remember { mutableStateOf<TooltipVisibleRect?>(null) }
    // The show lambda is created once, so these wrappers let it read the newest values. Placement,
    // animation, offset and cutoutShape are captured at the first composition.
    val currentMessage by rememberUpdatedState(message)
    val currentPaddingValues by rememberUpdatedState(paddingValues)
    val currentTooltipHost by rememberUpdatedState(tooltipHost)
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val requester = remember {
        TooltipRequester { self ->
            // Prefer live bounds from the provider, fall back to the last reported ones.
            val rect = self.anchorBoundsProvider?.invoke() ?: anchorRect ?: return@TooltipRequester
            val visible = visibleRect ?: return@TooltipRequester
            // A rect outside the visible area means no tooltip and no dismiss callback.
            if (!visible.contains(rect)) return@TooltipRequester
            // The view's top and bottom in screen coordinates become the TooltipAnchor.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val top = location[1]
            currentTooltipHost.showTooltip(
                currentMessage,
                TooltipAnchor(top, view.height + top),
                rect,
                placement,
                animation,
                currentPaddingValues,
                offset,
                cutoutShape,
                currentOnDismiss,
            )
        }
    }
    // These run on every composition but keep one remembered lambda each, which writes into the
    // state read by show.
    requester.anchorUpdater = remember { { rect: TooltipAnchorRect? -> anchorRect = rect } }
    requester.visibleRectUpdater = remember { { rect: TooltipVisibleRect -> visibleRect = rect } }
    return requester
}

/** Stops scrolling of both lists, waits for the next frame and then shows the tooltip. */
suspend fun showTooltipSafely(
    requester: TooltipRequester,
    lazyGridState: LazyGridState,
    lazyListState: LazyListState,
) {
    lazyGridState.stopScroll(MutatePriority.PreventUserInput)
    lazyListState.stopScroll(MutatePriority.PreventUserInput)
    // Lets one frame pass after scrolling stops, so show runs with the rects reported for that
    // frame.
    withFrameNanos { }
    requester.show()
}
