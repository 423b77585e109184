/*
 * Keeps one composable lambda that shows a selected RainbowSelect, created once, and getLambda1
 * returns that same instance on every call.
 */
package ru.sybetra.rainbowcompose.components.select

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming","ktlint:standard:property-naming")
internal object ComposableSingletonsRainbowSelectKt {
    
    private val lambda1: @Composable () -> Unit = {
        RainbowSelect(selected = true)
    }
    
    fun getLambda1(): @Composable () -> Unit {
        return lambda1
    }
}
