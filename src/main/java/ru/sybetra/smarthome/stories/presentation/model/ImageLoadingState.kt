/*
 * Loading state of the image of a story page.
 */
package ru.sybetra.smarthome.stories.presentation.model

enum class ImageLoadingState {
    LOADING, SUCCESS, ERROR
}
