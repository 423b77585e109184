/*
 * A fixed 16px blur that ignores its parameters; with DECAL tiling, pixels sampled past the edges
 * count as transparent rather than repeating the border.
 */
package ru.sybetra.smarthome.compose.renderEffect.commonBlur

import android.graphics.RenderEffect
import android.graphics.Shader

import ru.sybetra.smarthome.compose.renderEffect.CustomRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.RenderEffectParams

class CommonBlurRenderEffect : CustomRenderEffect {
    override fun get(params: RenderEffectParams): RenderEffect =
        RenderEffect.createBlurEffect(
            16f,
            16f,
            Shader.TileMode.DECAL,
        )

    /**
     * No parameters are needed, so the height is dropped.
     */
    override fun paramsFor(heightPx: Int): RenderEffectParams = RenderEffectParams.None
}
