/*
 * Stand-in for the folders service (FoldersApi, https://dom.provider.example/): the account's
 * folders of devices (create, rename, delete, add/remove/move devices) over the intercoms,
 * cameras and sensors the account has and the cities' public cameras. Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class Folders {

    private Folders() { }

    static void register(StubServers s) {
        s.host("dom.provider.example")
                .on("GET", "/api/v0/folders", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    String deviceId = r.query("deviceId");
                    JsonArray out = new JsonArray();
                    for (JsonObject f : s.owned("folders", account)) {
                        JsonObject dto = new JsonObject();
                        dto.add("id", f.get("id"));
                        dto.add("name", f.get("name"));
                        dto.add("is_favorite", f.get("is_favorite"));
                        dto.addProperty("device_count", f.getAsJsonArray("devices").size());
                        if (deviceId != null) dto.addProperty("is_added", indexOf(f, deviceId, r.query("deviceType")) >= 0);
                        out.add(dto);
                    }
                    return result(out);
                })
                .on("GET", "/api/v0/folders/devices/types", r -> r.account() == null ? noToken() : result(s.list("folder_device_types")))
                .on("GET", "/api/v0/folders/type/other", r -> r.account() == null ? noToken() : result(new JsonArray()))
                // the public cameras of the asked groups (cities), each marked if the folder holds it
                .on("POST", "/api/v0/folders/devices/city_camera/map", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject body = r.json();
                    JsonObject folder = body.has("folder_id") && !body.get("folder_id").isJsonNull() ? own(s, account, body.get("folder_id").getAsString()) : null;
                    JsonArray groups = body.has("camera_group_ids") && !body.get("camera_group_ids").isJsonNull() ? body.getAsJsonArray("camera_group_ids") : new JsonArray();
                    JsonArray devices = new JsonArray();
                    for (JsonElement g : s.list("public_camera_groups")) {
                        if (!groups.contains(g.getAsJsonObject().get("id"))) continue;
                        for (JsonElement number : g.getAsJsonObject().getAsJsonArray("cameras"))
                            for (JsonElement c : s.list("public_cameras")) {
                                if (!c.getAsJsonObject().get("id").equals(number)) continue;
                                JsonObject d = c.getAsJsonObject().deepCopy();
                                d.addProperty("is_added", folder != null && indexOf(folder, d.get("id").getAsString(), "city_camera") >= 0);
                                devices.add(d);
                            }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("count", devices.size());
                    o.add("devices", devices);
                    return result(o);
                })
                .on("GET", "/api/v0/folders/devices/available", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject folder = r.query("folderId") == null ? null : own(s, account, r.query("folderId"));
                    JsonArray out = new JsonArray();
                    for (JsonObject d : devices(s, account)) {
                        if (r.query("deviceType") != null && !d.get("type").getAsString().equals(r.query("deviceType"))) continue;
                        JsonObject flat = d.getAsJsonObject("content").deepCopy();
                        flat.add("type", d.get("type"));
                        flat.addProperty("is_added", folder != null && indexOf(folder, flat.get("id").getAsString(), flat.get("type").getAsString()) >= 0);
                        out.add(flat);
                    }
                    return result(pageOf(r, out));
                })
                .on("GET", "/api/v0/folders/{folderId}/devices", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject folder = own(s, account, r.p("folderId"));
                    if (folder == null) return error(404, "Папка не найдена");
                    JsonArray out = new JsonArray();
                    for (JsonElement ref : folder.getAsJsonArray("devices")) {
                        JsonObject d = device(s, account, ref.getAsJsonObject());
                        if (d != null) out.add(d);
                    }
                    return result(pageOf(r, out));
                })
                // CreateFolderRequest: name, devices [{id, type}]
                .on("POST", "/api/v0/folders", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject f = new JsonObject();
                    f.addProperty("id", s.nextId("folders"));
                    f.add("login", account.get("login"));
                    f.addProperty("name", r.field("name"));
                    f.addProperty("is_favorite", false);
                    f.add("devices", refs(r.json().getAsJsonArray("devices")));
                    s.list("folders").add(f);
                    return ok(new JsonObject());
                })
                // EditFolderRequest: name (null keeps it), devices [{id, type}]
                .on("PATCH", "/api/v0/folders/{folderId}", r -> {
                    JsonObject folder = r.account() == null ? null : own(s, r.account(), r.p("folderId"));
                    if (folder == null) return r.account() == null ? noToken() : error(404, "Папка не найдена");
                    if (r.field("name") != null) folder.addProperty("name", r.field("name"));
                    if (r.json().has("devices") && r.json().get("devices").isJsonArray())
                        folder.add("devices", refs(r.json().getAsJsonArray("devices")));
                    return ok(new JsonObject());
                })
                .on("DELETE", "/api/v0/folders/{folderId}", r -> {
                    JsonObject folder = r.account() == null ? null : own(s, r.account(), r.p("folderId"));
                    if (folder == null) return r.account() == null ? noToken() : error(404, "Папка не найдена");
                    s.list("folders").remove(folder);
                    JsonObject o = new JsonObject();
                    o.addProperty("deleted", true);
                    return result(o);
                })
                // AddDeviceInFolderRequest: id, type
                .on("POST", "/api/v0/folders/{folderId}/devices", r -> {
                    JsonObject account = r.account();
                    JsonObject folder = account == null ? null : own(s, account, r.p("folderId"));
                    if (folder == null) return account == null ? noToken() : error(404, "Папка не найдена");
                    JsonObject ref = new JsonObject();
                    ref.addProperty("id", r.field("id"));
                    ref.addProperty("type", r.field("type"));
                    JsonObject d = device(s, account, ref);
                    if (d == null) return error(404, "Устройство не найдено");
                    if (indexOf(folder, r.field("id"), r.field("type")) < 0) folder.getAsJsonArray("devices").add(ref);
                    JsonObject o = new JsonObject();
                    o.add("folder", d);
                    return result(o);
                })
                .on("DELETE", "/api/v0/folders/{folderId}/devices", r -> {
                    JsonObject folder = r.account() == null ? null : own(s, r.account(), r.p("folderId"));
                    if (folder == null) return r.account() == null ? noToken() : error(404, "Папка не найдена");
                    int i = indexOf(folder, r.field("id"), r.field("type"));
                    if (i >= 0) folder.getAsJsonArray("devices").remove(i);
                    JsonObject o = new JsonObject();
                    o.addProperty("removed", i >= 0);
                    return result(o);
                })
                // MoveDeviceRequest: from, to (positions)
                .on("POST", "/api/v0/folders/{folderId}/move", r -> {
                    JsonObject folder = r.account() == null ? null : own(s, r.account(), r.p("folderId"));
                    if (folder == null) return r.account() == null ? noToken() : error(404, "Папка не найдена");
                    JsonArray devices = folder.getAsJsonArray("devices");
                    int from = Integer.parseInt(r.field("from"));
                    int to = Integer.parseInt(r.field("to"));
                    if (from < 0 || from >= devices.size() || to < 0 || to >= devices.size()) return error(400, "Неверная позиция");
                    JsonElement moved = devices.remove(from);
                    JsonArray reordered = new JsonArray();
                    for (int i = 0, j = 0; i <= devices.size(); i++) {
                        if (i == to) reordered.add(moved);
                        else reordered.add(devices.get(j++));
                    }
                    folder.add("devices", reordered);
                    JsonObject o = new JsonObject();
                    o.addProperty("count", 0);
                    o.add("devices", new JsonArray());
                    return result(o);
                });
    }

    private static MockResponse result(JsonElement result) {
        JsonObject o = new JsonObject();
        o.add("result", result);
        return ok(o);
    }

    private static JsonObject own(StubServers s, JsonObject account, String id) {
        JsonObject f = s.find("folders", "id", id);
        return f != null && f.get("login").equals(account.get("login")) ? f : null;
    }

    private static int indexOf(JsonObject folder, String id, String type) {
        JsonArray devices = folder.getAsJsonArray("devices");
        for (int i = 0; i < devices.size(); i++) {
            JsonObject d = devices.get(i).getAsJsonObject();
            if (d.get("id").getAsString().equals(id) && (type == null || d.get("type").getAsString().equals(type))) return i;
        }
        return -1;
    }

    private static JsonArray refs(JsonArray devices) {
        JsonArray out = new JsonArray();
        if (devices == null) return out;
        for (JsonElement d : devices) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", d.getAsJsonObject().get("id").getAsString());
            ref.add("type", d.getAsJsonObject().get("type"));
            out.add(ref);
        }
        return out;
    }

    /** The account's devices as FolderDeviceDto: {"type", "content"} from its intercoms and cameras. */
    private static java.util.List<JsonObject> devices(StubServers s, JsonObject account) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonArray intercoms = Intercoms.intercoms(s, account, false);
        intercoms.addAll(Intercoms.intercoms(s, account, true));
        for (JsonElement e : intercoms) {
            JsonObject i = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("id", i.get("id").getAsString());
            for (String k : new String[]{"name", "address", "preview_url", "is_active_button", "inactivity_reason", "camera_number", "relays"})
                c.add(k, i.get(k));
            out.add(typed("intercom", c));
        }
        for (JsonElement e : s.list("cameras")) {
            JsonObject cam = e.getAsJsonObject();
            if (!cam.getAsJsonArray("accounts").contains(new JsonPrimitive(account.get("login").getAsString()))) continue;
            JsonObject c = new JsonObject();
            c.add("id", cam.get("number"));
            c.add("name", cam.get("title"));
            c.add("address", cam.get("address"));
            c.add("preview_url", null);
            // a camera with an inactivity period (its reason) is inactive
            JsonElement off = cam.get("inactivity_period");
            c.addProperty("is_active", off == null || !off.isJsonObject());
            c.add("inactivity_reason", off == null || !off.isJsonObject() ? null : off.getAsJsonObject().get("reason"));
            out.add(typed("camera", c));
        }
        for (JsonElement e : s.list("sensors")) {
            JsonObject sensor = e.getAsJsonObject();
            if (!sensor.get("login").equals(account.get("login"))) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", sensor.get("id").getAsString());
            c.addProperty("subtype", "sensor");
            c.add("name", sensor.get("title"));
            c.add("address", sensor.get("location"));
            c.add("utility_type", sensor.get("utility_type"));
            out.add(typed("telemetry", c));
        }
        return out;
    }

    /** A city's public camera ("public_cameras") as a folder's city_camera. */
    private static JsonObject cityCamera(StubServers s, String id) {
        JsonObject cam = s.find("public_cameras", "id", id);
        if (cam == null) return null;
        JsonObject c = new JsonObject();
        c.add("id", cam.get("id"));
        c.add("name", cam.get("title"));
        for (String k : new String[]{"address", "preview_url", "longitude", "latitude"}) c.add(k, cam.get(k));
        return typed("city_camera", c);
    }

    private static JsonObject device(StubServers s, JsonObject account, JsonObject ref) {
        if (ref.get("type").getAsString().equals("city_camera")) return cityCamera(s, ref.get("id").getAsString());
        for (JsonObject d : devices(s, account))
            if (d.get("type").getAsString().equals(ref.get("type").getAsString())
                    && d.getAsJsonObject("content").get("id").getAsString().equals(ref.get("id").getAsString())) return d;
        return null;
    }

    private static JsonObject typed(String type, JsonObject content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("content", content);
        return o;
    }

    /** {"page_info": {"page", "prev_page", "next_page"}, "devices": [...]} for page/pageSize of the query. */
    private static JsonObject pageOf(StubServers.Req r, JsonArray all) {
        // pages count from 0, as the app's paging sources start (START_PAGE = 0)
        int page = r.query("page") == null ? 0 : Integer.parseInt(r.query("page"));
        int size = r.query("pageSize") == null ? Math.max(all.size(), 1) : Integer.parseInt(r.query("pageSize"));
        JsonArray items = new JsonArray();
        long from = (long) page * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) items.add(all.get((int) i));
        JsonObject info = new JsonObject();
        info.addProperty("page", page);
        info.addProperty("prev_page", page > 0 ? page - 1 : null);
        info.addProperty("next_page", from + size < all.size() ? page + 1 : null);
        JsonObject o = new JsonObject();
        o.add("page_info", info);
        o.add("devices", items);
        return o;
    }
}
