/*
 * Stand-in for the cameras server (ICamsAPI; the provider's cams_server, https://cams.example/):
 * log-in with the smart-home token, token check, camera groups, the account's cameras and
 * favourites, camera details, rename and favourite add/remove; barriers (list, open, favourites).
 * Opening a barrier is recorded in "barrier_opens". Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class Cams {

    private Cams() { }

    static void register(StubServers s) {
        s.host("cams.example")
                // the smart-home access token in Authorization, or username/password in the query
                .on("POST", "/api/v0/auth/", r -> {
                    JsonObject account = r.query("username") != null
                            ? s.find("accounts", "login", r.query("username")) : r.account();
                    if (account == null || (r.query("username") != null
                            && !account.get("password").getAsString().equals(r.query("password"))))
                        return error(401, "Не удалось авторизоваться");
                    String token = "cams-" + account.get("login").getAsString() + "-" + (s.list("cams_tokens").size() + 1);
                    JsonObject t = new JsonObject();
                    t.addProperty("token", token);
                    t.add("login", account.get("login"));
                    s.list("cams_tokens").add(t);
                    JsonObject o = new JsonObject();
                    o.addProperty("token", token);
                    o.add("username", account.get("login"));
                    return ok(o);
                })
                // the scheme the app puts before a camera server's domain
                .on("POST", "/api/v0/context/", r -> ok(s.data.get("cams_context")))
                .on("POST", "/api/v0/auth_token_validation/", r -> user(s, r) == null ? noToken() : ok(new JsonObject()))
                .on("POST", "/api/v0/camera_groups/my/", r -> user(s, r) == null ? noToken() : ok(results(s.list("camera_groups"))))
                .on("POST", "/api/v0/camera_groups/public/", r -> ok(results(new JsonArray())))
                .on("POST", "/api/v0/cameras/my/", r -> page(s, r, false))
                .on("POST", "/api/v0/cameras/fav/", r -> page(s, r, true))
                // body: numbers (or number)
                .on("POST", "/api/v0/cameras/this/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement c : cameras(s, login, false))
                        if (wanted(r, c.getAsJsonObject().get("number").getAsString())) out.add(c);
                    return ok(results(out));
                })
                .on("POST", "/api/v0/cameras/title/", r -> {
                    JsonObject camera = own(s, r, r.field("number"));
                    if (camera == null) return error(404, "Камера не найдена");
                    camera.addProperty("title", r.field("title"));
                    return ok(new JsonObject());
                })
                .on("POST", "/api/v0/cameras/fav/add/", r -> fav(s, r, true))
                .on("POST", "/api/v0/cameras/fav/delete/", r -> fav(s, r, false))
                // BarrierResponse: count, page, results, extra (cameras, modules)
                .on("POST", "/api/v0/devices/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    JsonArray results = new JsonArray();
                    JsonArray cameras = new JsonArray();
                    for (JsonElement e : s.list("barriers")) {
                        JsonObject b = e.getAsJsonObject();
                        if (!b.getAsJsonArray("accounts").contains(new com.google.gson.JsonPrimitive(login))) continue;
                        JsonObject copy = b.deepCopy();
                        copy.remove("accounts");
                        results.add(copy);
                        for (JsonElement n : b.getAsJsonArray("camera_numbers")) {
                            JsonObject cam = s.find("cameras", "number", n.getAsString());
                            JsonObject c = new JsonObject();
                            c.add("number", n);
                            c.add("title", cam == null ? n : cam.get("title"));
                            c.add("address", cam == null ? new com.google.gson.JsonPrimitive("") : cam.get("address"));
                            cameras.add(c);
                        }
                    }
                    JsonObject page = new JsonObject();
                    page.addProperty("current", 1);
                    page.add("next", null);
                    page.add("previous", null);
                    page.addProperty("all", 1);
                    page.addProperty("page_size", Math.max(results.size(), 1));
                    JsonObject extra = new JsonObject();
                    extra.add("camera", cameras);
                    extra.add("module", new JsonArray());
                    JsonObject o = new JsonObject();
                    o.addProperty("count", results.size());
                    o.add("page", page);
                    o.add("results", results);
                    o.add("extra", extra);
                    return ok(o);
                })
                // body: the barrier's id (device_id or id), module_id
                .on("POST", "/api/v0/devices/cmd/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    String id = r.field("device_id", "id");
                    JsonObject b = id == null ? null : s.find("barriers", "id", id);
                    if (b == null || !b.getAsJsonArray("accounts").contains(new com.google.gson.JsonPrimitive(login)))
                        return error(404, "Шлагбаум не найден");
                    JsonObject rec = new JsonObject();
                    rec.add("barrier", b.get("id"));
                    rec.addProperty("module", r.field("module_id"));
                    rec.addProperty("login", login);
                    rec.addProperty("at", System.currentTimeMillis() / 1000);
                    s.list("barrier_opens").add(rec);
                    JsonObject o = new JsonObject();
                    o.addProperty("result", true);
                    return ok(o);
                })
                .on("POST", "/api/v0/devices/fav/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("barriers")) {
                        JsonObject b = e.getAsJsonObject();
                        if (b.getAsJsonArray("accounts").contains(new com.google.gson.JsonPrimitive(login)) && b.has("is_fav") && b.get("is_fav").getAsBoolean()) {
                            JsonObject f = new JsonObject();
                            f.add("device_id", b.get("id"));
                            f.add("module_id", null);
                            out.add(f);
                        }
                    }
                    return ok(results(out));
                });
    }

    /** The login whose cams token the Authorization header carries, or null. */
    static String user(StubServers s, StubServers.Req r) {
        String h = r.header("Authorization");
        if (h == null) return null;
        JsonObject t = s.find("cams_tokens", "token", StubServers.bare(h));
        return t == null ? null : t.get("login").getAsString();
    }

    private static JsonArray cameras(StubServers s, String login, boolean favOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("cameras")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.getAsJsonArray("accounts").contains(new com.google.gson.JsonPrimitive(login))) continue;
            if (favOnly && !c.get("is_fav").getAsBoolean()) continue;
            JsonObject copy = c.deepCopy();
            copy.remove("accounts");
            out.add(copy);
        }
        return out;
    }

    private static JsonObject own(StubServers s, StubServers.Req r, String number) {
        String login = user(s, r);
        JsonObject c = login == null || number == null ? null : s.find("cameras", "number", number);
        return c != null && c.getAsJsonArray("accounts").contains(new com.google.gson.JsonPrimitive(login)) ? c : null;
    }

    private static boolean wanted(StubServers.Req r, String number) {
        JsonObject j = r.json();
        if (j.has("numbers") && j.get("numbers").isJsonArray())
            for (JsonElement n : j.getAsJsonArray("numbers")) if (n.getAsString().equals(number)) return true;
        return number.equals(r.field("number")) || (!j.has("numbers") && r.field("number") == null);
    }

    private static okhttp3.mockwebserver.MockResponse page(StubServers s, StubServers.Req r, boolean favOnly) {
        String login = user(s, r);
        if (login == null) return noToken();
        JsonObject o = results(cameras(s, login, favOnly));
        JsonObject page = new JsonObject();
        page.addProperty("current", 1);
        page.add("next", null);
        page.addProperty("all", 1);
        o.add("page", page);
        return ok(o);
    }

    private static okhttp3.mockwebserver.MockResponse fav(StubServers s, StubServers.Req r, boolean on) {
        JsonObject j = r.json();
        JsonArray numbers = j.has("numbers") && j.get("numbers").isJsonArray() ? j.getAsJsonArray("numbers") : new JsonArray();
        if (r.field("number") != null) numbers.add(r.field("number"));
        if (user(s, r) == null) return noToken();
        for (JsonElement n : numbers) {
            JsonObject c = own(s, r, n.getAsString());
            if (c != null) c.addProperty("is_fav", on);
        }
        return ok(new JsonObject());
    }

    private static JsonObject results(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("results", items);
        return o;
    }
}
