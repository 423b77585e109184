/*
 * Five constant access choices, whose declaration order sets each ordinal starting from QR.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom

enum class AccessOption {
    QR,
    HANDSET,
    APPLY_BY_ADDRESS,
    ADD_NEW_DEVICE,
    ADD_TELEMETRY
}
