package com.valnovel.transport.sources.statistics;

import com.valnovel.transport.sources.transports.models.ConnectionType;

/** A connection attempt has started: when, of which kind, to which device. */
public class StartConnectionInfo {
    public final long timestamp;
    public final ConnectionType type;
    public final String name;

    public StartConnectionInfo(long timestamp, ConnectionType type, String name) {
        this.timestamp = timestamp;
        this.type = type;
        this.name = name;
    }
}
