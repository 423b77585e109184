package ru.sybetra.smarthomemodule;

import java.util.List;
import java.util.Map;

import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;

/**
 * Holder for the module's callback interfaces. Each request callback reports its payload through
 * onSuccess, or an error code and message through onError.
 */
public class Interfaces {

    /**
     * Коллбэк для уведомления результата
     */
    public interface Callback {
        void onSuccess();

        void onError(int code, String msg);
    }

    /**
     * Коллбэк запроса нового токена
     */
    public interface SmarthomeNeedNewToken {
        /**
         * Returns a token string. The force flag is whatever the caller passes in.
         */
        String needNewToken(boolean force);
    }

    /**
     * Коллбэк для получения списка хабов
     */
    public interface HubsTecoCallback {
        /**
         * Receives the whole list of hubs in a single call.
         */
        void onSuccess(List<HubTecoModel> hubs);

        void onError(int code, String msg);
    }

    /**
     * Коллбэк для получения хаба
     */
    public interface HubTecoCallback {
        void onSuccess(HubTecoModel hub);

        void onError(int code, String msg);
    }

    /**
     * Коллбэк для получения списка устройств
     */
    public interface DevicesTecoCallback {
        void onSuccess(List<Device> devs);

        void onError(int code, String msg);
    }

    /**
     * Коллбэк для получения устройства
     */
    public interface DeviceTecoCallback {
        void onSuccess(Device dev);

        void onError(int code, String msg);
    }

    /**
     * Коллбэк для получения списка событий
     */
    public interface AffectsTecoCallback {
        void onSuccess(List<Affect> events);

        void onError(int code, String msg);
    }

    /**
     * Коллбэк для получения события
     */
    public interface AffectTecoCallback {
        void onSuccess(Affect event);

        void onError(int code, String msg);
    }

    /**
     * Коллбэк для получения списка сценариев
     */
    public interface ScenariosTecoCallback {
        void onSuccess(List<ScenarioAPIModel> items);

        void onError(int code, String msg);
    }

    /**
     * Коллбэк для получения сценария
     */
    public interface ScenarioTecoCallback {
        void onSuccess(ScenarioAPIModel scenario);

        void onError(int code, String msg);
    }

    /**
     * Коллбэк приема push-сообщения
     */
    public interface MessageListener {
        /**
         * reason is the push's "reason" value, one of the MessageReceiver PUSH_REASON_* strings.
         * data is the message's full data map, including reason itself and any id, data or state
         * keys.
         */
        void OnMessageReceived(String reason, Map<String, String> data);
    }

}
