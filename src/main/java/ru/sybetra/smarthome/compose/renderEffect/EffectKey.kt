package ru.sybetra.smarthome.compose.renderEffect

/**
 * Cache key for a render effect: the effect class plus its parameters.
 */
data class EffectKey(
    val effectClass: Class<out CustomRenderEffect>,
    val params: RenderEffectParams,
)
