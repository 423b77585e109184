/*
 * Pushes a view clear of the system bars by reading the system-bar insets from the view's root
 * window insets and writing them, plus an optional extra offset per side, into the view's padding
 * or margins. Each entry point first checks whether the view is attached. If it is, the values are
 * applied at once; if not, the same work is deferred to the first attach, since root insets can
 * only be read from an attached view. Insets are read once per call, so later inset changes are
 * not followed. Fragment variants forward to their host activity, and doOnGetInsets hands the raw
 * insets to a caller's lambda instead of applying them.
 */
package ru.sybetra.smarthome.helpers.extension

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import ru.sybetra.utils.extensions.dpToPx

/**
 * Padding is written one side at a time, in vararg order. Each entry replaces that side's padding
 * with the inset plus the extra rather than adding to it, so calling twice gives the same result
 * and any layout padding on that side is lost. If a side appears twice, the last entry wins.
 * Example: a 63 px top bar inset and an extra that dpToPx turns into 16 px give a top padding of
 * 79.
 */
fun Activity.setSystemBarPaddings(view: View, vararg insets: Inset = arrayOf(Inset.Top())) {
    if (view.isAttachedToWindow) {
        // Null root insets end the call silently and leave the padding unchanged.
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view) ?: return
        val inset = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        insets.forEach { _inset ->
            // Extra offset in dp added on top of the system bar inset
            val padding = if (_inset.dp != 0) dpToPx(_inset.dp) else 0
            // Start and End here set the physical left and right padding from the left and right
            // insets.
            when (_inset) {
                is Inset.Top -> {
                    view.setPadding(
                        view.paddingLeft,
                        inset.top + padding,
                        view.paddingRight,
                        view.paddingBottom
                    )
                }
                is Inset.Bottom -> {
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        inset.bottom + padding
                    )
                }
                is Inset.Start -> {
                    view.setPadding(
                        inset.left + padding,
                        view.paddingTop,
                        view.paddingRight,
                        view.paddingBottom
                    )
                }
                is Inset.End -> {
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        inset.right + padding,
                        view.paddingBottom
                    )
                }
            }
        }
    } else {
        // The view is not attached yet, so the same work is deferred to its first attach, when
        // root insets can be read; this branch repeats the one above on attachedView.
        view.doOnAttach { attachedView ->
            val rootWindowInsets = ViewCompat.getRootWindowInsets(attachedView) ?: return@doOnAttach
            val inset = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets.forEach { _inset ->
                val padding = if (_inset.dp != 0) dpToPx(_inset.dp) else 0
                when (_inset) {
                    is Inset.Top -> {
                        attachedView.setPadding(
                            attachedView.paddingLeft,
                            inset.top + padding,
                            attachedView.paddingRight,
                            attachedView.paddingBottom
                        )
                    }
                    is Inset.Bottom -> {
                        attachedView.setPadding(
                            attachedView.paddingLeft,
                            attachedView.paddingTop,
                            attachedView.paddingRight,
                            inset.bottom + padding
                        )
                    }
                    is Inset.Start -> {
                        attachedView.setPadding(
                            inset.left + padding,
                            attachedView.paddingTop,
                            attachedView.paddingRight,
                            attachedView.paddingBottom
                        )
                    }
                    is Inset.End -> {
                        attachedView.setPadding(
                            attachedView.paddingLeft,
                            attachedView.paddingTop,
                            inset.right + padding,
                            attachedView.paddingBottom
                        )
                    }
                }
            }
        }
    }
}

/**
 * requireActivity throws if the fragment has no host activity, so call this only once the fragment
 * is attached.
 */
fun Fragment.setSystemBarPaddings(view: View, vararg insets: Inset = arrayOf(Inset.Top())) {
    requireActivity().setSystemBarPaddings(view, *insets)
}

/** [Fragment.setSystemBarPaddings] for callers that pass the fragment. */
@JvmName("setSystemBarPaddingsOf")
fun setSystemBarPaddings(fragment: Fragment, view: View, vararg insets: Inset = arrayOf(Inset.Top())) =
    fragment.setSystemBarPaddings(view, *insets)

/**
 * Follows the same flow as the padding version but writes margins through updateLayoutParams, so
 * the view's layout params must be MarginLayoutParams. There is no default inset here, so a call
 * with no entries changes nothing.
 */
fun Activity.setSystemBarMargins(view: View, vararg insets: Inset) {
    if (view.isAttachedToWindow) {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view) ?: return
        val inset = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        insets.forEach { _inset ->
            // Extra offset in dp added on top of the system bar inset
            val margin = if (_inset.dp != 0) dpToPx(_inset.dp) else 0
            when (_inset) {
                is Inset.Top -> view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = inset.top + margin
                }
                is Inset.Bottom -> view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = inset.bottom + margin
                }
                is Inset.Start -> view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.marginStart = inset.left + margin
                }
                is Inset.End -> view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.marginEnd = inset.right + margin
                }
            }
        }
    } else {
        view.doOnAttach { attachedView ->
            val rootWindowInsets = ViewCompat.getRootWindowInsets(attachedView) ?: return@doOnAttach
            val inset = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets.forEach { _inset ->
                val margin = if (_inset.dp != 0) dpToPx(_inset.dp) else 0
                when (_inset) {
                    is Inset.Top -> attachedView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.topMargin = inset.top + margin
                    }
                    is Inset.Bottom -> attachedView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.bottomMargin = inset.bottom + margin
                    }
                    is Inset.Start -> attachedView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.marginStart = inset.left + margin
                    }
                    is Inset.End -> attachedView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.marginEnd = inset.right + margin
                    }
                }
            }
        }
    }
}

fun Fragment.setSystemBarMargins(view: View, vararg insets: Inset) {
    requireActivity().setSystemBarMargins(view, *insets)
}

/**
 * crossinline is needed because the lambda is called from inside the anonymous listener object,
 * not directly in the inline body. The lambda runs at most once and receives only the system-bar
 * insets.
 */
inline fun <V : View> V.doOnGetInsets(
    crossinline onGetInsets: (V, Insets) -> Unit
) {
    if (isAttachedToWindow) {
        // If root insets are null, the lambda is never called.
        val rootWindowInsets = ViewCompat.getRootWindowInsets(this)
        rootWindowInsets?.let {
            val systemBarsInsets: Insets = it.getInsets(WindowInsetsCompat.Type.systemBars())
            onGetInsets(this, systemBarsInsets)
        }

    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(attachedView: View) {
                // The listener removes itself on the first attach, so later re-attachments do not
                // call the lambda again.
                removeOnAttachStateChangeListener(this)
                ViewCompat.getRootWindowInsets(attachedView)?.let { insets ->
                    val systemBarsInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // attachedView is this same receiver, so the cast to V holds.
                    @Suppress("UNCHECKED_CAST")
                    onGetInsets(attachedView as V, systemBarsInsets)
                }
            }

            // Detaching before the first attach does nothing; the listener stays registered until
            // an attach happens.
            override fun onViewDetachedFromWindow(detachedView: View) = Unit
        })
    }
}

/**
 * A call with only a view resolves to this non-vararg overload rather than to the vararg version's
 * default. It passes Top explicitly, giving the same result.
 */
fun Activity.setSystemBarPaddings(view: View) {
    setSystemBarPaddings(view, Inset.Top())
}

/**
 * Works like the activity overload above, routed through requireActivity.
 */
fun Fragment.setSystemBarPaddings(view: View) {
    setSystemBarPaddings(view, Inset.Top())
}
