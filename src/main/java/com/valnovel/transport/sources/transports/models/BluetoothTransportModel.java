/*
 * Plain data holder for a Bluetooth lock transport: identity, access codes and tokens, validity
 * window, role and an RSSI threshold, with every field defaulting to a non-null value.
 */
package com.valnovel.transport.sources.transports.models;

import java.util.Date;

@SuppressWarnings({"unused"})
public class BluetoothTransportModel extends TransportModel {
    // mac address
    public String macAddress = "";
    // device name
    public String name = "";
    public byte[] pacsCode = new byte[0];
    public boolean rruleValid = false;
    // Both validity bounds default to the moment of construction.
    public Date validFrom = new Date();
    public Date validTill = new Date();
    public DeviceTransportType type = DeviceTransportType.Central;
    public String accessTokenV3 = "";
    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration"})
    public String signatureKeyV3Token = "";
    @SuppressWarnings({"UnusedDeclaration"})
    public String lockId = "";
    public long created;
    // rssi value for active action
    public int rssiActiveDst = 50;
}
