package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models

/** Lifecycle state of a barrier's temporary key. */
enum class BarrierTemporaryKeyState {
    ACTIVE,
}
