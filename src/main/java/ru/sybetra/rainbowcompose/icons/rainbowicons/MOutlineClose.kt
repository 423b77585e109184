/*
 * Defines a cross-shaped close icon as a lazily built vector on RainbowIcons. On first access, the
 * getter fills the private cache field with a one-contour black path. It returns the cached
 * instance on every later access. The cross is drawn as one outline that walks around all four
 * arms. Each arm tip has a rounded end, and the inner corners near the centre are rounded too. A
 * preview composable shows the result with padding.
 */
package ru.sybetra.rainbowcompose.icons.rainbowicons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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

public val RainbowIcons.MOutlineClose: ImageVector
    get() {
        // A non-null cache means the vector was built by an earlier read. That instance is
        // returned without rebuilding.
        if (_MOutlineClose != null) {
            return _MOutlineClose!!
        }
        // The 24 by 24 viewport equals the 24dp default size, so path units map one to one onto
        // dp. The arms reach from about 5.4 to 18.6 on each axis.
        _MOutlineClose = Builder(name = "MOutlineClose", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Fill is solid black with no stroke, so only the enclosed area of the single outline
            // is painted. The stroke settings are inert here.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The walk starts at the upper-left arm tip (5.793, 5.793). It then rounds that
                // tip and heads diagonally toward the centre.
                moveTo(x = 5.793f, y = 5.793f)
                curveTo(x1 = 6.183f, y1 = 5.402f, x2 = 6.817f, y2 = 5.402f, x3 = 7.207f, y3 = 5.793f)
                lineTo(x = 11.293f, y = 9.879f)
                // This curve bends around the top inner corner of the cross. It dips from 9.879 to
                // control points at 10.269, which keeps the notch above the centre at (12, 12)
                // rounded instead of sharp.
                curveTo(x1 = 11.683f, y1 = 10.269f, x2 = 12.317f, y2 = 10.269f, x3 = 12.707f, y3 = 9.879f)
                lineTo(x = 16.793f, y = 5.793f)
                curveTo(x1 = 17.183f, y1 = 5.402f, x2 = 17.817f, y2 = 5.402f, x3 = 18.207f, y3 = 5.793f)
                // This curve finishes rounding the upper-right arm tip. The tip is the turn
                // between the two lines at 5.793 and 7.207, so each arm is about 1.4 units wide
                // across its diagonal.
                curveTo(x1 = 18.598f, y1 = 6.183f, x2 = 18.598f, y2 = 6.817f, x3 = 18.207f, y3 = 7.207f)
                lineTo(x = 14.121f, y = 11.293f)
                // This curve rounds the right inner corner, the mirror of the top notch rotated a
                // quarter turn about the centre.
                curveTo(x1 = 13.731f, y1 = 11.683f, x2 = 13.731f, y2 = 12.317f, x3 = 14.121f, y3 =
                        12.707f)
                lineTo(x = 18.207f, y = 16.793f)
                curveTo(x1 = 18.598f, y1 = 17.183f, x2 = 18.598f, y2 = 17.817f, x3 = 18.207f, y3 =
                        18.207f)
                curveTo(x1 = 17.817f, y1 = 18.598f, x2 = 17.183f, y2 = 18.598f, x3 = 16.793f, y3 =
                        18.207f)
                // The walk now returns toward the centre along the lower-right arm's inner edge.
                // The following curve rounds the bottom notch.
                lineTo(x = 12.707f, y = 14.121f)
                curveTo(x1 = 12.317f, y1 = 13.731f, x2 = 11.683f, y2 = 13.731f, x3 = 11.293f, y3 =
                        14.121f)
                lineTo(x = 7.207f, y = 18.207f)
                curveTo(x1 = 6.817f, y1 = 18.598f, x2 = 6.183f, y2 = 18.598f, x3 = 5.793f, y3 =
                        18.207f)
                curveTo(x1 = 5.402f, y1 = 17.817f, x2 = 5.402f, y2 = 17.183f, x3 = 5.793f, y3 =
                        16.793f)
                lineTo(x = 9.879f, y = 12.707f)
                // This curve rounds the left inner corner. After it, the outline follows the
                // upper-left arm's lower edge back out to its tip.
                curveTo(x1 = 10.269f, y1 = 12.317f, x2 = 10.269f, y2 = 11.683f, x3 = 9.879f, y3 =
                        11.293f)
                lineTo(x = 5.793f, y = 7.207f)
                // This curve rounds the final tip and ends exactly on the starting point, so
                // close() adds no extra segment.
                curveTo(x1 = 5.402f, y1 = 6.817f, x2 = 5.402f, y2 = 6.183f, x3 = 5.793f, y3 = 5.793f)
                close()
            }
        }
        .build()
        return _MOutlineClose!!
    }

/**
 * This field caches the built close icon. It is null until the first getter call.
 */
private var _MOutlineClose: ImageVector? = null

@Preview
@Composable
private fun Preview(): Unit {
    // The preview pads the icon by 12dp so its edges are visible in the design view.
    Box(modifier = Modifier.padding(12.dp)) {
        Image(imageVector = RainbowIcons.MOutlineClose, contentDescription = "")
    }
}
