/*
 * Plain event classes with no behaviour: a poster builds one and posts it on the bus, and each
 * handler picks it by its class. The nested static classes only group them by topic; payload
 * fields are final and set once in the constructor, and marker classes such as RestartAppEvent
 * carry nothing beyond their type.
 */
package com.valnovel.app.private_;

import com.valnovel.app.private_.core.LockMonitoringServiceState;

import java.util.UUID;

/**
 * The lock SDK's events, posted on the greenrobot EventBus: the app's life, the foreground
 * notification, gestures, what the user is told, the UI's state, and requests to a lock.
 */
public class Events {

    public static class App {
        public static class RestartAppEvent {
        }

        public static class RestartService {
        }

        /** A lock's software is being updated (or the update ended). */
        public static class UpdatingLockEvent {
            public final boolean isUpdating;
            public final LockDevice lockDevice;

            public UpdatingLockEvent(boolean isUpdating, LockDevice lockDevice) {
                this.isUpdating = isUpdating;
                this.lockDevice = lockDevice;
            }
        }
    }

    public static class ForegroundNotification {
        public static class NotificationClickEvent {
        }
    }

    public static class Gestures {
        public static class OccurredFreezeEvent {
        }

        public static class OccurredUnfreezeEvent {
        }

        public static class OccurredMethod1Event {
        }

        public static class OccurredMethod2Event {
        }
    }

    public static class InformUser {
        /** The monitoring service's state, for the notification. */
        public static class SetNotificationState {
            public final LockMonitoringServiceState state;

            public SetNotificationState(LockMonitoringServiceState state) {
                this.state = state;
            }
        }
    }

    public static class UIState {
        public static class UIIsActivatedEvent {
        }

        public static class UIISDisActivatedEvent {
        }
    }

    /**
     * Each lock request extends KeyEvent, so code can read keyId from any of them through the base
     * type.
     */
    public static class Lock {
        /** A request for the lock of one key. */
        public static class KeyEvent {
            /**
             * Key id, not lock id: LockDeviceManager keys its devices by this UUID, and
             * NotificationLockOpenWatcher fills it from the notification's LockId extra.
             */
            public final UUID keyId;

            public KeyEvent(UUID keyId) {
                this.keyId = keyId;
            }
        }

        /**
         * Posted by NotificationLockOpenWatcher when a lock's notification is tapped; the
         * subclasses below differ only by type, so a handler tells the request apart by the class
         * it subscribes to.
         */
        public static class OpenEvent extends KeyEvent {
            public OpenEvent(UUID keyId) { super(keyId); }
        }

        public static class Open2Event extends KeyEvent {
            public Open2Event(UUID keyId) { super(keyId); }
        }

        public static class AutoOpenEvent extends KeyEvent {
            public AutoOpenEvent(UUID keyId) { super(keyId); }
        }

        public static class CloseEvent extends KeyEvent {
            public CloseEvent(UUID keyId) { super(keyId); }
        }

        public static class GetLogsEvent extends KeyEvent {
            public GetLogsEvent(UUID keyId) { super(keyId); }
        }

        public static class getConfiguration extends KeyEvent {
            public getConfiguration(UUID keyId) { super(keyId); }
        }

        public static class setConfiguration extends KeyEvent {
            /**
             * The array reference passed in is kept as it is, so changing that array after the
             * event is posted changes what handlers read.
             */
            public final byte[] _configs;

            public setConfiguration(UUID keyId, byte[] configs) {
                super(keyId);
                this._configs = configs;
            }
        }
    }
}
