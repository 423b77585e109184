package com.valnovel.transport.sources.distance;

import com.valnovel.transport.sources.distance.scanners.DistanceScannerType;

/** One signal reading of a lock, by which scanner and when. */
public class DistanceMeasurement {
    public final DistanceScannerType type;
    public final int rssi;
    public final long occured = System.currentTimeMillis();

    public DistanceMeasurement(DistanceScannerType type, int rssi) {
        this.type = type;
        this.rssi = rssi;
    }
}
