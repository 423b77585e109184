/*
 * Playback state of the story viewer: paused, idle between pages, showing a page with its
 * progress running, finished, or being scrolled to another story.
 */
package ru.sybetra.smarthome.stories.presentation.model

enum class StoriesViewingState {
    PAUSED, IDLE, IN_PROGRESS, COMPLETE, SCROLLABLE
}
