/*
 * Enumerates the access options the add-intercom screen state can list.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.mvi

enum class AddIntercomAccessOption {
    QR,
    HANDSET,
    APPLY_BY_ADDRESS,
    ADD_CAMERAS_BY_CONTRACT_NUMBER,
    ADD_NEW_DEVICE,
    ADD_TELEMETRY,
}
