package com.valnovel.transport.sources.statistics;

import com.valnovel.transport.sources.transports.models.ConnectionType;

/** One connection attempt as the statistics keep it: its progress, its kind and its transport. */
public class ConnectionInfo {
    public Progress _progress;
    public ConnectionType _type;
    public String transport;

    public ConnectionInfo(long startedAt, long finishedAt, boolean succeeded, ConnectionType type, String transport) {
        _progress = new Progress(startedAt, finishedAt, succeeded);
        _type = type;
        this.transport = transport;
    }

    public ConnectionInfo(long startedAt) {
        this(startedAt, 0, true, ConnectionType.Bluetooth, null);
    }

    public ConnectionInfo() {
        this(0);
    }
}
