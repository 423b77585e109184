package com.valnovel.transport.sources.transports.models;

/** A key's way to its lock over Wi-Fi Direct; no lock of this app uses it, so it carries nothing. */
public class WifiDirectTransportModel extends TransportModel {
}
