package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner

/**
 * State of [BleSkudKeyScanner], shown in the free-hands notification and the key screen.
 */
sealed interface BleSkudKeyScannerState {

    data object Idle : BleSkudKeyScannerState

    data object Scanning : BleSkudKeyScannerState

    data object Connecting : BleSkudKeyScannerState

    data object Reconnecting : BleSkudKeyScannerState

    /** The intercom of the key [uuid] is in range with signal [rssi]. */
    data class Connected(val uuid: String, val rssi: Int) : BleSkudKeyScannerState

    data class Failed(val reason: Reason) : BleSkudKeyScannerState {

        enum class Reason {
            CONNECTION_FAILED,
            BLUETOOTH_OFF,
            LOCATION_OFF,
            BLUETOOTH_AND_LOCATION_OFF,
            NO_SCAN_PERMISSION,
            NO_CONNECT_PERMISSION,
            BLUETOOTH_STACK_BAD_STATE,
            CONNECTION_CONGESTED,
            SCAN_FAILED,
        }
    }
}
