/*
 * Stand-in for the smart home hub API (smarthomemodule's ISmarthomeAPI, /api/v1/teco/ on
 * smarthome.example), the Sber smart-house code (smarthome-api.example) and the partner PWA page
 * (activation.sber.ru). Hubs belong to a contract; their zones, events (affects), scenarios,
 * temperature readings and the account's favourite zones live in the seed under hub_*. Arming,
 * relays, zones, scenarios and favourites change that state. Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class Hubs {

    private Hubs() { }

    private static final String TECO = "/api/v1/teco/";

    static void register(StubServers s) {
        s.host("smarthome.example")
                .on("GET", TECO, r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement h : s.list("hub_hubs"))
                        if (ownHub(account, h.getAsJsonObject())) out.add(hubView(s, h.getAsJsonObject()));
                    return ok(out);
                })
                .on("GET", TECO + "favorites/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement id : favourites(s, account)) {
                        JsonObject zone = s.find("hub_zones", "id", id.getAsInt());
                        if (zone != null) out.add(zone);
                    }
                    return ok(out);
                })
                .on("POST", TECO + "favorites/", r -> changeFavourites(s, r, true))
                .on("DELETE", TECO + "favorites/", r -> changeFavourites(s, r, false))
                .on("GET", TECO + "{hub}", r -> {
                    JsonObject hub = hub(s, r);
                    return hub == null ? error(404, "Не найдено.") : ok(hubView(s, hub));
                })
                .on("POST", TECO + "{hub}/guard/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    hub.addProperty("guard", "ARM".equals(r.json().get("cmd").getAsString()));
                    return ok(hub);
                })
                .on("POST", TECO + "{hub}/switch/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    JsonObject zone = zone(s, hub, r.json().get("id").getAsInt());
                    if (zone == null) return error(404, "Зона не найдена");
                    boolean on = r.json().get("state").getAsInt() == 1;
                    zone.addProperty("state", on ? 1 : 0);
                    // the app reads a relay as on while it has an active switch event (detector 13)
                    for (JsonElement e : s.list("hub_affects")) {
                        JsonObject a = e.getAsJsonObject();
                        if (a.get("zone").getAsInt() == zone.get("id").getAsInt() && a.get("detector").getAsInt() == 13)
                            a.addProperty("is_active", false);
                    }
                    if (on) s.list("hub_affects").add(affect(s, hub, zone, 13, "Реле включено"));
                    return ok(zone);
                })
                .on("POST", TECO + "{hub}/zones/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    hub.addProperty("pairing", true);
                    return ok(new JsonObject());
                })
                .on("PATCH", TECO + "{hub}/zones/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    JsonObject zone = zone(s, hub, r.json().get("id").getAsInt());
                    if (zone == null) return error(404, "Зона не найдена");
                    for (String key : new String[]{"name", "camera", "max_temperature_threshold", "min_temperature_threshold"})
                        if (r.json().has(key)) zone.add(key, r.json().get(key));
                    return ok(zone);
                })
                .on("DELETE", TECO + "{hub}/zones/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    JsonObject zone = zone(s, hub, r.json().get("id").getAsInt());
                    if (zone == null) return error(404, "Зона не найдена");
                    s.list("hub_zones").remove(zone);
                    return ok(new JsonObject());
                })
                .on("GET", TECO + "{hub}/affects/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    return ok(affects(s, hub, true, null, null, null));
                })
                .on("GET", TECO + "{hub}/log/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    return ok(affects(s, hub, false, r.query("dev_id"), r.query("date_from"), r.query("date_to")));
                })
                .on("GET", TECO + "{hub}/scenario/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("hub_scenarios"))
                        if (zone(s, hub, e.getAsJsonObject().get("zone_id").getAsInt()) != null) out.add(e);
                    JsonObject body = new JsonObject();
                    body.add("scenario", out);
                    return ok(body);
                })
                // body as the app's Scenario*.create() writes it: zone_id, scenario (alias), is_enabled, arguments
                .on("POST", TECO + "{hub}/scenario/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null) return error(404, "Не найдено.");
                    JsonObject body = r.json();
                    if (zone(s, hub, body.get("zone_id").getAsInt()) == null) return error(400, "Зона не найдена");
                    JsonObject args = body.getAsJsonObject("arguments");
                    JsonObject sc = new JsonObject();
                    sc.addProperty("scenario_id", nextScenarioId(s));
                    sc.add("zone_id", body.get("zone_id"));
                    sc.add("name", args.get("name"));
                    sc.add("alias", body.get("scenario"));
                    sc.add("is_enabled", body.get("is_enabled"));
                    sc.addProperty("on_delete", false);
                    sc.addProperty("on_change", false);
                    sc.addProperty("on_save", false);
                    sc.add("params", args);
                    s.list("hub_scenarios").add(sc);
                    return ok(sc);
                })
                .on("PATCH", TECO + "{hub}/scenario/", r -> {
                    JsonObject sc = s.find("hub_scenarios", "scenario_id", r.json().get("scenario_id").getAsInt());
                    if (hub(s, r) == null || sc == null) return error(404, "Не найдено.");
                    sc.addProperty("is_enabled", r.json().get("status").getAsInt() == 1);
                    return ok(sc);
                })
                .on("DELETE", TECO + "{hub}/scenario/", r -> {
                    JsonObject sc = s.find("hub_scenarios", "scenario_id", r.json().get("scenario_id").getAsInt());
                    if (hub(s, r) == null || sc == null) return error(404, "Не найдено.");
                    s.list("hub_scenarios").remove(sc);
                    return ok(new JsonObject());
                })
                .on("GET", TECO + "{hub}/thermo/{zone}/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null || zone(s, hub, r.pInt("zone")) == null) return error(404, "Не найдено.");
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("hub_thermo")) {
                        JsonObject t = e.getAsJsonObject();
                        if (t.get("zone").getAsInt() == r.pInt("zone") && t.get("date").getAsString().equals(r.query("date")))
                            for (JsonElement reading : t.getAsJsonArray("readings")) out.add(reading);
                    }
                    return ok(out);
                })
                .on("GET", TECO + "{hub}/thermo/{zone}/period/", r -> {
                    JsonObject hub = hub(s, r);
                    if (hub == null || zone(s, hub, r.pInt("zone")) == null) return error(404, "Не найдено.");
                    JsonArray out = new JsonArray();
                    // the period's days in date order
                    java.util.List<JsonElement> days = new java.util.ArrayList<>(s.list("hub_thermo").asList());
                    days.sort(java.util.Comparator.comparing(e -> e.getAsJsonObject().get("date").getAsString()));
                    for (JsonElement e : days) {
                        JsonObject t = e.getAsJsonObject();
                        String date = t.get("date").getAsString();
                        if (t.get("zone").getAsInt() != r.pInt("zone") || date.compareTo(r.query("date_from")) < 0 || date.compareTo(r.query("date_to")) > 0)
                            continue;
                        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
                        for (JsonElement reading : t.getAsJsonArray("readings")) {
                            float v = reading.getAsJsonObject().get("temperature").getAsFloat();
                            min = Math.min(min, v);
                            max = Math.max(max, v);
                        }
                        JsonObject day = new JsonObject();
                        day.addProperty("date", date);
                        day.addProperty("min", min);
                        day.addProperty("max", max);
                        out.add(day);
                    }
                    return ok(out);
                });

        s.host("smarthome-api.example")
                .on("GET", "/api/smart_house/v0/code", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject body = new JsonObject();
                    body.add("code", s.data.get("sber_code"));
                    return ok(body);
                });

        s.host("activation.sber.ru")
                .on("GET", "/", r -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<!doctype html><html><head><title>Sber smart house</title></head><body>"
                                + "<script>window.addEventListener('dorvalio:code', e => document.body.dataset.code = e.detail.code);"
                                + "DorvaLio.postMessage(JSON.stringify({type: 'getCode', requestId: 'stub-1'}));</script></body></html>"));
    }

    private static boolean ownHub(JsonObject account, JsonObject hub) {
        return hub.getAsJsonObject("contract").get("id").getAsInt() == account.get("contract_id").getAsInt();
    }

    /** The {hub} of the path when it belongs to the caller's contract, else null. */
    private static JsonObject hub(StubServers s, StubServers.Req r) {
        JsonObject account = r.account();
        JsonObject hub = account == null ? null : s.find("hub_hubs", "id", r.pInt("hub"));
        return hub != null && ownHub(account, hub) ? hub : null;
    }

    private static JsonObject zone(StubServers s, JsonObject hub, int zoneId) {
        JsonObject zone = s.find("hub_zones", "id", zoneId);
        return zone != null && zone.get("hub").getAsInt() == hub.get("id").getAsInt() ? zone : null;
    }

    /** The hub as the app's loadInitial reads it: its zones and its active events inside. */
    private static JsonObject hubView(StubServers s, JsonObject hub) {
        JsonObject out = hub.deepCopy();
        JsonArray zones = new JsonArray();
        for (JsonElement z : s.list("hub_zones"))
            if (z.getAsJsonObject().get("hub").getAsInt() == hub.get("id").getAsInt()) zones.add(z);
        out.add("zones", zones);
        out.add("affects", affects(s, hub, true, null, null, null));
        return out;
    }

    /** The hub's events; date_from/date_to are ISO times with an offset, as the app sends them. */
    private static JsonArray affects(StubServers s, JsonObject hub, boolean onlyActive, String devId, String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("hub_affects")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("hub").getAsInt() != hub.get("id").getAsInt()) continue;
            if (onlyActive && !a.get("is_active").getAsBoolean()) continue;
            if (devId != null && !a.get("zone").getAsString().equals(devId)) continue;
            java.time.Instant created = java.time.OffsetDateTime.parse(a.get("date_created").getAsString()).toInstant();
            if (from != null && created.isBefore(java.time.OffsetDateTime.parse(from).toInstant())) continue;
            if (to != null && created.isAfter(java.time.OffsetDateTime.parse(to).toInstant())) continue;
            out.add(a);
        }
        return out;
    }

    private static JsonObject affect(StubServers s, JsonObject hub, JsonObject zone, int detector, String message) {
        String now = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString();
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("hub_affects"));
        a.add("hub", hub.get("id"));
        a.add("zone", zone.get("id"));
        a.addProperty("e_class", 1);
        a.addProperty("e_reason", detector);
        a.addProperty("detector", detector);
        a.addProperty("is_active", true);
        a.addProperty("msg", zone.get("name").getAsString() + ": " + message); // the app shows what follows "zone: "
        a.addProperty("date_created", now);
        a.addProperty("last_update", now);
        return a;
    }

    private static int nextScenarioId(StubServers s) {
        int max = 0;
        for (JsonElement e : s.list("hub_scenarios")) max = Math.max(max, e.getAsJsonObject().get("scenario_id").getAsInt());
        return max + 1;
    }

    private static JsonArray favourites(StubServers s, JsonObject account) {
        JsonObject fav = s.find("hub_favorites", "login", account.get("login").getAsString());
        if (fav == null) {
            fav = new JsonObject();
            fav.add("login", account.get("login"));
            fav.add("zones", new JsonArray());
            s.list("hub_favorites").add(fav);
        }
        return fav.getAsJsonArray("zones");
    }

    private static MockResponse changeFavourites(StubServers s, StubServers.Req r, boolean add) {
        JsonObject account = r.account();
        if (account == null) return noToken();
        JsonArray zones = favourites(s, account);
        for (JsonElement id : r.json().getAsJsonArray("zones")) {
            zones.remove(id);
            if (add) zones.add(id);
        }
        return ok(zones);
    }
}
