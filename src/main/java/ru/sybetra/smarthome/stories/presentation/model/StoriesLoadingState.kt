/*
 * Loading state of the stories list shown in the viewer.
 */
package ru.sybetra.smarthome.stories.presentation.model

enum class StoriesLoadingState {
    LOADING, SUCCESS, ERROR
}
