/*
 * Starts every main-screen section load in parallel and keeps the loading or refreshing flag
 * raised until they settle. Folder results go to onFoldersLoaded, and that step is awaited with no
 * time limit. The other loads then race a ten-second timer, and the winner only decides the log
 * message. Both flags are cleared afterwards, whatever the outcome.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import timber.log.Timber

@Suppress(
    "MagicNumber",
    "LongMethod",
)
internal fun MainViewModel.loadAllData(isRefresh: Boolean) {
    viewModelScope.launch {
        // true raises refreshingState and false raises loadingState; the end clears both, so the
        // flag that was not raised is just set to false again.
        when (isRefresh) {
            true -> refreshingState.update { true }
            else -> loadingState.update { true }
        }

        // параллельно стартуем загрузку всех разделов
        val barrier = async { loadBarrier() }
        val intercoms = async { loadIntercoms() }
        val telemetryMeters = async { loadTelemetryMeters() }
        val telemetrySensors = async { loadTelemetrySensors() }
        val config = async { loadConfig() }
        val smartieProducts = async { loadSmartieProducts() }
        val folders = async { loadSmartieFolders() }
        val stories = async { loadStories() }
        val foldersJob = launch {
            onFoldersLoaded(folders.await(), isRefresh)
        }
        val banners = async { loadBanners() }
        val othersJob = launch {
            awaitAll(banners, barrier, intercoms, telemetryMeters, telemetrySensors, smartieProducts, config, stories)
        }
        // таймаут ожидания остальных загрузок
        val timeoutJob = launch {
            // The timer starts before the folders join, so a slow folders step uses up part of the
            // same ten seconds.
            delay(10_000)
        }
        foldersJob.join()
        // определяем кто раньше, загрузки или таймер
        select {
            timeoutJob.onJoin { Timber.e("проблемы с сетью") }
            othersJob.onJoin { Timber.e("загрузки успешно пришли") }
        }
        loadingState.update { false }
        refreshingState.update { false }
    }
}
