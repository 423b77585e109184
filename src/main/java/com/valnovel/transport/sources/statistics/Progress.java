package com.valnovel.transport.sources.statistics;

/** Start, end and outcome of one connection attempt. */
public class Progress {
    public long _startedAt;
    public long _finishedAt;
    public boolean _succeeded;

    public Progress(long startedAt, long finishedAt, boolean succeeded) {
        _startedAt = startedAt;
        _finishedAt = finishedAt;
        _succeeded = succeeded;
    }
}
