/*
 * Builds a blur whose strength grows down a view of given height. Two blurs are each cut to a
 * vertical band by a gradient mask, then stacked over the unblurred source. The height must come
 * through RenderEffectParams.Size from paramsFor, or get throws.
 */
package ru.sybetra.smarthome.compose.renderEffect.progressiveBlur

import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RenderEffect
import android.graphics.Shader

import ru.sybetra.smarthome.compose.renderEffect.CustomRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.RenderEffectParams

class ProgressiveBlurRenderEffect : CustomRenderEffect {
    /**
     * Any params other than Size fail here, because the mask gradients need an absolute pixel
     * height.
     */
    override fun get(params: RenderEffectParams): RenderEffect =
        multiRadiusApproxCached(
            (params as? RenderEffectParams.Size)?.heightPx ?: error(
                "ProgressiveBlurRenderEffect required RenderEffectParams.Size",
            ),
        )

    override fun paramsFor(heightPx: Int): RenderEffectParams = RenderEffectParams.Size(heightPx)

    /**
     * Vertical alpha mask: opaque between start and end, fading to transparent over feather on
     * each side, with fractions of heightPx.
     */
    private fun maskForBandCached(
        heightPx: Int,
        start: Float,
        end: Float,
        feather: Float = 0.1f,
    ): RenderEffect {
        val colors =
            intArrayOf(
                Color.TRANSPARENT, Color.BLACK, Color.BLACK, Color.TRANSPARENT,
            )
        // For heightPx 1000, start 0.55 and end 1.00, stops are 0.45, 0.55, 1.0, 1.0, so the fade
        // runs from 450px to 550px and the bottom stays opaque.
        val stops = floatArrayOf(
            (start - feather).coerceIn(0f, 1f),
            start.coerceIn(0f, 1f),
            end.coerceIn(0f, 1f),
            (end + feather).coerceIn(0f, 1f),
        )
        return RenderEffect.createShaderEffect(
            LinearGradient(
                0f,
                0f,
                0f,
                heightPx.toFloat(),
                colors,
                stops,
                Shader.TileMode.CLAMP,
            ),
        )
    }

    /**
     * The 8px blur covers 20–60% of the height and the 16px blur covers 55–100%, so the top fifth
     * stays sharp and the bands overlap slightly.
     */
    private fun multiRadiusApproxCached(heightPx: Int): RenderEffect {
        // A zero offset passes the source through unchanged and serves as the sharp base layer.
        val base = RenderEffect.createOffsetEffect(0f, 0f)
        val b1 = maskedBlur(8f, maskForBandCached(heightPx, 0.20f, 0.60f))
        val b2 = maskedBlur(16f, maskForBandCached(heightPx, 0.55f, 1.00f))
        val mix12 = RenderEffect.createBlendModeEffect(base, b1, BlendMode.SRC_OVER)
        return RenderEffect.createBlendModeEffect(mix12, b2, BlendMode.SRC_OVER)
    }

    /**
     * DST_IN keeps the blurred pixels only where the mask is opaque, scaling them by its alpha.
     */
    private fun maskedBlur(radius: Float, mask: RenderEffect): RenderEffect =
        RenderEffect.createBlendModeEffect(
            /* dst = */
            RenderEffect.createBlurEffect(
                radius,
                radius,
                Shader.TileMode.CLAMP,
            ),
            /* src = */
            mask,
            /* blendMode = */
            BlendMode.DST_IN,
        )
}
