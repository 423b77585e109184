package com.valnovel.transport.sources.distance.scanners;

/** What measured a lock's distance. */
public enum DistanceScannerType {
    Ble
}
