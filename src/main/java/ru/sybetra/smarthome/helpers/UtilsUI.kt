package ru.sybetra.smarthome.helpers

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Toast
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R

/**
 * UI helpers: toasts, the theme's primary colour, dp conversion, expand/collapse animations.
 */
object UtilsUI {

    /**
     * Shows [text] from any thread. Types 0..3 (success, error, warning, normal) are short toasts,
     * 4 and 5 (success, error) long ones; any other type shows nothing.
     */
    @JvmStatic
    fun CoolToast(text: String?, type: Int) {
        val duration = when (type) {
            0, 1, 2, 3 -> Toast.LENGTH_SHORT
            4, 5 -> Toast.LENGTH_LONG
            else -> return
        }
        showToast(BaseApp.instance, text, duration)
    }

    /** A short toast with [text]. */
    @JvmStatic
    fun coolToast(text: String?) {
        showToast(BaseApp.instance, text, Toast.LENGTH_SHORT)
    }

    /** A short toast with [text] shown from [context]. */
    @JvmStatic
    fun coolToast(context: Context, text: String?) {
        showToast(context.applicationContext, text, Toast.LENGTH_SHORT)
    }

    private fun showToast(context: Context, text: String?, duration: Int) {
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            try {
                Toast.makeText(context, text, duration).show()
            } catch (e: Exception) {
                Utils.printError("toast failed", e)
            }
        }
    }

    /** The colorPrimary of the context's theme (of the app's, for a fragment's context that is gone). */
    @JvmStatic
    fun getPrimaryColor(context: Context?): Int {
        val themed = context ?: BaseApp.instance
        val value = TypedValue()
        if (!themed.theme.resolveAttribute(R.attr.colorPrimary, value, true)) return 0
        return if (value.resourceId != 0) ContextCompat.getColor(themed, value.resourceId) else value.data
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val displayMetrics = BaseApp.instance.resources.displayMetrics
        return (dp * (displayMetrics.densityDpi / 160f)).roundToInt()
    }

    @JvmStatic
    fun pxToDp(px: Int): Int {
        val displayMetrics = BaseApp.instance.resources.displayMetrics
        return (px / (displayMetrics.densityDpi / 160f)).roundToInt()
    }

    @JvmStatic
    fun isPortrait(): Boolean =
        BaseApp.instance.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    /** Shows the view growing from zero to its wrapped height. */
    @JvmStatic
    fun expandView(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                    else (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = animationDuration(view, targetHeight)
        view.startAnimation(animation)
    }

    /** Shrinks the view to zero height, then hides it (GONE). */
    @JvmStatic
    fun collapse(view: View) {
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = animationDuration(view, initialHeight)
        view.startAnimation(animation)
    }

    /** One dp per millisecond. */
    private fun animationDuration(view: View, height: Int): Long =
        (height / view.context.resources.displayMetrics.density).toLong()
}
