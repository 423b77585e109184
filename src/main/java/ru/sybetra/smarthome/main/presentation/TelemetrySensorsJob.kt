package ru.sybetra.smarthome.main.presentation

/**
 * Suspends while the view model loads telemetry sensors and returns that result.
 */
private suspend fun telemetrySensorsJob(model: MainViewModel) = model.loadTelemetrySensors()
