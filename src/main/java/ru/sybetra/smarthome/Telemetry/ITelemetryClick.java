/*
 * Callback a device list uses to report which row was tapped.
 */
package ru.sybetra.smarthome.Telemetry;

public interface ITelemetryClick {
    void onRowClick(int position);
}
