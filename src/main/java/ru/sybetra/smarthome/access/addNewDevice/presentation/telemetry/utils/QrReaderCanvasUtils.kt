/*
 * Draws four rounded corner brackets that frame a square scan area on a Compose canvas, leaving
 * the middle of each side open. drawRoundedCornersOfSquare works out, for each corner, a 2r-by-2r
 * arc box and two straight arms along the adjacent edges. It then hands them to drawCorner, which
 * strokes a 90-degree arc plus whichever arms are fully given. All shapes share one stroke width
 * and color, and nothing is kept between calls.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Strokes a quarter arc inside arcRect, starting at startAngle, then up to two line segments; a
 * segment is drawn only when both its start and its end are non-null.
 */
fun DrawScope.drawCorner(
    arcRect: Rect,
    startAngle: Float,
    strokeWidth: Float,
    strokeColor: Color,
    lineStart1: Offset? = null,
    lineEnd1: Offset? = null,
    lineStart2: Offset? = null,
    lineEnd2: Offset? = null,
) {
    // Angles are in degrees, clockwise from three o'clock, so startAngle picks the corner: 180
    // top-left, 270 top-right, 0 bottom-right, 90 bottom-left.
    drawArc(
        color = strokeColor,
        startAngle = startAngle,
        sweepAngle = 90f,
        useCenter = false,
        topLeft = Offset(x = arcRect.left, y = arcRect.top),
        size = arcRect.size,
        style = Stroke(width = strokeWidth)
    )

    // Round caps soften the open end of each arm, while the arc keeps the default Stroke cap.
    if (lineStart1 != null && lineEnd1 != null) {
        drawLine(
            color = strokeColor,
            start = lineStart1,
            end = lineEnd1,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }

    if (lineStart2 != null && lineEnd2 != null) {
        drawLine(
            color = strokeColor,
            start = lineStart2,
            end = lineEnd2,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }
}

/**
 * Draws the bracket corners of the box bounded by left, right, top and bottom, where each arm
 * reaches scanAreaCornerRadius plus straightLineLength from its corner. For example, left=0,
 * top=0, radius 16 and length 24 give a top-left arc box of (0,0)-(32,32), with arms (0,16)-(0,40)
 * and (16,0)-(40,0).
 */
internal fun DrawScope.drawRoundedCornersOfSquare(
    left: Float,
    right: Float,
    top: Float,
    bottom: Float,
    scanAreaCornerRadius: Float,
    strokeWidth: Float,
    strokeColor: Color,
    straightLineLength: Float
) {
    // Top-left: the arms start at the arc's ends and grow down and right.
    drawCorner(
        arcRect = Rect(
            left = left,
            top = top,
            right = left + (scanAreaCornerRadius * 2),
            bottom = top + (scanAreaCornerRadius * 2)
        ),
        startAngle = 180f,
        strokeWidth = strokeWidth,
        strokeColor = strokeColor,
        lineStart1 = Offset(x = left, y = top + scanAreaCornerRadius),
        lineEnd1 = Offset(x = left, y = top + scanAreaCornerRadius + straightLineLength),
        lineStart2 = Offset(x = left + scanAreaCornerRadius, y = top),
        lineEnd2 = Offset(x = left + scanAreaCornerRadius + straightLineLength, y = top)
    )

    // Top-right: the arc box is flush with right, and the arms grow down and left.
    drawCorner(
        arcRect = Rect(
            left = right - (scanAreaCornerRadius * 2),
            top = top,
            right = right,
            bottom = top + (scanAreaCornerRadius * 2)
        ),
        startAngle = 270f,
        strokeWidth = strokeWidth,
        strokeColor = strokeColor,
        lineStart1 = Offset(x = right, y = top + scanAreaCornerRadius),
        lineEnd1 = Offset(x = right, y = top + scanAreaCornerRadius + straightLineLength),
        lineStart2 = Offset(x = right - scanAreaCornerRadius, y = top),
        lineEnd2 = Offset(x = right - scanAreaCornerRadius - straightLineLength, y = top)
    )

    // Bottom-right: the arms grow up and left from the arc ends.
    drawCorner(
        arcRect = Rect(
            left = right - (scanAreaCornerRadius * 2),
            top = bottom - (scanAreaCornerRadius * 2),
            right = right,
            bottom = bottom
        ),
        startAngle = 0f,
        strokeWidth = strokeWidth,
        strokeColor = strokeColor,
        lineStart1 = Offset(x = right, y = bottom - scanAreaCornerRadius),
        lineEnd1 = Offset(x = right, y = bottom - scanAreaCornerRadius - straightLineLength),
        lineStart2 = Offset(x = right - scanAreaCornerRadius, y = bottom),
        lineEnd2 = Offset(x = right - scanAreaCornerRadius - straightLineLength, y = bottom)
    )

    // Bottom-left: the arms grow up and right.
    drawCorner(
        arcRect = Rect(
            left = left,
            top = bottom - (scanAreaCornerRadius * 2),
            right = left + (scanAreaCornerRadius * 2),
            bottom = bottom
        ),
        startAngle = 90f,
        strokeWidth = strokeWidth,
        strokeColor = strokeColor,
        lineStart1 = Offset(x = left, y = bottom - scanAreaCornerRadius),
        lineEnd1 = Offset(x = left, y = bottom - scanAreaCornerRadius - straightLineLength),
        lineStart2 = Offset(x = left + scanAreaCornerRadius, y = bottom),
        lineEnd2 = Offset(x = left + scanAreaCornerRadius + straightLineLength, y = bottom)
    )
}
