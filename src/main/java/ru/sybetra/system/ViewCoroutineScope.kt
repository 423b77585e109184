/*
 * Main-thread coroutine scope that a view holds under a tag; detaching the view cancels it and
 * unhooks it from that view.
 */
package ru.sybetra.system

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        coroutineContext.cancel()
        // Clearing the tag lets the next viewScope lookup build a fresh scope.
        view.setTag(R.string.view_coroutine_scope, null)
        view.removeOnAttachStateChangeListener(this)
    }
}
