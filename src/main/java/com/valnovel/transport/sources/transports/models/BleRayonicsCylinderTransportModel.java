package com.valnovel.transport.sources.transports.models;

/** A key's way to its lock over a Rayonics BLE cylinder; no lock of this app uses it, so it carries nothing. */
public class BleRayonicsCylinderTransportModel extends TransportModel {
}
