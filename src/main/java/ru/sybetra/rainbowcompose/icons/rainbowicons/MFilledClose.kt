/*
 * Lazily builds and caches a 24×24 filled vector icon of a circle with an X-shaped cutout, exposed
 * as an extension property on RainbowIcons. The getter fills the private backing variable on first
 * access and returns that same instance afterwards. The file's own preview composable draws the
 * icon with 12dp padding.
 */
package ru.sybetra.rainbowcompose.icons.rainbowicons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.icons.RainbowIcons

/**
 * The inspection is suppressed because the backing property's leading underscore breaks the usual
 * property naming rule.
 */
@Suppress("ObjectPropertyName")
private var _mFilledClose: ImageVector? = null

public val RainbowIcons.MFilledClose: ImageVector
    get() {
        // After the first build, every read returns the cached instance, so the path is built only
        // once.
        if (_mFilledClose != null) {
            return _mFilledClose!!
        }
        // With a 24-unit viewport on a 24dp default size, one path unit equals one dp.
        _mFilledClose = ImageVector.Builder(
            name = "MFilledClose",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // EvenOdd fill makes the X subpath, which lies entirely inside the circle, a
            // transparent hole rather than a second black layer.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Four cubic curves trace a circle of radius 10 centred at (12,12), touching 2 and
                // 22 on both axes.
                moveTo(12f, 22f)
                curveTo(17.523f, 22f, 22f, 17.523f, 22f, 12f)
                curveTo(22f, 6.477f, 17.523f, 2f, 12f, 2f)
                curveTo(6.477f, 2f, 2f, 6.477f, 2f, 12f)
                curveTo(2f, 17.523f, 6.477f, 22f, 12f, 22f)
                close()
                // The X outline goes around all four arms, with rounded ends at each corner; its
                // inner corners sit 1.414 units from the centre, for example (10.586,12) and
                // (12,13.414).
                moveTo(8f, 8f)
                curveTo(7.609f, 8.391f, 7.609f, 9.024f, 8f, 9.414f)
                lineTo(10.586f, 12f)
                lineTo(8f, 14.586f)
                curveTo(7.609f, 14.976f, 7.609f, 15.609f, 8f, 16f)
                curveTo(8.391f, 16.39f, 9.024f, 16.39f, 9.414f, 16f)
                lineTo(12f, 13.414f)
                lineTo(14.586f, 16f)
                curveTo(14.976f, 16.39f, 15.609f, 16.39f, 16f, 16f)
                curveTo(16.39f, 15.609f, 16.39f, 14.976f, 16f, 14.586f)
                lineTo(13.414f, 12f)
                lineTo(16f, 9.414f)
                curveTo(16.39f, 9.024f, 16.39f, 8.391f, 16f, 8f)
                curveTo(15.609f, 7.609f, 14.976f, 7.609f, 14.586f, 8f)
                lineTo(12f, 10.586f)
                lineTo(9.414f, 8f)
                curveTo(9.024f, 7.609f, 8.391f, 7.609f, 8f, 8f)
                close()
            }
        }.build()

        return _mFilledClose!!
    }

/**
 * This is an IDE preview only, and its empty contentDescription gives the image no accessibility
 * label.
 */
@Preview
@Composable
private fun Preview() {
    Box(modifier = Modifier.padding(12.dp)) {
        Image(imageVector = RainbowIcons.MFilledClose, contentDescription = "")
    }
}
