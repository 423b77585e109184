/*
 * Stand-in for the cameras server (ICamsAPI; the provider's cams_server, https://cams.example/):
 * log-in with the smart-home token, token check, camera groups, the account's cameras and
 * favourites, camera details, rename and favourite add/remove; barriers (list, open, favourites).
 * Opening a barrier is recorded in "barrier_opens". Also: camera search,
 * the media server of the cameras (screenshots, playlists, recording_status.json), camera setup,
 * sharing cameras between accounts, barriers' temporary access links. Part of StubServers.
 * Also: the public cameras of the city map (cameras/map/public/), whose details any account gets.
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
                // the smart-home access token in Authorization, or username/password in the form body
                .on("POST", "/api/v0/auth/", r -> {
                    JsonObject account = r.field("username") != null
                            ? s.find("accounts", "login", r.field("username")) : r.account();
                    if (account == null || (r.field("username") != null
                            && !account.get("password").getAsString().equals(r.field("password"))))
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
                .on("POST", "/api/v0/camera_groups/public/", r -> ok(results(s.list("public_camera_groups"))))
                .on("POST", "/api/v0/cameras/my/", r -> page(s, r, false))
                .on("POST", "/api/v0/cameras/fav/", r -> page(s, r, true))
                // body: numbers (or number)
                .on("POST", "/api/v0/cameras/this/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement c : cameras(s, login, false))
                        if (wanted(r, c.getAsJsonObject().get("number").getAsString())) out.add(c);
                    for (JsonElement c : publicCameras(s))
                        if (wanted(r, c.getAsJsonObject().get("number").getAsString())) out.add(c);
                    return ok(results(out));
                })
                // the city map's public cameras of the asked groups (camera_group_ids of "public_camera_groups")
                .on("POST", "/api/v0/cameras/map/public/", r -> {
                    JsonArray groups = r.json().has("camera_group_ids") ? r.json().getAsJsonArray("camera_group_ids") : new JsonArray();
                    JsonArray numbers = new JsonArray();
                    for (JsonElement g : s.list("public_camera_groups"))
                        if (groups.contains(g.getAsJsonObject().get("id"))) numbers.addAll(g.getAsJsonObject().getAsJsonArray("cameras"));
                    JsonArray out = new JsonArray();
                    for (JsonElement c : publicCameras(s))
                        if (numbers.contains(c.getAsJsonObject().get("number"))) out.add(c);
                    return ok(results(out));
                })
                .on("POST", "/api/v0/cameras/title/", r -> {
                    JsonObject camera = own(s, r, r.field("number"));
                    if (camera == null) return error(404, "Камера не найдена");
                    camera.addProperty("title", r.field("title"));
                    return ok(new JsonObject());
                })
                // the analytics events of one camera (seed "camera_events"), body: camera_number
                .on("POST", "/api/v0/analytics/archive_events/", r -> {
                    if (own(s, r, r.field("camera_number")) == null) return error(404, "Камера не найдена");
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("camera_events"))
                        if (e.getAsJsonObject().get("camera_number").getAsString().equals(r.field("camera_number"))) out.add(e);
                    return ok(results(out));
                })
                .on("POST", "/api/v0/cameras/fav/add/", r -> fav(s, r, true))
                .on("POST", "/api/v0/cameras/fav/delete/", r -> fav(s, r, false))
                // BarrierResponse: count, page, results, extra (cameras, modules); body: page (from 1), page_size
                .on("POST", "/api/v0/devices/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    int pageNo = r.field("page") == null ? 1 : Integer.parseInt(r.field("page"));
                    int pageSize = r.field("page_size") == null ? Integer.MAX_VALUE : Integer.parseInt(r.field("page_size"));
                    long skip = (long) (pageNo - 1) * pageSize;
                    int all = 0;
                    JsonArray results = new JsonArray();
                    JsonArray cameras = new JsonArray();
                    for (JsonElement e : s.list("barriers")) {
                        JsonObject b = e.getAsJsonObject();
                        if (!b.getAsJsonArray("accounts").contains(new com.google.gson.JsonPrimitive(login))) continue;
                        if (all++ < skip || results.size() >= pageSize) continue;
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
                    page.addProperty("current", pageNo);
                    page.add("next", null);
                    page.add("previous", null);
                    page.addProperty("all", 1);
                    page.addProperty("page_size", Math.max(results.size(), 1));
                    JsonObject extra = new JsonObject();
                    extra.add("camera", cameras);
                    extra.add("module", new JsonArray());
                    JsonObject o = new JsonObject();
                    o.addProperty("count", all);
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
        registerMedia(s);
        registerSetup(s);
        registerSharing(s);
        registerBarrierLinks(s);
    }

    // ------------------------------------------------------------------ cameras and barriers

    /** Camera search, and the media server of the cameras (server.domain "cams.example"). */
    private static void registerMedia(StubServers s) {
        s.host("cams.example")
                // body: query; the account's cameras whose number, title or address hold it
                .on("POST", "/api/v0/cameras/search/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    String q = r.field("query") == null ? "" : r.field("query").toLowerCase();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : cameras(s, login, false)) {
                        JsonObject c = e.getAsJsonObject();
                        String text = (c.get("number").getAsString() + " " + c.get("title").getAsString() + " "
                                + c.get("address").getAsString()).toLowerCase();
                        if (text.contains(q)) out.add(c);
                    }
                    return ok(results(out));
                })
                .on("GET", "/api/v0/screenshots/{name}", r -> png())
                // live and archive playlists, record ranges: /{number}/{file}?token=...
                .on("GET", "/{number}/{file}", r -> {
                    JsonObject c = s.find("cameras", "number", r.p("number"));
                    if (c == null) return error(404, "Not found.");
                    String file = r.p("file");
                    if (file.equals("recording_status.json")) {
                        if (!c.get("token_r").getAsString().equals(r.query("token"))) return error(403, "Forbidden");
                        JsonArray ranges = new JsonArray();
                        long now = System.currentTimeMillis() / 1000;
                        for (JsonElement e : c.has("records") ? c.getAsJsonArray("records") : new JsonArray()) {
                            // records: [seconds ago the record starts, its length in seconds]
                            JsonObject range = new JsonObject();
                            range.addProperty("from", now - e.getAsJsonArray().get(0).getAsLong());
                            range.addProperty("duration", e.getAsJsonArray().get(1).getAsLong());
                            ranges.add(range);
                        }
                        JsonObject stream = new JsonObject();
                        stream.add("stream", c.get("number"));
                        stream.add("ranges", ranges);
                        JsonArray out = new JsonArray();
                        out.add(stream);
                        return ok(out);
                    }
                    if (file.endsWith(".m3u8")) {
                        String token = file.startsWith("archive-") ? c.get("token_r").getAsString() : c.get("token_l").getAsString();
                        if (!token.equals(r.query("token"))) return error(403, "Forbidden");
                        return new okhttp3.mockwebserver.MockResponse().setResponseCode(200)
                                .setHeader("Content-Type", "application/vnd.apple.mpegurl")
                                .setBody("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
                    }
                    return error(404, "Not found.");
                });
    }

    /** Camera setup: settings, configure, reboot, upgrade, PTZ; commands go to "camera_commands". */
    private static void registerSetup(StubServers s) {
        s.host("cams.example")
                .on("POST", "/api/v0/cameras/setup/", r -> {
                    JsonObject c = own(s, r, r.field("camera_number", "number"));
                    if (c == null) return error(404, "Камера не найдена");
                    return ok(c.has("setup") ? c.getAsJsonObject("setup") : new JsonObject());
                })
                .on("POST", "/api/v0/cameras/setup/configure", r -> {
                    JsonObject c = own(s, r, r.field("camera_number", "number"));
                    if (c == null) return error(404, "Камера не найдена");
                    if (!c.has("setup")) c.add("setup", new JsonObject());
                    for (java.util.Map.Entry<String, JsonElement> e : r.json().entrySet())
                        if (!e.getKey().equals("camera_number")) c.getAsJsonObject("setup").add(e.getKey(), e.getValue());
                    return ok(new JsonObject());
                })
                .on("POST", "/api/v0/cameras/setup/reboot", r -> command(s, r, "reboot"))
                .on("POST", "/api/v0/cameras/setup/upgrade", r -> command(s, r, "upgrade"))
                .on("POST", "/api/v0/cameras/setup/ptz", r -> command(s, r, "ptz " + r.field("action") + " " + r.field("code")));
    }

    private static okhttp3.mockwebserver.MockResponse command(StubServers s, StubServers.Req r, String what) {
        JsonObject c = own(s, r, r.field("camera_number", "number"));
        if (c == null) return error(404, "Камера не найдена");
        JsonObject rec = new JsonObject();
        rec.add("camera", c.get("number"));
        rec.addProperty("command", what);
        s.list("camera_commands").add(rec);
        return ok(new JsonObject());
    }

    /**
     * Sharing the cameras between accounts ("camera_links": owner, guest, date). An owner's parent
     * accounts are the guests that see its cameras; a guest's child accounts are the owners whose
     * cameras it sees. A share key ("share_keys") made by an owner gives the account that activates
     * it a link and the owner's cameras.
     */
    private static void registerSharing(StubServers s) {
        s.host("cams.example")
                .on("POST", "/api/v0/user_links/parent/", r -> links(s, r, "owner", "guest"))
                .on("POST", "/api/v0/user_links/child/", r -> links(s, r, "guest", "owner"))
                .on("POST", "/api/v0/user_links/parent/delete/", r -> unlink(s, r, "owner", "guest"))
                .on("POST", "/api/v0/user_links/child/delete/", r -> unlink(s, r, "guest", "owner"))
                .on("POST", "/api/v0/user_links/share/create/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    JsonObject key = new JsonObject();
                    key.addProperty("reference_key", "share-" + login + "-" + (s.list("share_keys").size() + 1));
                    key.addProperty("owner", login);
                    s.list("share_keys").add(key);
                    JsonObject o = new JsonObject();
                    o.add("reference_key", key.get("reference_key"));
                    return ok(o);
                })
                .on("POST", "/api/v0/user_links/share/activate/", r -> {
                    String login = user(s, r);
                    if (login == null) return noToken();
                    JsonObject key = s.find("share_keys", "reference_key", r.field("reference_key", "key"));
                    if (key == null) return error(404, "Ключ не найден");
                    String owner = key.get("owner").getAsString();
                    if (owner.equals(login)) return error(400, "Нельзя активировать свою ссылку");
                    JsonObject link = new JsonObject();
                    link.addProperty("owner", owner);
                    link.addProperty("guest", login);
                    link.addProperty("date", java.time.OffsetDateTime.now().withNano(0).toString());
                    s.list("camera_links").add(link);
                    for (JsonElement e : s.list("cameras")) {
                        JsonObject c = e.getAsJsonObject();
                        com.google.gson.JsonPrimitive guest = new com.google.gson.JsonPrimitive(login);
                        if (owner.equals(c.get("owner").getAsString()) && !c.getAsJsonArray("accounts").contains(guest))
                            c.getAsJsonArray("accounts").add(guest);
                    }
                    return ok(new JsonObject());
                });
    }

    /** ShareModel list: the accounts on the other side of the links where the user is on side me. */
    private static okhttp3.mockwebserver.MockResponse links(StubServers s, StubServers.Req r, String me, String other) {
        String login = user(s, r);
        if (login == null) return noToken();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("camera_links")) {
            JsonObject link = e.getAsJsonObject();
            if (!login.equals(link.get(me).getAsString())) continue;
            JsonObject account = s.find("accounts", "login", link.get(other).getAsString());
            JsonObject m = new JsonObject();
            m.add("date", link.get("date"));
            m.add("user_id", account == null ? new com.google.gson.JsonPrimitive(0) : account.get("id"));
            m.add("username", link.get(other));
            out.add(m);
        }
        return ok(results(out));
    }

    /** body: user_id of the account on the other side; removes the link and the guest's sight of the cameras. */
    private static okhttp3.mockwebserver.MockResponse unlink(StubServers s, StubServers.Req r, String me, String other) {
        String login = user(s, r);
        if (login == null) return noToken();
        JsonObject account = s.find("accounts", "id", r.field("user_id", "id"));
        if (account == null) return error(404, "Аккаунт не найден");
        String otherLogin = account.get("login").getAsString();
        boolean removed = false;
        for (java.util.Iterator<JsonElement> it = s.list("camera_links").iterator(); it.hasNext(); ) {
            JsonObject link = it.next().getAsJsonObject();
            if (login.equals(link.get(me).getAsString()) && otherLogin.equals(link.get(other).getAsString())) {
                it.remove();
                removed = true;
                String owner = link.get("owner").getAsString();
                com.google.gson.JsonPrimitive guest = link.get("guest").getAsJsonPrimitive();
                for (JsonElement e : s.list("cameras")) {
                    JsonObject c = e.getAsJsonObject();
                    if (owner.equals(c.get("owner").getAsString())) c.getAsJsonArray("accounts").remove(guest);
                }
            }
        }
        return removed ? ok(new JsonObject()) : error(404, "Связь не найдена");
    }

    /** A barrier's temporary access links ("barrier_links") and favourite barriers. */
    private static void registerBarrierLinks(StubServers s) {
        s.host("cams.example")
                .on("POST", "/api/v0/devices/access/links/", r -> {
                    JsonObject b = ownBarrier(s, r);
                    if (b == null) return error(404, "Шлагбаум не найден");
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("barrier_links"))
                        if (e.getAsJsonObject().get("device_id").getAsInt() == b.get("id").getAsInt()) out.add(e);
                    JsonObject page = new JsonObject();
                    page.addProperty("current", 1);
                    page.add("next", null);
                    page.add("previous", null);
                    page.addProperty("all", 1);
                    page.addProperty("page_size", Math.max(out.size(), 1));
                    JsonObject o = results(out);
                    o.addProperty("count", out.size());
                    o.add("page", page);
                    return ok(o);
                })
                // body: device_id, module_id, start_date, end_date
                .on("POST", "/api/v0/devices/access/links/create", r -> {
                    JsonObject b = ownBarrier(s, r);
                    if (b == null) return error(404, "Шлагбаум не найден");
                    if (r.field("end_date") == null) return error(400, "end_date is required");
                    int id = s.nextId("barrier_links");
                    JsonObject key = new JsonObject();
                    key.addProperty("id", id);
                    key.add("device_id", b.get("id"));
                    key.add("device_title", b.get("title"));
                    key.addProperty("start_date", r.field("start_date"));
                    key.addProperty("end_date", r.field("end_date"));
                    key.addProperty("link", "https://cams.example/barrier/access/" + id);
                    key.add("title", b.get("title"));
                    s.list("barrier_links").add(key);
                    return ok(key);
                })
                .on("POST", "/api/v0/devices/access/links/delete", r -> {
                    if (user(s, r) == null) return noToken();
                    JsonObject key = s.find("barrier_links", "id", r.field("id", "link_id"));
                    if (key == null) return error(404, "Ссылка не найдена");
                    s.list("barrier_links").remove(key);
                    return ok(new JsonObject());
                })
                .on("POST", "/api/v0/devices/fav/add/", r -> barrierFav(s, r, true))
                .on("POST", "/api/v0/devices/fav/delete/", r -> barrierFav(s, r, false));
    }

    private static JsonObject ownBarrier(StubServers s, StubServers.Req r) {
        String login = user(s, r);
        String id = r.field("device_id", "id");
        JsonObject b = login == null || id == null ? null : s.find("barriers", "id", id);
        return b != null && b.getAsJsonArray("accounts").contains(new com.google.gson.JsonPrimitive(login)) ? b : null;
    }

    private static okhttp3.mockwebserver.MockResponse barrierFav(StubServers s, StubServers.Req r, boolean on) {
        JsonObject b = ownBarrier(s, r);
        if (b == null) return error(404, "Шлагбаум не найден");
        b.addProperty("is_fav", on);
        return ok(new JsonObject());
    }

    /** A 1x1 PNG, for camera screenshots. */
    private static okhttp3.mockwebserver.MockResponse png() {
        byte[] bytes = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        return new okhttp3.mockwebserver.MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png")
                .setBody(new okio.Buffer().write(bytes));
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

    /** The public cameras (is_public, owned by no account): any account may watch them. */
    private static JsonArray publicCameras(StubServers s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("cameras")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("is_public") || !c.get("is_public").getAsBoolean()) continue;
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
        JsonArray list = cameras(s, login, favOnly);
        // order_by "create_desc": the newest first (the seed lists the cameras in the order they were added)
        if ("create_desc".equals(r.field("order_by"))) {
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
            list = newestFirst;
        }
        JsonObject o = results(list);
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
