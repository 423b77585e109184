/*
 * Builds the clear icon on first read as a 24dp vector with a 24-unit viewport, then caches it in
 * a file-level variable so later reads return the same ImageVector. It is a single black path
 * filled even-odd: a circle of radius 10 centred at (12, 12) with a cross inside, whose outline
 * leaves the cross unfilled.
 */
package ru.sybetra.rainbowcompose.icons.rainbowicons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.icons.RainbowIcons

/** Clear-field icon: a filled 20dp circle with a cross cut out of it. */
public val RainbowIcons.MOutlineClear: ImageVector
    get() {
        // After the first build, the getter returns the cached vector without rebuilding.
        if (_MOutlineClear != null) {
            return _MOutlineClear!!
        }
        _MOutlineClear = Builder(name = "MOutlineClear", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The black fill only defines the shape; Icon tints it, as the text field's clear
            // button does with the content colour.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(x = 12.0f, y = 2.0f)
                // Two arcs of radius 10, from the top (12,2) to the bottom (12,22) and back, trace
                // the whole circle; a single arc cannot, because its start and end points would
                // coincide.
                arcTo(10.0f, 10.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 12.0f, y1 = 22.0f)
                arcTo(10.0f, 10.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 12.0f, y1 = 2.0f)
                close()
                // Twelve points outline the cross. Each arm end, such as (8.5,9.5) to (9.5,8.5),
                // is about 1.41 units across, and the inner corners sit 1 unit from the centre, as
                // at (12,11). Under EvenOdd, this second contour inside the circle becomes a hole.
                moveTo(x = 8.5f, y = 9.5f)
                lineTo(x = 9.5f, y = 8.5f)
                lineTo(x = 12.0f, y = 11.0f)
                lineTo(x = 14.5f, y = 8.5f)
                lineTo(x = 15.5f, y = 9.5f)
                lineTo(x = 13.0f, y = 12.0f)
                lineTo(x = 15.5f, y = 14.5f)
                lineTo(x = 14.5f, y = 15.5f)
                lineTo(x = 12.0f, y = 13.0f)
                lineTo(x = 9.5f, y = 15.5f)
                lineTo(x = 8.5f, y = 14.5f)
                lineTo(x = 11.0f, y = 12.0f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so the non-null assertion holds here.
        return _MOutlineClear!!
    }

private var _MOutlineClear: ImageVector? = null
