package ru.sybetra.smarthome.main.presentation

/**
 * Delegates to the view model to get the current stories state.
 */
private suspend fun storiesJob(model: MainViewModel) = model.getStoriesState()
