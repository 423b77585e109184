/*
 * Centres an element horizontally and links its top to the parent's top and its bottom to the
 * passed reference's top; with both vertical edges linked, the default bias centres it in that
 * gap.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CodeContentImeSpacerConstraints(
    private val imeSpacer: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(anchor = scope.parent.top)
        scope.bottom.linkTo(anchor = imeSpacer.top)
    }
}
