/*
 * Keeps one process-wide cache of built RenderEffects, looked up by EffectKey.
 */
package ru.sybetra.smarthome.compose.renderEffect

import android.graphics.RenderEffect
import android.util.LruCache

/**
 * Holds at most 64 entries; adding a 65th makes LruCache evict the least recently used key.
 */
object EffectCaches {

    /** LRU cache for final `RenderEffect`s (key -> built effect). */
    val effectCache = LruCache<EffectKey, RenderEffect>(64)
}
