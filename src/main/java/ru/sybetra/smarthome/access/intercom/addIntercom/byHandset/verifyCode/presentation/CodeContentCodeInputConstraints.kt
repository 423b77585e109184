/*
 * Centres an element horizontally and puts its bottom edge 24 dp above the top of the passed
 * reference, so the element stacks over that reference rather than under it.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CodeContentCodeInputConstraints(
    private val codeInput: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.bottom.linkTo(codeInput.top, margin = 24.dp)
    }
}
