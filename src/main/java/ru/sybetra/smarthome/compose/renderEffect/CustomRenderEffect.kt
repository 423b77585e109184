/*
 * Sets the contract for effects that turn an item's pixel height into parameters and then build an
 * Android RenderEffect from them; the default key pairs the implementing class with those
 * parameters, so equal inputs map to one cache entry.
 */
package ru.sybetra.smarthome.compose.renderEffect

import android.graphics.RenderEffect

/**
 * A custom visual effect that can be expressed as an Android [RenderEffect].
 *
 * Each implementation defines how to derive [RenderEffectParams] from layout height and how to compose a [RenderEffect].
 */
interface CustomRenderEffect {

    /**
     * Computes effect parameters based on the item height (in pixels).
     */
    fun paramsFor(heightPx: Int): RenderEffectParams = RenderEffectParams.None

    /**
     * Returns a cache key for this effect and its parameters.
     */
    fun key(params: RenderEffectParams): EffectKey = EffectKey(javaClass, params)

    /**
     * With no argument this uses RenderEffectParams.None, the same value paramsFor returns by
     * default.
     */
    fun get(
        params: RenderEffectParams = RenderEffectParams.None,
    ): RenderEffect
}
