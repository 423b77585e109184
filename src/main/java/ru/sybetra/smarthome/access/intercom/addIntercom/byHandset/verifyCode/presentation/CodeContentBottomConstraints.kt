/*
 * Pins an element's bottom edge to its parent's bottom and leaves its horizontal placement and top
 * edge unconstrained.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.constraintlayout.compose.ConstrainScope

private object CodeContentBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchor = scope.parent.bottom)
    }
}
