/*
 * Draws a row of dp-sized circles, filling the first filledCount and outlining the rest. The
 * view's size follows pinLength through onMeasure. updateDot is the only way to change filledCount
 * and clamps it to 0..pinLength; PinLockView calls it as digits are added or removed.
 */
package ru.sybetra.smarthome.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of [pinLength] dots; the first [filledCount] are filled as the PIN is typed. */
class IndicatorDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * dp values are converted to pixels once, at creation; at density 2 the radius is 14 px and
     * the spacing 32 px.
     */
    private val density = resources.displayMetrics.density
    private val dotRadius = DOT_RADIUS_DP * density
    private val dotSpacing = DOT_SPACING_DP * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = density }

    var pinLength: Int = DEFAULT_PIN_LENGTH
        set(value) {
            field = value
            // A new length changes the width, so a layout pass is requested rather than only a
            // redraw.
            requestLayout()
        }

    var filledCount: Int = 0
        private set

    fun updateDot(length: Int) {
        // Example: with pinLength 4, updateDot(6) fills 4 dots and updateDot(-1) fills none.
        filledCount = length.coerceIn(0, pinLength)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is the dots' diameters plus the gaps between them: at density 1, four dots give
        // 4*14 + 3*16 = 104 px plus padding. With zero dots the clamped gap count keeps the width
        // at the padding alone.
        val width = (pinLength * 2 * dotRadius + (pinLength - 1).coerceAtLeast(0) * dotSpacing).toInt() + paddingLeft + paddingRight
        val height = (2 * dotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        for (i in 0 until pinLength) {
            paint.style = if (i < filledCount) Paint.Style.FILL else Paint.Style.STROKE
            val cx = paddingLeft + dotRadius + i * (2 * dotRadius + dotSpacing)
            // The radius is reduced by the stroke width so that outlined dots stay inside the
            // measured box.
            canvas.drawCircle(cx, cy, dotRadius - paint.strokeWidth, paint)
        }
    }

    private companion object {
        const val DEFAULT_PIN_LENGTH = 4
        const val DOT_RADIUS_DP = 7f
        const val DOT_SPACING_DP = 16f
    }
}
