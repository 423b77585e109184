/*
 * Suspends while the given view model's updateBanners call runs, returning nothing.
 */
package ru.sybetra.smarthome.main.presentation

internal suspend fun updateBannersTask(model: MainViewModel) {
    model.updateBanners()
}
