/*
 * Turns app events from the greenrobot EventBus into lock commands sent through CommunicationsKit.
 * After start registers the instance, each onEventAsync handler runs on a background thread chosen
 * by event type. A handler finds the target lock from the event's keyId or from the nearest
 * device, reads that lock's keep-door-opened value from the LockDeviceManager settings, and then
 * either executes a command or forces a connection with it. Each trigger maps to its own command
 * class: explicit open uses Open0, auto open uses Open1, Open2Event uses Open2, gesture one uses
 * Open3 and gesture two uses Open4. After stop unregisters the instance, no more events arrive.
 */
package com.valnovel.app.private_.locks;

import android.content.Context;
import android.location.Location;

import com.valnovel.app.private_.Events;
import com.valnovel.app.private_.LockDevice;
import com.valnovel.app.private_.LockDeviceManager;
import com.valnovel.communication.locks.CommunicationsKit;
import com.valnovel.communication.locks.sources.commands.CloseLockCommand;
import com.valnovel.communication.locks.sources.commands.GetConfigLockCommand;
import com.valnovel.communication.locks.sources.commands.GetLogsLockCommand;
import com.valnovel.communication.locks.sources.commands.Open0LockCommand;
import com.valnovel.communication.locks.sources.commands.Open1LockCommand;
import com.valnovel.communication.locks.sources.commands.Open2LockCommand;
import com.valnovel.communication.locks.sources.commands.Open3LockCommand;
import com.valnovel.communication.locks.sources.commands.Open4LockCommand;
import com.valnovel.communication.locks.sources.commands.SetConfigLockCommand;
import com.valnovel.communication.locks.sources.models.Device;
import com.valnovel.communication.locks.sources.models.LockDeviceState;
import com.valnovel.sdk.R;
import com.valnovel.support.UserToastNotifier;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import rx.Subscription;

public class LockCommandProcessor {

    CommunicationsKit communicationFace;
    LockDeviceManager lockDeviceManager;
    Subscription subscription;
    Context context;

    public LockCommandProcessor(CommunicationsKit communicationFace, LockDeviceManager lockDeviceManager, Context context) {
        this.communicationFace = communicationFace;
        this.lockDeviceManager = lockDeviceManager;
        this.context = context;
    }

    /**
     * Unregistering first makes repeated start calls harmless, since greenrobot EventBus throws
     * when the same subscriber is registered twice. Any failure from the unregister call is
     * ignored.
     */
    public void start() {
        try { EventBus.getDefault().unregister(this); } catch (Exception ignored) {}

        EventBus.getDefault().register(this);
    }

    public void stop() {
        try { EventBus.getDefault().unregister(this); } catch (Exception ignored) {}
    }

    /**
     * Opens only when a nearest device is reported, that device is a lock known to
     * LockDeviceManager, and its settings enable gesture method 1. If any check fails, the handler
     * returns without sending a command.
     */
    public void onEventAsync(Events.Gestures.OccurredMethod1Event event) {
        Device device = communicationFace.getNearestDevice();

        if (device == null) return;

        UUID lockId = device.getId();

        LockDevice nearestLock = lockDeviceManager.get(lockId);

        if (nearestLock == null) {
            return;
        }

        if (!nearestLock.getSettings().getUseGestureMethod1()) {
            return;
        }

        final int KeepDoorOpenedValue = lockDeviceManager.get(lockId).getSettings().getKeepDoorOpened().getValue();
        communicationFace.execute(new Open3LockCommand(lockId, KeepDoorOpenedValue));
    }

    /**
     * Follows the same checks as the gesture 1 handler, but tests the gesture method 2 flag and
     * sends Open4.
     */
    public void onEventAsync(Events.Gestures.OccurredMethod2Event event) {
        Device device = communicationFace.getNearestDevice();

        if (device == null) return;

        UUID lockId = device.getId();
        LockDevice nearestLock = lockDeviceManager.get(lockId);

        if (nearestLock == null) {
            return;
        }

        if (!nearestLock.getSettings().getUseGestureMethod2()) {
            return;
        }

        final int KeepDoorOpenedValue = lockDeviceManager.get(lockId).getSettings().getKeepDoorOpened().getValue();
        communicationFace.execute(new Open4LockCommand(lockId, KeepDoorOpenedValue));
    }

    /**
     * A lock in the Insight state gets the command through forceConnection, and the handler then
     * returns so the command is not also executed. In any other state the command goes through
     * execute.
     */
    public void onEventAsync(Events.Lock.OpenEvent event) {

        UUID keyId = event.keyId;

        final int KeepDoorOpenedValue = lockDeviceManager.get(keyId).getSettings().getKeepDoorOpened().getValue();

        LockDeviceState status = communicationFace.getDeviceState(keyId);

        if (status == LockDeviceState.Insight) {
            communicationFace.forceConnection(keyId, new Open0LockCommand(keyId, KeepDoorOpenedValue));
            return;
        }

        communicationFace.execute(new Open0LockCommand(keyId, KeepDoorOpenedValue));
    }

    private void handleLocation(Events.Lock.OpenEvent event, Location myLocation) {

        try {

            UUID lockId = event.keyId;
            String loc = lockDeviceManager.get(lockId).getKey().getWifiDirectMacTemporary();
            String vals [] = loc.split(",");

            double lngLock = Double.parseDouble(vals[0]);
            double latLock = Double.parseDouble(vals[1]);

            String direction = vals[2];

            Location lockLocation = new Location("lock");
            lockLocation.setLatitude(lngLock);
            lockLocation.setLongitude(latLock);

            float dist = myLocation.distanceTo(lockLocation);

            if (dist > 150) {
                UserToastNotifier.show(R.string.too_far_away);
                return;
            }

        } catch (Exception error) {

        }
    }

    /**
     * When the state is Insight or Unavailable, the command is passed to forceConnection and the
     * code carries on, so a known lock also gets a second Open2 command through execute.
     */
    public void onEventAsync(Events.Lock.Open2Event event) {
        UUID keyId = event.keyId;

        LockDevice lockDevice = lockDeviceManager.get(keyId);

        if (lockDevice == null) return;

        final int KeepDoorOpenedValue = lockDevice.getSettings().getKeepDoorOpened().getValue();

        LockDeviceState status = communicationFace.getDeviceState(keyId);

        if (status.oneOf(LockDeviceState.Insight, LockDeviceState.Unavailable)) {
            communicationFace.forceConnection(keyId, new Open2LockCommand(keyId, KeepDoorOpenedValue));
        }

        if (lockDeviceManager.get(keyId) != null) {

            communicationFace.execute(new Open2LockCommand(keyId, KeepDoorOpenedValue));
        }
    }

    /**
     * As in the Open2 handler, an Insight or Unavailable state triggers forceConnection first, and
     * Open1 is then executed in every case.
     */
    public void onEventAsync(Events.Lock.AutoOpenEvent event) {

        UUID keyId = event.keyId;

        final int KeepDoorOpenedValue = lockDeviceManager.get(keyId).getSettings().getKeepDoorOpened().getValue();

        LockDeviceState status = communicationFace.getDeviceState(keyId);

        if (status.oneOf(LockDeviceState.Insight, LockDeviceState.Unavailable)) {
            communicationFace.forceConnection(keyId, new Open1LockCommand(keyId, KeepDoorOpenedValue));
        }

        communicationFace.execute(new Open1LockCommand(keyId, KeepDoorOpenedValue));
    }

    /**
     * Logs are always requested from the nearest device, and the event's own fields are not read.
     * Nothing is sent when no device is near.
     */
    public void onEventAsync(Events.Lock.GetLogsEvent event) {
        Device device = communicationFace.getNearestDevice();

        if (device == null) return;

        UUID lockId = device.getId();

        communicationFace.execute(new GetLogsLockCommand(lockId));
    }

    /**
     * Close and configuration requests go straight to execute with the event's keyId, with no
     * state check and no settings lookup.
     */
    public void onEventAsync(Events.Lock.CloseEvent event) {
        communicationFace.execute(new CloseLockCommand(event.keyId));
    }

    public void onEventAsync(Events.Lock.getConfiguration getConfiguration) {
        communicationFace.execute(new GetConfigLockCommand(getConfiguration.keyId));
    }

    public void onEventAsync(Events.Lock.setConfiguration setConfiguration) {
        communicationFace.execute(new SetConfigLockCommand(setConfiguration.keyId, setConfiguration._configs));
    }
}
