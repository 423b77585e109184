/*
 * Keeps one composable lambda that shows a selected RainbowSelect, created once, and getSelectedSelect
 * returns that same instance on every call.
 */
package ru.sybetra.rainbowcompose.components.select

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming","ktlint:standard:property-naming")
internal object ComposableSingletonsRainbowSelectKt {
    
    private val selectedSelect: @Composable () -> Unit = {
        RainbowSelect(selected = true)
    }
    
    fun getSelectedSelect(): @Composable () -> Unit {
        return selectedSelect
    }
}
