package com.valnovel.transport.sources.transports.models;

/** Base of the ways a key reaches its lock (Bluetooth, Wi-Fi Direct, GSM, Rayonics cylinder). */
public abstract class TransportModel {
}
