package com.valnovel.transport.sources.transports.models;

/** A key's way to its lock over GSM; no lock of this app uses it, so it carries nothing. */
public class GsmTransportModel extends TransportModel {
}
