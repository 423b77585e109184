package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

/** Whether the barrier's controller is reachable. */
enum class SmartBarrierMode {
    ONLINE,
}
