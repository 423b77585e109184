/*
 * Serves as a ConstrainScope lambda that centres an element horizontally in the parent and places
 * its top 24 dp under the bottom edge of the supplied code input reference.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CodeContentBelowCodeInputTwo(
    private val codeInput: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(anchor = codeInput.bottom, margin = 24.dp)
    }
}
