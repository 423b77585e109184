package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Only the end edge is anchored horizontally. Vertically, the element is bounded by the code
 * input's bottom and the IME spacer's top.
 */
private class CodeContentButtonConstraints(
    private val imeSpacer: ConstrainedLayoutReference,
    private val codeInput: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(anchor = scope.parent.end)
        scope.bottom.linkTo(anchor = imeSpacer.top)
        scope.top.linkTo(anchor = codeInput.bottom)
        // Pinned to the bottom of the space between the code input and the IME spacer
        scope.verticalBias = 1f
    }
}
