/*
 * Draws a full-width linear progress indicator in the theme's accent and fill colors. With no
 * progress value given, it is indeterminate. Because invoke is an operator on
 * AnimatedVisibilityScope, the object can serve as animated-visibility content.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

internal object ComposableSingletonsInvoicesListScreenKt1 {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = RainbowTheme.colors.productAccent,
            trackColor = RainbowTheme.colors.fillPrimary,
        )
    }
}
