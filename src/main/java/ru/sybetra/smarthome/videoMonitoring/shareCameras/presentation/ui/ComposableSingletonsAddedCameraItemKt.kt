/*
 * Builds two composable lambdas once, when the object is initialized, so every use shares the same
 * instances instead of allocating new ones on each recomposition. Each lambda has a fixed key and
 * is cast to a function of a Composer and an Int, the form in which the runtime calls composable
 * lambdas.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera

// Shared composable lambdas used by AddedCameraItem.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AddedCameraItemKt` {
    /**
     * Draws a 24 dp chevron tinted with the theme's secondary text color. The null content
     * description keeps it out of accessibility.
     */
    internal val lambda_1 = composableLambdaInstance(
        key = 1432901844,
        tracked = false,
        block = @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = RainbowTheme.colors.textSecondary,
            )
        },
    ) as (Composer, Int) -> Unit

    internal val lambda_2 = composableLambdaInstance(
        key = -1109251633,
        tracked = false,
        block = @Composable {
            // Renders AddedCameraItem with a fixed sample camera, true as the second argument and
            // a no-op callback.
            AddedCameraItem(
                AddedCamera("123", "123", true, true, true),
                true,
                { },
            )
        },
    ) as (Composer, Int) -> Unit
}
