package ru.sybetra.smarthome.main.presentation

/**
 * Suspends while the view model loads telemetry meters and returns that result.
 */
private suspend fun telemetryMetersJob(model: MainViewModel) = model.loadTelemetryMeters()
