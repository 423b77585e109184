/*
 * Stand-in for the rest of SkudManager's calls on the gateway (smarthome.example) that the intercom
 * screens make: guest share links and the guests they made, face photos for entry by face,
 * the intercom ids of the contract and key auto-collection, the account's applications by address
 * (the connection tickets it left with the camera agent). Part of StubServers. State:
 * "share_tokens", "guests", "photos" (a photo sent from the phone keeps its picture, served at its url; a new
 * photo is dated when it is made), "key_auto_collect"; collecting keys on an intercom adds the key the user
 * then touches to the reader to "keys".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class IntercomShares {

    private IntercomShares() { }

    static void register(StubServers s) {
        s.host("smarthome.example")
                // body: contract_object_id (the intercom); answer data.url, the link a guest opens
                .on("POST", "/api/v4/token/guest_token/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject intercom = Intercoms.owned(s, account, r.field("contract_object_id"));
                    if (intercom == null) return error(404, "Домофон не найден");
                    String token = "share" + (s.list("share_tokens").size() + 1) + Long.toHexString(System.nanoTime());
                    JsonObject share = new JsonObject();
                    share.addProperty("token", token);
                    share.add("login", account.get("login"));
                    share.add("intercom", intercom.get("id"));
                    s.list("share_tokens").add(share);
                    JsonObject d = new JsonObject();
                    d.addProperty("token", token);
                    d.addProperty("url", "https://share.provider.example/?token=" + token);
                    return ok(Gateway.wrap(d));
                })
                // the guests of the account's links (SkudShareGuestModel)
                .on("POST", "/api/v4/token/list/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("guests"))
                        if (e.getAsJsonObject().get("owner").equals(account.get("login"))) out.add(guest(e.getAsJsonObject()));
                    return ok(Gateway.wrap(out));
                })
                // body: contract_object_id (the guest's id)
                .on("POST", "/api/v4/token/delete/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject g = s.find("guests", "id", r.field("contract_object_id"));
                    if (g == null || !g.get("owner").equals(account.get("login"))) return error(404, "Гость не найден");
                    s.list("guests").remove(g);
                    for (JsonElement e : s.list("intercoms")) {
                        JsonObject i = e.getAsJsonObject();
                        if (i.get("shared").getAsBoolean() && i.get("id").equals(g.get("intercom")))
                            i.getAsJsonArray("accounts").remove(g.get("login"));
                    }
                    return ok(Gateway.wrap(new JsonObject()));
                })
                // body: token of a share link; the account gets the intercom as a shared one
                .on("POST", "/api/v4/token/shared_device/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject share = s.find("share_tokens", "token", r.field("token"));
                    if (share == null) return error(404, "Ссылка недействительна");
                    JsonObject intercom = s.find("intercoms", "id", share.get("intercom").getAsString());
                    JsonObject shared = null;
                    for (JsonElement e : s.list("intercoms")) {
                        JsonObject i = e.getAsJsonObject();
                        if (i.get("shared").getAsBoolean() && i.get("id").equals(intercom.get("id"))) shared = i;
                    }
                    if (shared == null) {
                        shared = intercom.deepCopy();
                        shared.addProperty("shared", true);
                        shared.add("accounts", new JsonArray());
                        s.list("intercoms").add(shared);
                    }
                    if (!shared.getAsJsonArray("accounts").contains(account.get("login")))
                        shared.getAsJsonArray("accounts").add(account.get("login"));
                    JsonObject g = new JsonObject();
                    g.addProperty("id", s.nextId("guests"));
                    g.add("owner", share.get("login"));
                    g.add("login", account.get("login"));
                    g.add("intercom", intercom.get("id"));
                    g.add("title", account.get("login"));
                    g.add("string_view", intercom.get("address"));
                    g.add("house_id", intercom.get("house_id"));
                    g.addProperty("date_created", "2026-12-01T10:00:00+03:00");
                    s.list("guests").add(g);
                    JsonObject device = shared.deepCopy();
                    device.remove("accounts");
                    JsonArray devices = new JsonArray();
                    devices.add(device);
                    JsonObject d = new JsonObject();
                    d.add("devices", devices);
                    return ok(Gateway.wrap(d));
                })
                // SkudRequestModel: id, address (the house and flat), phone (the house's provider)
                .on("POST", "/api/v4/token/get_tickets/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray tickets = new JsonArray();
                    for (JsonElement e : s.list("camagent_tickets")) {
                        JsonObject t = e.getAsJsonObject();
                        if (!account.get("login").equals(t.get("login"))) continue;
                        JsonObject house = s.find("camagent_houses", "house_id", t.get("house_id").getAsString());
                        JsonObject o = new JsonObject();
                        o.add("id", t.get("id"));
                        o.addProperty("address", (house == null ? "" : house.get("house_view").getAsString() + ", ") + "кв. " + t.get("flat").getAsString());
                        o.add("phone", house == null ? null : house.get("phone"));
                        tickets.add(o);
                    }
                    JsonObject d = new JsonObject();
                    d.add("tickets", tickets);
                    JsonObject o = Gateway.wrap(d);
                    o.addProperty("status", "ok");
                    return ok(o);
                })
                // the pictures of the photos (their url)
                .on("GET", "/media/photos/{file}", r -> {
                    JsonObject p = s.find("photos", "id", r.p("file").replace(".jpg", ""));
                    if (p == null) return error(404, "Not found.");
                    return p.has("picture") ? StubServers.picture(Base64.getDecoder().decode(p.get("picture").getAsString()), "image/jpeg") : StubServers.png();
                })
                .on("POST", "/api/v4/photo/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonObject e : s.owned("photos", account)) out.add(photo(e));
                    JsonObject o = new JsonObject();
                    o.add("results", out);
                    return ok(o);
                })
                // multipart "image": the picture is kept (served at the photo's url); the photo waits for the user's confirmation
                .on("POST", "/api/v4/photo/upload/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    byte[] picture = filePart(r, "image");
                    if (picture == null) return error(400, "Нет фото");
                    JsonObject p = newPhoto(s, account, "upload");
                    p.addProperty("picture", Base64.getEncoder().encodeToString(picture));
                    return ok(Gateway.wrap(photo(p)));
                })
                // body: camera_number of one of the account's intercoms
                .on("POST", "/api/v4/photo/take_photo/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject intercom = s.find("intercoms", "camera_number", r.field("camera_number"));
                    if (intercom == null || !intercom.getAsJsonArray("accounts").contains(account.get("login")))
                        return error(404, "Камера не найдена");
                    return ok(Gateway.wrap(photo(newPhoto(s, account, "camera " + r.field("camera_number")))));
                })
                .on("POST", "/api/v4/photo/{photo_id}/accept/", r -> {
                    JsonObject p = ownPhoto(s, r);
                    if (p == null) return r.account() == null ? noToken() : error(404, "Фото не найдено");
                    p.addProperty("status", "ready");
                    return ok(Gateway.wrap(photo(p)));
                })
                .on("POST", "/api/v4/photo/{photo_id}/delete/", r -> {
                    JsonObject p = ownPhoto(s, r);
                    if (p == null) return r.account() == null ? noToken() : error(404, "Фото не найдено");
                    s.list("photos").remove(p);
                    return ok(Gateway.wrap(new JsonObject()));
                })
                // the ids of the account's intercoms
                .on("POST", "/api/v4/contract/skud_id/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray ids = new JsonArray();
                    for (JsonElement e : Intercoms.intercoms(s, account, false)) ids.add(e.getAsJsonObject().get("id"));
                    JsonObject o = new JsonObject();
                    o.add("results", ids);
                    return ok(o);
                })
                // the next key touched to the reader is the account's: it is added to "keys" at once
                .on("POST", "/api/v4/key/skud/{skud_id}/auto_collect/enable/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject intercom = Intercoms.owned(s, account, r.p("skud_id"));
                    if (intercom == null) return error(404, "Домофон не найден");
                    int id = s.nextId("keys");
                    JsonObject key = new JsonObject();
                    key.addProperty("id", id);
                    key.add("login", account.get("login"));
                    key.addProperty("external_id", "K" + id);
                    key.addProperty("name", "Ключ " + id);
                    key.addProperty("create_date", System.currentTimeMillis() / 1000);
                    JsonArray devices = new JsonArray();
                    devices.add(intercom.get("id").getAsString());
                    key.add("devices", devices);
                    s.list("keys").add(key);
                    JsonObject rec = new JsonObject();
                    rec.add("login", account.get("login"));
                    rec.add("intercom", intercom.get("id"));
                    rec.addProperty("key", id);
                    s.list("key_auto_collect").add(rec);
                    return ok(Gateway.wrap(new JsonObject()));
                });
    }

    private static JsonObject newPhoto(StubServers s, JsonObject account, String source) {
        JsonObject p = new JsonObject();
        int id = s.nextId("photos");
        p.addProperty("id", id);
        p.add("login", account.get("login"));
        p.addProperty("url", s.origin("smarthome.example") + "/media/photos/" + id + ".jpg");
        p.addProperty("status", "awaiting_confirmation");
        p.addProperty("created_at", StubServers.now());
        p.addProperty("source", source);
        s.list("photos").add(p);
        return p;
    }

    private static JsonObject ownPhoto(StubServers s, StubServers.Req r) {
        JsonObject account = r.account();
        JsonObject p = account == null ? null : s.find("photos", "id", r.p("photo_id"));
        return p != null && p.get("login").equals(account.get("login")) ? p : null;
    }

    private static JsonObject photo(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("login");
        o.remove("source");
        o.remove("picture");
        return o;
    }

    /** The bytes of the multipart form file part named name, or null. */
    private static byte[] filePart(StubServers.Req r, String name) {
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String body = new String(r.bytes(), StandardCharsets.ISO_8859_1); // one char a byte
        int part = body.indexOf("name=\"" + name + "\"");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : body.indexOf(boundary, start);
        return end < 0 ? null : java.util.Arrays.copyOfRange(r.bytes(), start + 4, end);
    }

    private static JsonObject guest(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("owner");
        o.remove("login");
        o.remove("intercom");
        return o;
    }
}
