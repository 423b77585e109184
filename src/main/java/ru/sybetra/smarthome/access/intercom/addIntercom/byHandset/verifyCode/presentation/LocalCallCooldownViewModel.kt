/*
 * Counts down a call cooldown and exposes the remaining seconds as a StateFlow, which holds null
 * whenever no countdown runs. Each startCooldown call cancels any running countdown and restarts
 * it. The coroutine runs in viewModelScope, so clearing the ViewModel stops it.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LocalCallCooldownViewModel : ViewModel() {

    private val _cooldownSeconds = MutableStateFlow<Int?>(null)
    val cooldownSeconds: StateFlow<Int?> = _cooldownSeconds.asStateFlow()

    private var cooldownJob: Job? = null

    fun startCooldown() {
        cooldownJob?.cancel()
        cooldownJob = viewModelScope.launch {
            repeat(DEFAULT_COOLDOWN_SECONDS) {
                // Emits 60, 59 … 1, one value per second; 0 is never shown, and null follows.
                _cooldownSeconds.value = DEFAULT_COOLDOWN_SECONDS - it
                delay(1.seconds)
            }
            _cooldownSeconds.value = null
        }
    }

    companion object {
        private const val DEFAULT_COOLDOWN_SECONDS = 60
    }
}
