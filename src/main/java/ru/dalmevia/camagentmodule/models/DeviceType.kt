package ru.dalmevia.camagentmodule.models

/**
 * Each device kind carries a numeric id, with UNKNOWN at -1.
 */
enum class DeviceType(val id: Int) {
    UNKNOWN(-1),
    CAMERA(0),
    INTERCOM(1)
}
