package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

/** Kind of the smart barrier device. */
enum class SmartBarrierType {
    BARRIER,
}
