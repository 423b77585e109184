package com.valnovel.transport.sources.distance.scanners;

import com.valnovel.transport.sources.distance.DistanceMeasurement;

import java.util.ArrayDeque;

/** The latest signal readings of one lock, as a scanner sees it; the oldest go first. */
public abstract class ScannerConnection {

    private static final int BUFFER_SIZE = 10;

    protected final Buffer buffer = new Buffer();

    protected void add(DistanceMeasurement measurement) {
        buffer.add(measurement);
    }

    public static class Buffer {
        private final ArrayDeque<DistanceMeasurement> items = new ArrayDeque<>();

        synchronized void add(DistanceMeasurement measurement) {
            if (items.size() == BUFFER_SIZE) items.removeFirst();
            items.addLast(measurement);
        }

        /** Null while nothing was measured. */
        public synchronized DistanceMeasurement getLast() {
            return items.peekLast();
        }
    }
}
