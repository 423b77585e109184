package ru.sybetra.smarthome.main.presentation

// Intentionally does nothing.
internal suspend fun MainViewModel.loadAllDataStepOne() {
}
