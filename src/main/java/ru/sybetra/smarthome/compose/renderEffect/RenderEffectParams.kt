/*
 * Render effect parameters: either nothing, or a pixel height.
 */
package ru.sybetra.smarthome.compose.renderEffect

sealed interface RenderEffectParams {
    data object None : RenderEffectParams
    data class Size(val heightPx: Int) : RenderEffectParams
}
