/*
 * Lazily builds a 24 by 24 vector check mark icon as an extension on RainbowIcons, storing it in a
 * file-level nullable field so later reads reuse the same ImageVector. A preview composable
 * renders it for the tooling.
 */
package ru.sybetra.rainbowcompose.icons.rainbowicons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.icons.RainbowIcons

val RainbowIcons.MOutlineCheckSmall: ImageVector
    get() {
        // Reuse the built vector; the private field is only ever assigned a non-null build result,
        // so the assertion holds.
        if (_mOutlineCheckSmall != null) {
            return _mOutlineCheckSmall!!
        }
        // The viewport matches the default size, so one path unit maps to one dp at default size.
        _mOutlineCheckSmall = Builder(
            name = "MOutlineCheckSmall",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // One black filled path; the stroke settings draw nothing because stroke is null.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The outline traces the tick as one closed shape: the rounded right tip near (17,
                // 8), down to the rounded bottom vertex near (10, 16), up to the rounded left tip
                // near (6.5, 12), then back through the inner corner (10, 13.586).
                moveTo(16.293f, 7.293f)
                curveTo(16.683f, 6.902f, 17.316f, 6.902f, 17.707f, 7.293f)
                curveTo(18.097f, 7.684f, 18.097f, 8.317f, 17.707f, 8.707f)
                lineTo(10.707f, 15.707f)
                curveTo(10.316f, 16.098f, 9.683f, 16.098f, 9.293f, 15.707f)
                lineTo(6.293f, 12.707f)
                curveTo(5.902f, 12.317f, 5.902f, 11.684f, 6.293f, 11.293f)
                curveTo(6.683f, 10.903f, 7.316f, 10.903f, 7.707f, 11.293f)
                lineTo(10.0f, 13.586f)
                lineTo(16.293f, 7.293f)
                close()
            }
        }.build()
        return _mOutlineCheckSmall!!
    }

// Cached icon, built on first access
private var _mOutlineCheckSmall: ImageVector? = null

@Composable
@Preview(showBackground = true)
private fun Preview() {
    Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
        Image(imageVector = RainbowIcons.MOutlineCheckSmall, contentDescription = "")
    }
}
