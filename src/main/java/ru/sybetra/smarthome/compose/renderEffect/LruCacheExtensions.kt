package ru.sybetra.smarthome.compose.renderEffect

import android.util.LruCache

/** The cached value for [key]; when there is none, [defaultValue] is built, stored and returned. */
internal inline fun <K : Any, V : Any> LruCache<K, V>.getOrPut(key: K, defaultValue: () -> V): V =
    get(key) ?: defaultValue().also { put(key, it) }
