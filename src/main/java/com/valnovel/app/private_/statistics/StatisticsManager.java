/*
 * Tracks connection attempts by connection type and pairs each start event with its matching
 * finish event, so the start time is carried onto the finished record. The constructor wires both
 * handlers to the communications kit's started and finished streams. The handlers share the
 * connectionInfos map, which holds at most one pending entry per type. A start event creates or
 * updates that entry, and a finish event reads its start time and then removes it. Only finished
 * session connections raise a persisted counter, which stops growing past ten.
 */
package com.valnovel.app.private_.statistics;

import com.valnovel.app.private_.core.PreferencesManager;
import com.valnovel.communication.locks.CommunicationsKit;
import com.valnovel.transport.sources.statistics.ConnectionInfo;
import com.valnovel.transport.sources.statistics.Progress;
import com.valnovel.transport.sources.statistics.StartConnectionInfo;
import com.valnovel.transport.sources.transports.models.ConnectionType;
import com.valnovel.transport.sources.transports.models.DeviceTransportType;

import java.util.ArrayList;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatisticsManager {
    static final private Logger logger = LoggerFactory.getLogger(StatisticsManager.class);
    /**
     * Pending start records keyed by connection type; an entry lives from a start event until the
     * finish event of the same type removes it.
     */
    HashMap<ConnectionType, ConnectionInfo> connectionInfos = new HashMap<>();

    /**
     * Upper bound for the persisted statistics counter; once it is reached, further finished
     * sessions leave the counter unchanged.
     */
    private final int MAX_STATISTICS_COLLECTED = 10;

    public StatisticsManager(CommunicationsKit communicationsKit) {
        communicationsKit.getConnectionStarted().subscribe(this::saveConnectingStarted);
        communicationsKit.getConnectionFinished().subscribe(this::saveConnectingFinish);
    }

    /**
     * The first start for a type stores a fresh record stamped with the current clock. A repeated
     * start before the finish reuses the existing record and overwrites its start time with the
     * event's timestamp. That record is marked unsuccessful unless its start time was still zero
     * and its own type matches the event.
     */
    public void saveConnectingStarted(StartConnectionInfo data) {
        ConnectionInfo connectionInfo = connectionInfos.get(data.type);
        boolean isExist = connectionInfo != null;
        if (!isExist) {
            connectionInfos.put(data.type, new ConnectionInfo(System.currentTimeMillis()));
        } else {
            final Progress progress = connectionInfo._progress;
            final boolean isTypeValid = isExist && progress._startedAt == 0  && connectionInfo._type.equals(data.type);
            if (!isTypeValid) {
                progress._succeeded = false;
            }
            progress._startedAt = data.timestamp;
        }
    }

    /**
     * Finish events with no pending start of the same type are ignored. Otherwise the recorded
     * start time is copied onto the finished record's progress, so the record holds both ends of
     * the attempt, and the pending entry is dropped so the next start begins fresh.
     */
    public void saveConnectingFinish(ConnectionInfo finishedConnectionInfo) {
        final ConnectionInfo startedConnectionInfo = connectionInfos.get(finishedConnectionInfo._type);

        if (startedConnectionInfo == null) {
            return;
        }

        final long startedAt = startedConnectionInfo._progress._startedAt;
        final Progress progress = finishedConnectionInfo._progress;
        progress._startedAt = startedAt;

        connectionInfos.remove(finishedConnectionInfo._type);

        // Only session connections count toward the persisted statistics.
        if (!finishedConnectionInfo._type.equals(ConnectionType.SessionConnection)) {
            return;
        }

        // Example: a stored counter of 9 gives 10, which is written; a stored 10 gives 11, which
        // exceeds the cap, so nothing is written and the counter stays at 10.
        int statisticsCollected = PreferencesManager.Defaults.StatisticsCounter.getInt() + 1;

        if (statisticsCollected > MAX_STATISTICS_COLLECTED) {
            return;
        }

        PreferencesManager.Defaults.StatisticsCounter.put(statisticsCollected);
    }

    private void calculateTransportPriority(ArrayList<ConnectionInfo> connectionInfos) {
        DeviceTransportType transport;
        long workedTime = 0;
        int succeededCount = 0;
        int totalCount = 0;
        int successRate = 0;
        int workDuration = 0;

        for (ConnectionInfo connectionInfo : connectionInfos) {
            ConnectionType type = connectionInfo._type;
            switch (type) {
                case SessionConnection: {
                    final Progress progress = connectionInfo._progress;
                    transport = DeviceTransportType.valueOf(connectionInfo.transport);

                    switch (transport) {
                        case Central:{
                            if (progress._succeeded) {
                                succeededCount++;
                                workedTime += progress._finishedAt - progress._startedAt;
                            }
                            break;
                        }
                    }

                    totalCount++;
                }
            }
        }

        if (succeededCount > 0) {
            workDuration = ((int) workedTime) / succeededCount;
        }

        if (totalCount > 0) {
            successRate = succeededCount * 100 / totalCount;
        }
    }

    private void initConnectionInfos() {
        for (ConnectionType transport: ConnectionType.values()) {
            connectionInfos.put(transport, new ConnectionInfo());
        }
    }
}
