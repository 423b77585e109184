/*
 * Constraint block that centers a layout element horizontally in its parent and pins its bottom
 * edge to the parent's bottom.
 */
package org.linphone.presentation

import androidx.constraintlayout.compose.ConstrainScope

object IntercomCallScreenBottomCenter : (ConstrainScope) -> Unit {
    override fun invoke(violationWarningConstrain: ConstrainScope) {
        violationWarningConstrain.centerHorizontallyTo(violationWarningConstrain.parent)
        violationWarningConstrain.bottom.linkTo(violationWarningConstrain.parent.bottom)
    }
}
