/*
 * Direction the story viewer is being dragged in: horizontally between stories or vertically to
 * close the viewer.
 */
package ru.sybetra.smarthome.stories.presentation.model

enum class DraggableState {
    HORIZONTAL, VERTICAL
}
