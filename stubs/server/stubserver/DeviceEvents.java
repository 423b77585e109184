/*
 * Stand-in for the intercom call history of the Events tab (skudmodule ISkudAPI on
 * https://smarthome.example): GET api/v1/skuds/call-history/ pages the account's calls, newest
 * first, and POST api/v1/cctv/history/ gives the preview picture and archive link of one call by
 * its uuid. Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class DeviceEvents {

    private DeviceEvents() { }

    private static final String[] FIELDS = {"address", "porch", "flat", "timezone", "uuid", "called_at", "camera_number"};

    static void register(StubServers s) {
        s.host("smarthome.example")
                .on("GET", "/api/v1/skuds/call-history/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    int page = r.query("page") == null ? 1 : Integer.parseInt(r.query("page"));
                    int size = r.query("page_size") == null ? 25 : Integer.parseInt(r.query("page_size"));
                    JsonArray mine = new JsonArray();
                    for (JsonElement e : s.list("call_history")) {
                        JsonObject c = e.getAsJsonObject();
                        if (!c.get("login").equals(account.get("login"))) continue;
                        JsonObject out = new JsonObject();
                        for (String f : FIELDS) out.add(f, c.get(f));
                        mine.add(out);
                    }
                    JsonArray results = new JsonArray();
                    for (int i = Math.max(0, (page - 1) * size); i < Math.min(mine.size(), page * size); i++) results.add(mine.get(i));
                    JsonObject body = new JsonObject();
                    body.addProperty("count", mine.size());
                    body.add("results", results);
                    return ok(body);
                })
                .on("POST", "/api/v1/cctv/history/", r -> {
                    if (r.account() == null) return noToken();
                    String uuid = r.field("uuid");
                    for (JsonElement e : s.list("call_history")) {
                        JsonObject c = e.getAsJsonObject();
                        if (!c.get("uuid").getAsString().equals(uuid)) continue;
                        JsonObject body = new JsonObject();
                        body.add("preview", c.get("preview"));
                        body.add("url", c.get("url"));
                        return ok(body);
                    }
                    return error(404, "Событие не найдено");
                });
    }
}
