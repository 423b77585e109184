/*
 * Declares a single entry point that starts scanning and returns nothing.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble

interface MeterScanner {
    fun startScanning()
}
