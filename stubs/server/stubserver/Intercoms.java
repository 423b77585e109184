/*
 * Stand-in for the intercom calls: SkudManager's on the gateway (smarthome.example: intercom lists,
 * open a door, keys, temporary accesses, the SIP monitor logins of the account's flats) and IntercomsApi's
 * on https://intercoms.example/. Part of StubServers. Opening a door is recorded in "door_opens".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class Intercoms {

    private Intercoms() { }

    static void register(StubServers s) {
        StubServers.Handler personal = r -> r.account() == null ? noToken() : ok(intercoms(s, r.account(), false));
        StubServers.Handler shared = r -> r.account() == null ? noToken() : ok(intercoms(s, r.account(), true));
        StubServers.Handler open = r -> {
            JsonObject account = r.account();
            if (account == null) return noToken();
            JsonObject intercom = owned(s, account, r.p("id"));
            if (intercom == null) return error(404, "Домофон не найден");
            JsonObject rec = new JsonObject();
            rec.add("intercom", intercom.get("id"));
            rec.addProperty("door", r.query("door") == null ? 0 : Integer.parseInt(r.query("door")));
            rec.add("login", account.get("login"));
            rec.addProperty("at", System.currentTimeMillis() / 1000);
            s.list("door_opens").add(rec);
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            return ok(o);
        };
        StubServers.Handler tempList = r -> {
            JsonObject account = r.account();
            if (account == null) return noToken();
            JsonArray out = new JsonArray();
            for (JsonObject e : s.owned("temporary_keys", account)) out.add(dto(e));
            JsonObject o = new JsonObject();
            o.add("result", out);
            return ok(o);
        };
        // CreateTemporaryKeyRequest: id (intercom), time (its end)
        StubServers.Handler tempCreate = r -> {
            JsonObject account = r.account();
            if (account == null) return noToken();
            JsonObject intercom = owned(s, account, r.field("id"));
            if (intercom == null) return error(404, "Домофон не найден");
            String token = "tmp" + (s.list("temporary_keys").size() + 1) + Long.toHexString(System.nanoTime());
            JsonObject key = new JsonObject();
            key.addProperty("token", token);
            key.add("login", account.get("login"));
            key.add("skud_id", intercom.get("id"));
            key.addProperty("time_end", r.field("time") != null && r.field("time").matches("\\d+") ? java.time.OffsetDateTime.now().plusMinutes(Long.parseLong(r.field("time"))).withNano(0).toString() : r.field("time")); // the app sends minutes
            key.addProperty("link", "https://link.example/temp/?token=" + token);
            key.add("preview_url", intercom.get("preview_url"));
            key.add("address", intercom.get("address"));
            key.add("name", intercom.get("name"));
            s.list("temporary_keys").add(key);
            return ok(dto(key));
        };
        // DeleteTemporaryKeyRequest: token, id
        StubServers.Handler tempDelete = r -> {
            JsonObject account = r.account();
            if (account == null) return noToken();
            JsonObject key = s.find("temporary_keys", "token", r.field("token"));
            if (key == null || !key.get("login").equals(account.get("login"))) return error(404, "Доступ не найден");
            s.list("temporary_keys").remove(key);
            return ok(new JsonObject());
        };

        s.host("smarthome.example")
                .on("GET", "/api/v0/skud/", personal)
                .on("GET", "/api/v0/skud/shared/", shared)
                .on("GET", "/api/v0/skud/shared/{id}/open/", open)
                .on("GET", "/api/v1/skuds/skud_share_open/", tempList)
                .on("POST", "/api/v1/skuds/skud_share_open/", tempCreate)
                .on("DELETE", "/api/v1/skuds/skud_share_open/", tempDelete)
                // keys (SkudKey) of the account: list, rename, delete
                .on("POST", "/api/v4/key/list/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray keys = new JsonArray();
                    for (JsonObject e : s.owned("keys", account)) keys.add(e);
                    JsonObject d = new JsonObject();
                    d.add("keys", keys);
                    return ok(Gateway.wrap(d));
                })
                .on("POST", "/api/v4/key/edit/", r -> {
                    JsonObject key = ownKey(s, r, r.field("key_id"));
                    if (key == null) return r.account() == null ? noToken() : error(404, "Ключ не найден");
                    key.addProperty("name", r.field("name"));
                    return ok(Gateway.wrap(key));
                })
                .on("POST", "/api/v4/key/skud/{skud_id}/delete/key/", r -> {
                    JsonObject key = ownKey(s, r, r.field("key_id"));
                    if (key == null) return r.account() == null ? noToken() : error(404, "Ключ не найден");
                    s.list("keys").remove(key);
                    return ok(Gateway.wrap(new JsonObject()));
                });

        s.host("intercoms.example")
                // body: page, page_size, filters; answer: result.intercoms with result.page_info
                .on("POST", "/api/v0/intercoms/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray all = intercoms(s, account, false);
                    all.addAll(intercoms(s, account, true));
                    // "filters": each key given narrows the list (ids: any of them; scope "owner": not shared; the flags: equal)
                    JsonObject filters = r.json().has("filters") ? r.json().getAsJsonObject("filters") : new JsonObject();
                    for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
                        JsonObject i = it.next().getAsJsonObject();
                        boolean keep = !filters.has("ids") || filters.getAsJsonArray("ids").contains(i.get("id"));
                        keep &= !filters.has("scope") || !i.get("shared").getAsBoolean();
                        for (String flag : new String[]{"has_frsi", "has_key_recording_support", "has_ble_support"})
                            keep &= !filters.has(flag) || filters.get(flag).equals(i.get(flag));
                        if (!keep) it.remove();
                    }
                    String pageField = r.field("page");
                    String sizeField = r.field("page_size");
                    int page = pageField == null ? 1 : Integer.parseInt(pageField);
                    int size = sizeField == null ? Math.max(all.size(), 1) : Integer.parseInt(sizeField);
                    JsonArray items = new JsonArray();
                    for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
                    JsonObject pageInfo = new JsonObject();
                    pageInfo.addProperty("count", all.size());
                    pageInfo.addProperty("prev_page", page > 1 ? page - 1 : null);
                    pageInfo.addProperty("next_page", page * size < all.size() ? page + 1 : null);
                    JsonObject result = new JsonObject();
                    result.add("intercoms", items);
                    result.add("page_info", pageInfo);
                    JsonObject o = new JsonObject();
                    o.add("result", result);
                    return ok(o);
                })
                .on("GET", "/api/v4/skud/features/", r -> {
                    if (r.account() == null) return noToken();
                    JsonObject d = new JsonObject();
                    d.add("features", s.list("intercom_features"));
                    JsonObject o = new JsonObject();
                    o.addProperty("status", "ok");
                    o.add("data", d);
                    return ok(o);
                })
                .on("GET", "/api/v1/skuds/skud_share_open/", tempList)
                .on("POST", "/api/v1/skuds/skud_share_open/", tempCreate)
                .on("DELETE", "/api/v1/skuds/skud_share_open/", tempDelete);
        registerSipMonitors(s);
    }

    /** The account's SIP monitor logins ("sip_monitor_logins"): list, create for an intercom's house, delete. */
    private static void registerSipMonitors(StubServers s) {
        s.host("smarthome.example")
                .on("POST", "/api/v4/sip/monitor_logins/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonObject e : s.owned("sip_monitor_logins", account)) out.add(dto(e));
                    JsonObject o = new JsonObject();
                    o.addProperty("status", "ok");
                    o.add("detail", out);
                    return ok(o);
                })
                // body: skud (the intercom); the login is for the account's flat in the intercom's house
                .on("POST", "/api/v4/sip/monitor_logins/create/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject intercom = owned(s, account, r.field("skud"));
                    if (intercom == null || !intercom.get("has_sip_monitor_support").getAsBoolean()) return error(400, "Домофон не поддерживает SIP-мониторы");
                    JsonObject flat = null;
                    for (JsonElement o : account.getAsJsonArray("objects"))
                        if (o.getAsJsonObject().get("house").equals(intercom.get("house_id"))) flat = o.getAsJsonObject();
                    if (flat == null) return error(400, "Нет квартиры в этом доме");
                    int id = s.nextId("sip_monitor_logins");
                    JsonObject login = new JsonObject();
                    login.addProperty("id", id);
                    login.add("login", account.get("login"));
                    login.addProperty("username", "mon-" + account.get("login").getAsString() + "-" + id);
                    login.addProperty("password", Long.toString(System.nanoTime() % 100_000_000L, 36));
                    login.addProperty("house_id", intercom.get("house_id").getAsString());
                    login.add("flat", flat.get("flat"));
                    login.add("server", s.data.get("sip_monitor_server"));
                    s.list("sip_monitor_logins").add(login);
                    JsonObject o = new JsonObject();
                    o.addProperty("status", "ok");
                    o.add("detail", dto(login));
                    return ok(o);
                })
                // body: login (the login's id)
                .on("POST", "/api/v4/sip/monitor_logins/delete/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject login = s.find("sip_monitor_logins", "id", r.field("login"));
                    if (login == null || !login.get("login").equals(account.get("login"))) return error(404, "Учётная запись не найдена");
                    s.list("sip_monitor_logins").remove(login);
                    JsonObject o = new JsonObject();
                    o.addProperty("status", "ok");
                    return ok(o);
                });
    }

    /** The account's intercoms (personal or shared), as the seed holds them less the owner list. */
    static JsonArray intercoms(StubServers s, JsonObject account, boolean shared) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("intercoms")) {
            JsonObject i = e.getAsJsonObject();
            if (i.getAsJsonArray("accounts").contains(account.get("login")) && i.get("shared").getAsBoolean() == shared) {
                JsonObject copy = i.deepCopy();
                copy.remove("accounts");
                out.add(copy);
            }
        }
        return out;
    }

    static JsonObject owned(StubServers s, JsonObject account, String id) {
        JsonObject i = id == null ? null : s.find("intercoms", "id", id);
        return i != null && i.getAsJsonArray("accounts").contains(account.get("login")) ? i : null;
    }

    private static JsonObject ownKey(StubServers s, StubServers.Req r, String keyId) {
        JsonObject account = r.account();
        JsonObject key = account == null || keyId == null ? null : s.find("keys", "id", keyId);
        return key != null && key.get("login").equals(account.get("login")) ? key : null;
    }

    private static JsonObject dto(JsonObject key) {
        JsonObject o = key.deepCopy();
        o.remove("login");
        return o;
    }
}
