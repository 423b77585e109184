/*
 * Static helpers that send app events and user-profile attributes to YandexMetrica. Each call
 * builds its own attribute map or profile and reports it, and no state is kept between calls.
 */
package ru.sybetra.smarthome.Helper;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import java.util.HashMap;
import java.util.Map;

import ru.sybetra.authmodule.Models.UserModel;

public class Analytics {

    public static void EventLogin(String domen, String contract, boolean is_login) {
        UserProfile userProfile;

        // On login both the contract and the provider domain go into the profile. On logout only
        // the contract attribute is overwritten with "logout", and the provider attribute keeps
        // its last value.
        if (is_login) {
            userProfile = UserProfile.newBuilder()
                    .apply(Attribute.customString("Договор").withValue(contract))
                    .apply(Attribute.customString("Провайдер").withValue(domen))
                    .build();
        } else {
            userProfile = UserProfile.newBuilder()
                    .apply(Attribute.customString("Договор").withValue("logout" ))
                    .build();
        }

        YandexMetrica.reportUserProfile(userProfile);
    }



    public static void AlarmEvent(String name, String event) {
        Map<String,Object> event_a = new HashMap<>();
        // The map holds one entry: the given name mapped to the event text.
        event_a.put(name, event);
        YandexMetrica.reportEvent("Alarm event", event_a);
    }


    public static void EventClickSection(String section) {
        Map<String,Object> event_a = new HashMap<>();
        event_a.put("Active section", section);
        YandexMetrica.reportEvent("Active section", event_a);
    }


    public static void EventSIP(String action, Map<String,Object> map) {

        // A null map is replaced with an empty one, so the event is still reported.
        if (map ==  null) {
            map = new HashMap<>();
        }

        YandexMetrica.reportEvent(action, map);
    }


    public static void EventCity(String city) {
        Map<String,Object> event_a = new HashMap<>();
        event_a.put("Active city", city);
        YandexMetrica.reportEvent("Active city", event_a);
    }


    public static void EventClickCamera(String title, UserModel user) {
        // Any exception here, for example from a null user, is swallowed so that reporting never
        // interrupts the caller.
        try {
            Map<String,Object> event_a = new HashMap<>();
            event_a.put("User", user.getLogin());
            event_a.put("City", user.getCity());
            event_a.put("Camera name", title);

            YandexMetrica.reportEvent("Cameras usage", event_a);
        } catch (Exception ignored) { }
    }
}
