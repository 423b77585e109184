/*
 * Supplies the common blur through composition; reading it without a provider throws instead of
 * falling back to a default.
 */
@file:JvmName("LocalCommonBlurRenderEffectKt")

package ru.sybetra.smarthome.compose.renderEffect.commonBlur

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalCommonBlurRenderEffect: ProvidableCompositionLocal<CommonBlurRenderEffect> =
    staticCompositionLocalOf {
        error("LocalCommonBlurRenderEffect is not provided")
    }
