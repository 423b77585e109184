package com.valnovel.app.public_api.facades;

import android.content.Context;

import com.valnovel.app.private_.Events;
import com.valnovel.app.private_.LockDeviceManager;
import com.valnovel.app.private_.locks.CompositeKeyManager;

import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * The locks of the public API: the lock device manager (keys, states, settings) and the composite
 * keys built on it. Opening goes out as an event that the lock command processor turns into the
 * open command while the monitoring service runs.
 */
public class LocksWorker {

    public final LockDeviceManager _lockDeviceManager;
    public final CompositeKeyManager _compositeKeyManager;

    public LocksWorker(Context context) {
        _lockDeviceManager = new LockDeviceManager(context);
        _compositeKeyManager = new CompositeKeyManager(_lockDeviceManager, _lockDeviceManager.getCommunicationFace());
    }

    public void openLockBl(UUID keyId) {
        EventBus.getDefault().post(new Events.Lock.OpenEvent(keyId));
    }
}
