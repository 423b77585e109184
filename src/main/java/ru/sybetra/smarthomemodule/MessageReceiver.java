/*
 * Routes incoming push messages by their "reason" entry. Each message with a reason goes first to
 * every registered listener, then to the single notify callback for a fixed set of reasons. Only
 * while SmarthomeHelper.isRunning() is true are further changes made: hub or device fields are
 * updated through SmarthomeManager, or hubs, devices and active events are reloaded with the given
 * token. The listener list and the notify callback are static, so every instance shares them.
 */
package ru.sybetra.smarthomemodule;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.sybetra.smarthomemodule.Helpers.SmarthomeHelper;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;

public class MessageReceiver {
    /**
     * Compared against the message's "reason" entry in the switch statements below. A reason that
     * no case matches reaches only the listeners.
     */
    public static final String PUSH_REASON_HUB_PAIR = "pairing_mode";
    public static final String PUSH_REASON_HUB_OFFLINE = "hub_offline";
    public static final String PUSH_REASON_ARM = "guard_arm";
    public static final String PUSH_REASON_ARM_FAIL = "guard_arm_fail";
    public static final String PUSH_REASON_ARM_FAIL_INFO = "guard_arm_fail_info";
    public static final String PUSH_REASON_DISARM = "guard_disarm";
    public static final String PUSH_REASON_DISARM_FAIL = "guard_disarm_fail";
    public static final String PUSH_REASON_ADD_DEV = "guard_add_zone";
    public static final String PUSH_REASON_ADD_DEV_FAIL = "guard_add_zone_fail";
    public static final String PUSH_REASON_REMOVE_DEV = "guard_remove_zone";
    public static final String PUSH_REASON_ALARM = "guard_alarm";
    public static final String PUSH_REASON_RELAY = "switch";
    public static final String PUSH_REASON_NEW_EVENT = "new_event";
    public static final String PUSH_REASON_UPDATE = "event_update";
    public static final String PUSH_REASON_UPDATE_CELL = "gsm_level";
    public static final String PUSH_REASON_UPDATE_SIGNAL = "signal_level";
    public static final String PUSH_REASON_UPDATE_BATTERY = "battery_level";
    public static final String PUSH_REASON_TELEMETRY_DATA = "telemetry_data";

    /**
     * One global callback; setting a new one replaces the old one, and it receives only the
     * reasons listed in the first switch.
     */
    private static Interfaces.MessageListener notifyCallback;
    /**
     * CopyOnWriteArrayList makes each dispatch loop iterate over a snapshot, so a listener may add
     * or remove listeners while it is being called without breaking the loop.
     */
    private static List<Interfaces.MessageListener> listeners = new CopyOnWriteArrayList<>();
    private static MessageReceiver instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static MessageReceiver getInstance() {
        if (instance == null) {
            instance = new MessageReceiver();
        }
        return instance;
    }

    /**
     * Слушатель сообщений
     *
     * @param callback - коллбэк
     */
    public static void setNotifyCallback(Interfaces.MessageListener callback) {
        notifyCallback = callback;
    }

    /**
     * Снимает глобальный коллбэк
     */
    public static void removeMessageCallback() {
        notifyCallback = null;
    }

    /**
     * Adding the same listener twice makes it called twice per message. remove drops
     * only the first occurrence.
     */
    public void addMessageListener(Interfaces.MessageListener messageListener) {
        listeners.add(messageListener);
    }

    public void removeMessageListener(Interfaces.MessageListener messageListener) {
        listeners.remove(messageListener);
    }

    // ==================================================================================

    /**
     * Обработка сообщений
     *
     * @param message - сообщение
     */
    public void proccessMessage(RemoteMessage message, String token) {
        // A null message, a missing "reason" key and a null reason value each end processing with
        // nothing dispatched.
        if (message == null) {
            return;
        }

        if (!message.getData().containsKey("reason")) {
            return;
        }

        String reason = message.getData().get("reason");
        if (reason == null) {
            return;
        }

        int id = -1;
        if (message.getData().containsKey("id")) {
            // A non-numeric id makes parseInt throw NumberFormatException, which leaves before the
            // listeners are called. Without an id key the value stays -1.
            id = Integer.parseInt(message.getData().get("id"));
        }

        String data = null;
        if (message.getData().containsKey("data")) data = message.getData().get("data");


        // Listeners are called before the isRunning check, so they receive every message that has
        // a reason, even when the app is not active.
        procListener(reason, message.getData());

        Utils.printInfo("===| Push received |===   " + reason +
                (id < 0 ? " " : "  id=" + id) +
                (data == null ? "" : " data=" + data));

        // Both switches match NEW_EVENT, ARM, DISARM and RELAY: those reasons go to the notify
        // callback and also change local state below.
        if (notifyCallback != null) switch (reason) {
            case PUSH_REASON_ALARM:
            case PUSH_REASON_RELAY:
            case PUSH_REASON_ARM:
            case PUSH_REASON_DISARM:
            case PUSH_REASON_DISARM_FAIL:
            case PUSH_REASON_ARM_FAIL_INFO:
            case PUSH_REASON_HUB_OFFLINE:
            case PUSH_REASON_NEW_EVENT:
                notifyCallback.OnMessageReceived(reason, message.getData());
                break;
        }

        // When the app is not active, processing stops after the listeners and the notify callback
        // have run.
        if (!SmarthomeHelper.isRunning()) {
            Utils.printInfo("===| Push info |===  ↑ ↑ ↑ ↑ ↑     Не обработан: приложение не активно");
            return;
        }

        switch (reason) {
            case PUSH_REASON_UPDATE_CELL: {
                // These return rather than break. For example, a "battery_level" push with no
                // "data" key ends processing here and changes nothing.
                if (id < 0 || data == null) return;
                HubTecoModel hub = SmarthomeManager.get().withHub().getHubById(id);
                if (hub != null) {
                    // data must be a decimal integer, e.g. "3" sets GSM level 3; other text throws
                    // NumberFormatException.
                    hub.setGsmLevel(Integer.parseInt(data));
                    SmarthomeManager.get().withHub().updateHub(hub);
                }
                break;
            }
            case PUSH_REASON_UPDATE_BATTERY: {
                if (id < 0 || data == null) return;
                Device dev = SmarthomeManager.get().withDevices().getDeviceById(id);
                if (dev != null) {
                    dev.setBatteryLevel(Integer.parseInt(data));
                    SmarthomeManager.get().withDevices().updateDevice(dev);
                }
                break;
            }
            case PUSH_REASON_UPDATE_SIGNAL: {
                if (id < 0 || data == null) return;
                Device dev = SmarthomeManager.get().withDevices().getDeviceById(id);
                if (dev != null) {
                    dev.setSignalLevel(Integer.parseInt(data));
                    SmarthomeManager.get().withDevices().updateDevice(dev);
                }
                break;
            }
            case PUSH_REASON_TELEMETRY_DATA: {
                if (id < 0 || data == null) return;
                Device dev = SmarthomeManager.get().withDevices().getDeviceById(id);
                if (dev != null) {
                    // For telemetry the raw data string is stored as the temperature, with no
                    // parsing.
                    dev.setTemperature(data);
                    SmarthomeManager.get().withDevices().updateDevice(dev);
                }
                break;
            }

            case PUSH_REASON_NEW_EVENT:
                // Перезапрашиваем список событий: по хабу при наличии id, иначе по всем хабам
                if (id >= 0)
                    SmarthomeManager.get().withAffects().loadActiveAffectsByHub(token, id, null);
                else SmarthomeManager.get().withAffects().loadActiveAffectsAllHubs(token, null);
                break;
            case PUSH_REASON_UPDATE:
                // Перезапрашиваем список событий
                SmarthomeManager.get().withAffects().loadActiveAffectsAllHubs(token, null);
                break;

            case PUSH_REASON_ARM: {
                // The id is read again from the map here, so a non-numeric value throws at this
                // point.
                if (message.getData().containsKey("id")) {
                    int hub_id = Integer.valueOf(message.getData().get("id"));
                    SmarthomeManager.get().withHub().setGuardLocal(hub_id, true);
                } else {
                    Utils.printError("Неизвестный формат данных");
                }
                break;
            }
            case PUSH_REASON_DISARM: {
                if (message.getData().containsKey("id")) {
                    int hub_id = Integer.valueOf(message.getData().get("id"));
                    SmarthomeManager.get().withHub().setGuardLocal(hub_id, false);
                } else {
                    Utils.printError("Неизвестный формат данных");
                }
                break;
            }
            case PUSH_REASON_RELAY: {
                if (message.getData().containsKey("id")) {
                    int rel_id = Integer.valueOf(message.getData().get("id"));
                    // A state of 1 means on and any other number means off. A missing "state" key
                    // passes null to Integer.valueOf, which throws NumberFormatException.
                    boolean state = Integer.valueOf(message.getData().get("state")) == 1;
                    SmarthomeManager.get().withDevices().switchRelayLocal(rel_id, state);
                } else {
                    Utils.printError("Неизвестный формат данных");
                }
                break;
            }
            case PUSH_REASON_ADD_DEV:
            // Add and remove both reload the device list of every known hub, because the message
            // does not say which hub changed. An empty hub list reloads nothing.
            case PUSH_REASON_REMOVE_DEV: {
                // Получим список хабов
                List<HubTecoModel> hubs = SmarthomeManager.get().withHub().getHubs();
                for (HubTecoModel hub : hubs) {
                    // Перезапросим список устройств
                    SmarthomeManager.get().withDevices().loadDevicesByTecoHubId(token, hub.getId(), null);
                }
                break;
            }
        }
    }

    /**
     * Рассылает сообщение подписанным слушателям
     */
    private void procListener(String reason, Map<String, String> data) {
        // Null entries are removed before the loop, so a null added through addMessageListener is
        // never called.
        listeners.removeAll(Collections.singleton(null));
        for (Interfaces.MessageListener listener : listeners) {
            if (listener != null) {
                listener.OnMessageReceived(reason, data);
            }
        }
    }
}
