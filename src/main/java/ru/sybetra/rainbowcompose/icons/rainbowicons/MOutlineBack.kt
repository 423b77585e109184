/*
 * Defines the left-pointing back arrow as a lazily built vector icon on RainbowIcons. The getter
 * builds the ImageVector on first access, keeps it in a private file-level field, and returns that
 * same instance afterwards. A preview composable renders the icon for the IDE's design view. The
 * whole shape is one filled outline in a 24 by 24 viewport.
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

public val RainbowIcons.MOutlineBack: ImageVector
    get() {
        // On later reads, the stored vector is returned, so the path below is built only once.
        if (_MOutlineBack != null) {
            return _MOutlineBack!!
        }
        // The viewport matches the default size, so at 24dp one path unit equals one dp. A shaft
        // coordinate of 19.001 lands about 19dp from the left edge.
        _MOutlineBack = Builder(name = "MOutlineBack", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The shape is one closed contour with a solid black fill and no stroke. The stroke
            // width, cap, join and miter values therefore have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The outline starts at the top of the upper arrowhead. The curve rounds its outer
                // corner between y 4.308 and 5.797.
                moveTo(x = 12.714f, y = 4.308f)
                curveTo(x1 = 13.104f, y1 = 4.719f, x2 = 13.104f, y2 = 5.386f, x3 = 12.714f, y3 = 5.797f)
                lineTo(x = 7.825f, y = 10.947f)
                // The shaft runs between y 10.947 and 13.053, which makes it about 2.1 units
                // thick. The two curves cap its right end in a half-round of radius about 1
                // centred at y 12.
                horizontalLineTo(x = 19.001f)
                curveTo(x1 = 19.553f, y1 = 10.947f, x2 = 20.0f, y2 = 11.419f, x3 = 20.0f, y3 = 12.0f)
                curveTo(x1 = 20.0f, y1 = 12.581f, x2 = 19.553f, y2 = 13.053f, x3 = 19.001f, y3 = 13.053f)
                horizontalLineTo(x = 7.825f)
                lineTo(x = 12.714f, y = 18.203f)
                curveTo(x1 = 13.104f, y1 = 18.614f, x2 = 13.104f, y2 = 19.281f, x3 = 12.714f, y3 = 19.692f)
                curveTo(x1 = 12.323f, y1 = 20.103f, x2 = 11.691f, y2 = 20.103f, x3 = 11.301f, y3 = 19.692f)
                // This is the arrow tip at the left, on the vertical centre line y 12.
                lineTo(x = 4.0f, y = 12.0f)
                lineTo(x = 11.301f, y = 4.308f)
                curveTo(x1 = 11.691f, y1 = 3.897f, x2 = 12.323f, y2 = 3.897f, x3 = 12.714f, y3 = 4.308f)
                close()
            }
        }
        .build()
        return _MOutlineBack!!
    }

/**
 * This field holds the built icon. It stays null until the getter first runs.
 */
private var _MOutlineBack: ImageVector? = null

@Preview
@Composable
private fun Preview(): Unit {
    // The 12dp padding gives the icon room from the preview's edge.
    Box(modifier = Modifier.padding(12.dp)) {
        Image(imageVector = RainbowIcons.MOutlineBack, contentDescription = "")
    }
}
