/*
 * Constraint block for the player. It spans the parent's width minus 8 dp on each side, sits 32 dp
 * above the parent's bottom, and starts 16 dp below the preview frame or the call info, depending
 * on state.
 */
package org.linphone.presentation

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import org.linphone.presentation.mvi.IntercomCallScreenState

class IntercomCallScreenPlayerConstraints(
    private val state: IntercomCallScreenState,
    private val playerFrame: ConstrainedLayoutReference,
    private val callInfo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(playerConstraint: ConstrainScope) {
        playerConstraint.linkTo(
            start = playerConstraint.parent.start,
            end = playerConstraint.parent.end,
            startMargin = 8.dp,
            endMargin = 8.dp
        )

        playerConstraint.bottom.linkTo(
            anchor = playerConstraint.parent.bottom,
            margin = 32.dp
        )

        playerConstraint.top.linkTo(
            anchor = if (state.isVideoPreviewEnabled) playerFrame.bottom else callInfo.bottom,
            margin = 16.dp
        )

        // Top and bottom are both linked, so a bias of 1 pushes a shorter player to the bottom of
        // the space between its anchors.
        playerConstraint.verticalBias = 1f
    }
}
