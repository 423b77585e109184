/*
 * UI states: waiting for a call, selecting a contract, done.
 */
package ru.sybetra.smarthome.authorization

/**
 * Состояния UI.
 */
enum class CallUiState {
    WAITING_CALL,
    SELECTING_CONTRACT,
    DONE
}
