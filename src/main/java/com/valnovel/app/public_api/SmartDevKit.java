package com.valnovel.app.public_api;

import android.content.Context;

import com.valnovel.app.private_.core.PreferencesManager;
import com.valnovel.app.private_.locks.LockCommandProcessor;
import com.valnovel.app.public_api.facades.LocksWorker;
import com.valnovel.app.public_api.facades.StartWorker;

/**
 * The lock SDK's one kit per process: install builds it with the application context, and
 * getInstance gives it (null until installed). Its workers are the locks (keys, states, opening)
 * and the start of the monitoring service; the command processor turns app events into lock
 * commands while the service runs.
 */
public class SmartDevKit {

    public static SmartDevKit instance;

    private final LocksWorker locksWorker;
    private final StartWorker startWorker;
    private final LockCommandProcessor lockCommandProcessor;
    private boolean isInit;

    private SmartDevKit(Context context) {
        PreferencesManager.init(context);
        locksWorker = new LocksWorker(context);
        startWorker = new StartWorker();
        lockCommandProcessor = new LockCommandProcessor(
                locksWorker._lockDeviceManager.getCommunicationFace(), locksWorker._lockDeviceManager, context);
        isInit = true;
    }

    /** A second install keeps the kit that is there. */
    public static synchronized void install(Context context) {
        if (instance == null) {
            instance = new SmartDevKit(context.getApplicationContext());
        }
    }

    public static SmartDevKit getInstance() {
        return instance;
    }

    public boolean isInit() {
        return isInit;
    }

    public LocksWorker getLocksWorker() {
        return locksWorker;
    }

    public StartWorker getStartWorker() {
        return startWorker;
    }

    public LockCommandProcessor getLockCommandProcessor() {
        return lockCommandProcessor;
    }
}
