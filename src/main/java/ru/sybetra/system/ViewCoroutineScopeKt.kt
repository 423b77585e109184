@file:JvmName("ViewCoroutineScopeKt")

package ru.sybetra.system

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Scope bound to the view's attachment: cancelled when the view detaches.
 * A view that is not attached gets an already cancelled scope.
 */
val View.viewScope: CoroutineScope
    get() {
        // One scope per attachment is shared through this view tag.
        var viewScope = getTag(R.string.view_coroutine_scope) as? CoroutineScope

        if (viewScope == null) {
            val viewCoroutineScope = ViewCoroutineScope()
            if (isAttachedToWindow) {
                addOnAttachStateChangeListener(viewCoroutineScope)
                setTag(R.string.view_coroutine_scope, viewCoroutineScope)
            } else {
                // Never cached or registered, so each call on a detached view returns a fresh,
                // already cancelled scope.
                viewCoroutineScope.cancel()
            }
            viewScope = viewCoroutineScope
        }

        return viewScope
    }
