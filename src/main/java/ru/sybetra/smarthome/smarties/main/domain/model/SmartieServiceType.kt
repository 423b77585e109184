/*
 * Enumerates nine smartie service kinds; each order value, 0 to 8, equals the constant's
 * declaration position.
 */
package ru.sybetra.smarthome.smarties.main.domain.model

enum class SmartieServiceType(val order: Int) {

    PublicCamera(order = 0),
    Intercom(order = 1),
    PrivateCamera(order = 2),
    Barrier(order = 3),
    Elevator(order = 4),
    SberSmartHouse(order = 5),

    Flat(order = 6),
    Telemetry(order = 7),
    Hub(order = 8),
}
