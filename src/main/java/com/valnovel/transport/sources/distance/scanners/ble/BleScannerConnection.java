/*
 * Wraps one BLE scanner target, identified by either MAC address or name, and turns its scan
 * results into distance measurements stored through the inherited add. A repeated RSSI that
 * arrives too soon after the previous one is dropped.
 */
package com.valnovel.transport.sources.distance.scanners.ble;

import com.valnovel.transport.sources.distance.DistanceMeasurement;
import com.valnovel.transport.sources.distance.scanners.DistanceScannerType;
import com.valnovel.transport.sources.distance.scanners.ScannerConnection;

@SuppressWarnings({"unused"})
public class BleScannerConnection extends ScannerConnection {

    public final String macAddress;
    public final String name;

    private BleScannerConnection(String macAddress, String name) {
        this.macAddress = macAddress;
        this.name = name;
    }

    // Each factory fills one identifier and leaves the other as an empty string.
    public static BleScannerConnection getConnectionByName(String value) {
        return new BleScannerConnection("", value);
    }

    public static BleScannerConnection getConnectionByMacAddress(String value) {
        return new BleScannerConnection(value, "");
    }

    public void add(BleScanResult scanResult) {

        final DistanceMeasurement distanceMeasurement = new DistanceMeasurement(DistanceScannerType.Ble, scanResult.rssi);
        final DistanceMeasurement lastMeasurement = buffer.getLast();
        if (lastMeasurement == null) {
            add(distanceMeasurement);
            return;
        }
        boolean sameValues = distanceMeasurement.rssi == lastMeasurement.rssi;
        // Example: the last value was -60 at occured 10000 and a new -60 arrives at 11500; the gap
        // is 1500 < 2000, so it is dropped, while the same value at 12500 is stored.
        boolean ativationTimes = Math.abs(distanceMeasurement.occured - lastMeasurement.occured) < 2 * 1000;

        // skip a repeated rssi value reported within two seconds of the last one
        if (!sameValues || !ativationTimes) {
            add(distanceMeasurement);
        }
    }
}
