/*
 * How a shared container's content fades during its transform: fading in or fading out.
 */
package ru.sybetra.smarthome.stories.presentation.component.sharedelements

enum class FadeMode {
    In, Out
}
