/*
 * Exposes a composition local that holds the tooltip host owner, with no usable default.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Локальный доступ к [TooltipHostOwner].
 *
 * Предоставляется через CompositionLocalProvider(LocalTooltipHost provides ...).
 */
val LocalTooltipHost =
    staticCompositionLocalOf<TooltipHostOwner> {
        // Reading it without a provider throws IllegalStateException instead of returning a
        // fallback host.
        error(
            "TooltipHostOwner is not provided. Wrap Compose with CompositionLocalProvider(LocalTooltipHost provides ...)"
        )
    }
