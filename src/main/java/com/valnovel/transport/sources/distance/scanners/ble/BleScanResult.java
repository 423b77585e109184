package com.valnovel.transport.sources.distance.scanners.ble;

/** A BLE scan's reading of a lock's signal. */
public class BleScanResult {
    public final int rssi;

    public BleScanResult(int rssi) {
        this.rssi = rssi;
    }
}
