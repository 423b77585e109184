/*
 * Defines a search-style icon, a ring with a diagonal handle, as an extension property on
 * RainbowIcons. It builds the vector on first read and caches it in a private file-level field. It
 * also supplies a preview composable that shows the icon. The image uses a 24 by 24 viewport drawn
 * at 24 dp.
 */
package ru.sybetra.rainbowcompose.icons.rainbowicons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.icons.RainbowIcons

public val RainbowIcons.MOutlineSearch: ImageVector
    get() {
        // The first access builds the vector and later reads return the cached instance, so the
        // path is built only once per process.
        if (_mOutlineSearch != null) {
            return _mOutlineSearch!!
        }
        _mOutlineSearch = Builder(name = "MOutlineSearch", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The even-odd fill leaves the inner circle (radius 6) unfilled inside the outer
            // contour (radius 8), so the result is a ring 2 units thick rather than a solid disc.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Inner hole: a circle centred at (11, 11) with radius 6, traced from (11, 5)
                // through (5, 11), (11, 17) and (17, 11).
                moveTo(11.0f, 5.0f)
                curveTo(7.686f, 5.0f, 5.0f, 7.686f, 5.0f, 11.0f)
                curveTo(5.0f, 14.314f, 7.686f, 17.0f, 11.0f, 17.0f)
                curveTo(12.657f, 17.0f, 14.156f, 16.33f, 15.243f, 15.243f)
                curveTo(16.33f, 14.156f, 17.0f, 12.657f, 17.0f, 11.0f)
                curveTo(17.0f, 7.686f, 14.314f, 5.0f, 11.0f, 5.0f)
                close()
                // Outer contour: a radius-8 circle around (11, 11) that leaves the circle at
                // (17.32, 15.906) and returns at (15.906, 17.32). Between those points it runs out
                // to a rounded end near (20, 20), which forms the handle.
                moveTo(3.0f, 11.0f)
                curveTo(3.0f, 6.582f, 6.582f, 3.0f, 11.0f, 3.0f)
                curveTo(15.418f, 3.0f, 19.0f, 6.582f, 19.0f, 11.0f)
                curveTo(19.0f, 12.848f, 18.372f, 14.551f, 17.32f, 15.906f)
                lineTo(20.707f, 19.293f)
                curveTo(21.098f, 19.683f, 21.098f, 20.317f, 20.707f, 20.707f)
                curveTo(20.317f, 21.098f, 19.683f, 21.098f, 19.293f, 20.707f)
                lineTo(15.906f, 17.32f)
                curveTo(14.551f, 18.372f, 12.848f, 19.0f, 11.0f, 19.0f)
                curveTo(6.582f, 19.0f, 3.0f, 15.418f, 3.0f, 11.0f)
                close()
            }
        }
        .build()
        return _mOutlineSearch!!
    }

/**
 * Holds the cached vector and stays null until the property is first read.
 */
private var _mOutlineSearch: ImageVector? = null

@Preview
@Composable
private fun Preview() {
    // The 12 dp padding keeps the icon clear of the preview's edges.
    Box(
        modifier = Modifier
        .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(imageVector = RainbowIcons.MOutlineSearch, contentDescription = "")
    }
}
