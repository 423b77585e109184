/*
 * Stand-in for the free-hands (BLE) key call of SkudManager's keys on the gateway
 * (smarthome.example): the account's BLE key for an intercom with BLE support, made on the first
 * call and the same one after (kept in "ble_keys"). Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class FreeHands {

    private FreeHands() { }

    static void register(StubServers s) {
        s.host("smarthome.example")
                .on("POST", "/api/v4/key/skud/{skud_id}/get_or_create/ble_key/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject intercom = Intercoms.owned(s, account, r.p("skud_id"));
                    if (intercom == null) return error(404, "Домофон не найден");
                    if (!intercom.get("has_ble_support").getAsBoolean()) return error(400, "Домофон без BLE");
                    JsonObject key = null;
                    for (com.google.gson.JsonElement e : s.list("ble_keys")) {
                        JsonObject k = e.getAsJsonObject();
                        if (k.get("login").equals(account.get("login")) && k.get("skud").equals(intercom.get("id"))) key = k;
                    }
                    if (key == null) {
                        key = new JsonObject();
                        int id = 301 + s.list("ble_keys").size();
                        key.addProperty("key", id);
                        // the app keys AES-128 with the code's bytes: 16 characters
                        key.addProperty("ble_code", String.format("%016x", id * 0x9E3779B97F4A7C15L));
                        key.add("login", account.get("login"));
                        key.add("skud", intercom.get("id"));
                        s.list("ble_keys").add(key);
                    }
                    JsonObject d = new JsonObject();
                    d.add("key", key.get("key"));
                    d.add("ble_code", key.get("ble_code"));
                    return ok(Gateway.wrap(d));
                });
    }
}
