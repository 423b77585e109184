/*
 * Builds two composable lambdas once, each with a fixed key, and casts them to (Composer, Int)
 * functions so the same instance is reused on every call. One draws a share icon and the other
 * renders MyAccountAccessItem with sample data.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import ru.sybetra.smarthome.R

// Shared composable lambdas used by MyAccountAccessItem.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$MyAccountAccessItemKt` {
    internal val lambda_1 = composableLambdaInstance(
        key = 1785878886,
        tracked = false,
        block = @Composable {
            // Draws the share icon at Icon's default size and color. The null description keeps it
            // out of accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_share),
                contentDescription = null,
            )
        },
    ) as (Composer, Int) -> Unit

    internal val lambda_2 = composableLambdaInstance(
        key = -919550897,
        tracked = false,
        block = @Composable {
            // Renders the item with literal sample arguments and no-op handlers for both
            // callbacks.
            MyAccountAccessItem(
                "name",
                12,
                false,
                3,
                { },
                { },
            )
        },
    ) as (Composer, Int) -> Unit
}
