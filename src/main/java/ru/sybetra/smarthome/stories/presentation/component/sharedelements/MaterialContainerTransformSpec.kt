/*
 * Timing and fade of a shared container transform.
 */
package ru.sybetra.smarthome.stories.presentation.component.sharedelements

data class MaterialContainerTransformSpec(
    val durationMillis: Int,
    val fadeMode: FadeMode,
)
