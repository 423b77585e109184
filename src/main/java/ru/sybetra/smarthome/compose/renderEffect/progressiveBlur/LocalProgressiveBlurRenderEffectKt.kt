/*
 * Supplies the progressive blur through composition; reading it without a provider throws, so a
 * provider must wrap any caller.
 */
@file:JvmName("LocalProgressiveBlurRenderEffectKt")

package ru.sybetra.smarthome.compose.renderEffect.progressiveBlur

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalProgressiveBlurRenderEffect: ProvidableCompositionLocal<ProgressiveBlurRenderEffect> =
    staticCompositionLocalOf {
        error("LocalProgressiveBlurRenderEffect is not provided")
    }
