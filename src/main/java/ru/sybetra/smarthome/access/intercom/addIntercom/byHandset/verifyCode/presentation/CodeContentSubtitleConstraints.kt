/*
 * Centres an element horizontally and places its bottom edge 12 dp above the top of the passed
 * reference, stacking it directly over that element.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CodeContentSubtitleConstraints(
    private val subtitle: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.bottom.linkTo(subtitle.top, margin = 12.dp)
    }
}
