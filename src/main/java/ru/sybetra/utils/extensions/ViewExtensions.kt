/*
 * Shows and hides views with an optional fade of FADE_MILLIS, and wraps the androidx compat
 * helpers for image tint and text appearance. show and gone each cancel a running fade first, so
 * the end action of an earlier fade-out cannot set GONE after a newer call.
 */
package ru.sybetra.utils.extensions

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat

private const val FADE_MILLIS = 200L

/** Shows the view, fading it in when [withAnimation]. */
fun View.show(withAnimation: Boolean = false) {
    animate().cancel()
    // Fades only from a hidden state, so calling show on a view that is already visible does not
    // flash it back to transparent.
    if (withAnimation && visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(FADE_MILLIS).start()
    } else {
        alpha = 1f
        visibility = View.VISIBLE
    }
}

/** Hides the view (GONE), fading it out first when [withAnimation]. */
fun View.gone(withAnimation: Boolean = false) {
    animate().cancel()
    if (withAnimation && visibility == View.VISIBLE) {
        // The end action puts alpha back to 1, so a later show finds an opaque view.
        animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    } else {
        visibility = View.GONE
    }
}

/** Tints the image with a resolved colour. */
fun ImageView.setTint(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

fun TextView.setAppearance(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}
