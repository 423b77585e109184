/*
 * Draws an archive timeline centred on currentTime: record bars in a middle band, event bars below
 * them, tick labels on top, and a fixed cursor line at mid-width. scaleIndex picks a
 * milliseconds-per-screen span. From it, msPerPixel, the left and right edges and every x position
 * are derived, together with currentTime and the view width. Horizontal drags shift currentTime
 * and report the new window to the move listener. Button scaling reports it to the scaled
 * listener.
 */
package ru.sybetra.smarthome.player.custom_views.timebar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Archive timeline: the recorded stretches as bars, hour marks and a cursor in the middle. Dragging
 * moves the time under the cursor; the listener hears the move and its end. The scale changes with
 * scaleByPressingButton.
 */
class ScalableTimebarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface OnBarMoveListener {
        fun onBarMove(screenLeftTime: Long, screenRightTime: Long, currentTime: Long)
        fun onBarMoveFinish(screenLeftTime: Long, screenRightTime: Long, currentTime: Long)
    }

    interface OnBarScaledListener {
        fun onBarScaled(screenLeftTime: Long, screenRightTime: Long, currentTime: Long)
    }

    private val density = resources.displayMetrics.density
    private val recordPaint = Paint().apply { color = Color.parseColor("#4CAF50") }
    private val eventPaint = Paint().apply { color = Color.parseColor("#FF9800") }
    private val tickPaint = Paint().apply { color = Color.GRAY; strokeWidth = density }
    private val cursorPaint = Paint().apply { color = Color.WHITE; strokeWidth = 2 * density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; textSize = 10 * density }
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private var records: List<RecordDataExistTimeSegment> = emptyList()
    private var events: List<EventDataExistTimeSegment> = emptyList()
    private var currentTime: Long = System.currentTimeMillis()
    private var scaleIndex = DEFAULT_SCALE
    private var moveListener: OnBarMoveListener? = null
    private var scaledListener: OnBarScaledListener? = null
    private var lastX = 0f

    /**
     * Recomputed on each read from the current width. coerceAtLeast(1) avoids dividing by zero
     * before layout. Example: at the default scale, a 1080 px wide view gives 3,600,000 / 1080 ≈
     * 3,333 ms per pixel.
     */
    private val msPerPixel: Float get() = SCALES_MS_PER_SCREEN[scaleIndex].toFloat() / width.coerceAtLeast(1)

    fun setRecordDataExistTimeClipsList(list: List<RecordDataExistTimeSegment>) {
        // Stored sorted by start time. onDraw still checks every segment and skips those outside
        // the window rather than stopping early.
        records = list.sortedBy { it.startTimeInMillisecond }
        invalidate()
    }

    fun getRecordDataList(): List<RecordDataExistTimeSegment> = records

    fun setEventDataExistTimeClipsList(list: List<EventDataExistTimeSegment>) {
        events = list.sortedBy { it.startTimeInMillisecond }
        invalidate()
    }

    fun setCurrentTimeInMillisecond(time: Long) {
        currentTime = time
        invalidate()
    }

    fun getCurrentTimeInMillisecond(): Long = currentTime

    /**
     * The window spans half the width on each side of the cursor. With a width of 0, both edges
     * equal currentTime.
     */
    fun getMostLeftTimeInMillisecond(): Long = currentTime - (width / 2f * msPerPixel).toLong()

    fun getMostRightTimeInMillisecond(): Long = currentTime + (width / 2f * msPerPixel).toLong()

    fun setOnBarMoveListener(listener: OnBarMoveListener?) {
        moveListener = listener
    }

    fun setOnBarScaledListener(listener: OnBarScaledListener?) {
        scaledListener = listener
    }

    /** One step closer (zoomIn) or farther. */
    fun scaleByPressingButton(zoomIn: Boolean) {
        // A lower index means a shorter span, so zooming in decrements it. The clamp keeps the
        // index in 0..3, so a press past either end keeps the same scale but still notifies the
        // listener.
        scaleIndex = (scaleIndex + if (zoomIn) -1 else 1).coerceIn(0, SCALES_MS_PER_SCREEN.lastIndex)
        invalidate()
        scaledListener?.onBarScaled(getMostLeftTimeInMillisecond(), getMostRightTimeInMillisecond(), currentTime)
    }

    /**
     * currentTime maps to the centre, and earlier times give negative offsets. Example: width 1080
     * at about 3,333 ms/px puts a time about 333,333 ms ahead at 540 + 100 = 640.
     */
    private fun xOf(time: Long): Float = width / 2f + (time - currentTime) / msPerPixel

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val left = getMostLeftTimeInMillisecond()
        val right = getMostRightTimeInMillisecond()
        for (record in records) {
            // Skips segments that lie wholly outside the window. Partly visible ones are drawn
            // with their off-screen end coordinates.
            if (record.endTimeInMillisecond < left || record.startTimeInMillisecond > right) continue
            canvas.drawRect(xOf(record.startTimeInMillisecond), h * 0.45f, xOf(record.endTimeInMillisecond), h * 0.75f, recordPaint)
        }
        for (event in events) {
            if (event.endTimeInMillisecond < left || event.startTimeInMillisecond > right) continue
            // The right edge is kept at least one dp past the left, so a zero-length event still
            // shows as a thin mark.
            canvas.drawRect(xOf(event.startTimeInMillisecond), h * 0.75f, xOf(event.endTimeInMillisecond).coerceAtLeast(xOf(event.startTimeInMillisecond) + density), h * 0.9f, eventPaint)
        }
        val step = TICK_MS[scaleIndex]
        // The first tick is the next multiple of step after left. Example: left = 3,900,000 with
        // step 600,000 gives 3,900,000 - 300,000 + 600,000 = 4,200,000. Labels use the default
        // time zone.
        var tick = left - left % step + step
        while (tick <= right) {
            val x = xOf(tick)
            canvas.drawLine(x, 0f, x, h * 0.3f, tickPaint)
            canvas.drawText(timeFormat.format(Date(tick)), x + 2 * density, h * 0.3f, textPaint)
            tick += step
        }
        canvas.drawLine(width / 2f, 0f, width / 2f, h, cursorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                // Stops a scrolling parent from intercepting the rest of the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging right moves to earlier times, because the content follows the finger.
                // Example: 30 px at about 3,333 ms/px takes about 100,000 ms off currentTime.
                currentTime -= ((event.x - lastX) * msPerPixel).toLong()
                lastX = event.x
                invalidate()
                moveListener?.onBarMove(getMostLeftTimeInMillisecond(), getMostRightTimeInMillisecond(), currentTime)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveListener?.onBarMoveFinish(getMostLeftTimeInMillisecond(), getMostRightTimeInMillisecond(), currentTime)
            }
        }
        // Consuming DOWN is what makes the MOVE and UP events of the drag arrive here.
        return true
    }

    private companion object {
        /** Time shown across the whole view at each scale: 10 min ... 24 h. */
        val SCALES_MS_PER_SCREEN = longArrayOf(600_000L, 3_600_000L, 6 * 3_600_000L, 24 * 3_600_000L)
        /**
         * Tick spacing for each scale, index-aligned with SCALES_MS_PER_SCREEN: 1 min, 10 min, 1 h
         * and 4 h.
         */
        val TICK_MS = longArrayOf(60_000L, 600_000L, 3_600_000L, 4 * 3_600_000L)
        /**
         * Starts at the one-hour span.
         */
        const val DEFAULT_SCALE = 1
    }
}
