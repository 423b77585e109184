/*
 * Reading this static composition local without a provided EffectCaches value throws an error.
 */
package ru.sybetra.smarthome.compose.renderEffect

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalEffectCaches: ProvidableCompositionLocal<EffectCaches> = staticCompositionLocalOf<EffectCaches> {
    error("LocalBlurCaches is not provided")
}
