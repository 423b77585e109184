package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.delay

// Waits 10 seconds
private suspend fun timeoutJob() = delay(10000)
