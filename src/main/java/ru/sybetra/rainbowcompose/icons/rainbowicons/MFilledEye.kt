/*
 * Lazily builds and caches a 24×24 filled eye-shaped vector icon as an extension property on
 * RainbowIcons. The first getter call stores the built ImageVector in the private variable, and
 * later calls return that instance. The pupil is an inner loop cut out of the outline by even-odd
 * filling.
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

@Suppress("ObjectPropertyName")
private var _mFilledEye: ImageVector? = null

public val RainbowIcons.MFilledEye: ImageVector
    get() {
        // This returns the cached vector so that the build below runs only on the first access.
        if (_mFilledEye != null) {
            return _mFilledEye!!
        }
        _mFilledEye = ImageVector.Builder(
            name = "MFilledEye",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // EvenOdd fill turns the inner loop, which lies inside the outer shape, into a
            // transparent pupil.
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
                // The outline spans y 4 to 20, with its rounded tips near x 0.946 and 23.054
                // between y 11.346 and 12.654.
                moveTo(1.162f, 11.346f)
                curveTo(2.16f, 9.435f, 5.564f, 4f, 12f, 4f)
                curveTo(18.436f, 4f, 21.84f, 9.435f, 22.838f, 11.346f)
                curveTo(23.054f, 11.759f, 23.054f, 12.241f, 22.838f, 12.654f)
                curveTo(21.84f, 14.565f, 18.436f, 20f, 12f, 20f)
                curveTo(5.564f, 20f, 2.16f, 14.565f, 1.162f, 12.654f)
                curveTo(0.946f, 12.241f, 0.946f, 11.759f, 1.162f, 11.346f)
                close()
                // The pupil is centred at (12,12), with a half-width of 3.346 and a half-height of
                // 3.429.
                moveTo(12f, 15.429f)
                curveTo(13.848f, 15.429f, 15.346f, 13.894f, 15.346f, 12f)
                curveTo(15.346f, 10.106f, 13.848f, 8.571f, 12f, 8.571f)
                curveTo(10.152f, 8.571f, 8.654f, 10.106f, 8.654f, 12f)
                curveTo(8.654f, 13.894f, 10.152f, 15.429f, 12f, 15.429f)
                close()
            }
        }.build()

        return _mFilledEye!!
    }

/**
 * This preview renders the icon with 12dp padding and an empty contentDescription.
 */
@Preview
@Composable
private fun Preview() {
    Box(modifier = Modifier.padding(12.dp)) {
        Image(imageVector = RainbowIcons.MFilledEye, contentDescription = "")
    }
}
