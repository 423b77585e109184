/*
 * Builds four composable lambdas once, when the object is initialized, and reuses them on every
 * call. Each lambda has its own fixed key and is cast to a (Composer, Int) function. Three of them
 * draw the same plain chevron icon under different keys. The fourth renders
 * AddedCameraOptionContent with sample data.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera

// Shared composable lambdas used by AddedCameraOptionContent.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AddedCameraOptionContentKt` {
    internal val lambda_1 = composableLambdaInstance(
        key = 863796784,
        tracked = false,
        block = @Composable {
            // No size or tint is set, so Icon uses its default size and the current content color.
            // The null description hides the icon from accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
                contentDescription = null,
            )
        },
    ) as (Composer, Int) -> Unit

    internal val lambda_2 = composableLambdaInstance(
        key = -1450750731,
        tracked = false,
        block = @Composable {
            // Draws the same chevron as lambda_1, as a separate instance with its own key.
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
                contentDescription = null,
            )
        },
    ) as (Composer, Int) -> Unit

    internal val lambda_3 = composableLambdaInstance(
        key = 2118333337,
        tracked = false,
        block = @Composable {
            // Draws the same chevron again, as a third instance with a distinct key.
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
                contentDescription = null,
            )
        },
    ) as (Composer, Int) -> Unit

    internal val lambda_4 = composableLambdaInstance(
        key = -2142429881,
        tracked = false,
        block = @Composable {
            // Uses a sample camera whose three flags are all true and no-op handlers for all four
            // callbacks.
            AddedCameraOptionContent(
                AddedCamera("1221313", "edewwr", true, true, true),
                { },
                { },
                { },
                { },
            )
        },
    ) as (Composer, Int) -> Unit
}
