/*
 * Three-state key storage flag, with UNKNOWN kept apart from SAVED and NOT_SAVED.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi

enum class KeyPersistenceState {
    UNKNOWN,
    SAVED,
    NOT_SAVED,
}
