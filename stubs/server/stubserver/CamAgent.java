/*
 * Stand-in for the camera agent (CamAgentApi, api/v0/camera_agent/ of https://smarthome.example/):
 * the catalog of camera models, tariffs, the customer type and customers by INN with the e-mail
 * code, the Wi-Fi QR picture, the user's cameras and personal intercoms (create, wait until online,
 * remove, change tariff), the payment link and invoice (a link is never paid by itself), provider
 * search by address, applications, and adding an intercom by a call to the flat's handset and the
 * code said in it. Seed keys start with "camagent_". Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class CamAgent {

    private static final String BASE = "/api/v0/camera_agent/";

    private CamAgent() { }

    static void register(StubServers s) {
        s.host("smarthome.example")
                .on("GET", BASE + "catalog/", r -> {
                    if (r.account() == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("camagent_catalog"))
                        if (e.getAsJsonObject().get("type").getAsString().equals(r.query("type"))) out.add(e);
                    return ok(out);
                })
                // {"ssid", "password", "model"}: a PNG QR of {"s": ssid, "p": password}
                .on("POST", BASE + "wifi_qr/", r -> {
                    if (r.account() == null) return noToken();
                    JsonObject message = new JsonObject();
                    message.addProperty("s", r.field("ssid"));
                    message.addProperty("p", r.field("password"));
                    return qrPng(message.toString());
                })
                .on("GET", BASE + "devices/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("camagent_devices")) {
                        JsonObject d = e.getAsJsonObject();
                        if (owns(account, d) && (r.query("type") == null || d.get("type").getAsString().equals(r.query("type"))))
                            out.add(d);
                    }
                    return ok(out);
                })
                // a Device: a camera is created from its MAC address (12 hex digits), else 404
                .on("POST", BASE + "devices/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject d = r.json();
                    String mac = d.has("mac") ? d.get("mac").getAsString().replaceAll("[^0-9A-Fa-f]", "") : "";
                    if (mac.length() != 12) return error(404, "Device not found");
                    int id = s.list("camagent_devices").size() + 1001;
                    d.addProperty("number", "CA-" + id);
                    d.addProperty("serial_number", "SN" + id);
                    d.addProperty("owner", account.get("login").getAsString());
                    d.addProperty("online_checks", 0);
                    s.list("camagent_devices").add(d);
                    if ("CAMERA".equals(d.has("type") ? d.get("type").getAsString() : null)) s.list("cameras").add(camsCamera(d));
                    return ok(d);
                })
                // 202 while the camera is still connecting (the first check), then it is online
                .on("GET", BASE + "devices/{number}/wifi_check/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject d = s.find("camagent_devices", "number", r.p("number"));
                    if (d == null || !owns(account, d)) return error(404, "Device not found");
                    int checks = d.has("online_checks") ? d.get("online_checks").getAsInt() : 1;
                    d.addProperty("online_checks", checks + 1);
                    if (checks == 0) return StubServers.json(202, new JsonObject());
                    d.addProperty("isWifiConnected", true);
                    JsonObject body = new JsonObject();
                    body.addProperty("success", true);
                    return ok(body);
                })
                .on("DELETE", BASE + "devices/{number}/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    for (Iterator<JsonElement> it = s.list("camagent_devices").iterator(); it.hasNext(); ) {
                        JsonObject d = it.next().getAsJsonObject();
                        if (d.get("number").getAsString().equals(r.p("number")) && owns(account, d)) {
                            it.remove();
                            s.list("cameras").remove(s.find("cameras", "number", r.p("number")));
                            return ok(new JsonObject());
                        }
                    }
                    return error(404, "Device not found");
                })
                .on("GET", BASE + "tariffs/", r -> {
                    if (r.account() == null) return noToken();
                    return ok(s.list("INTERCOM".equals(r.query("type")) ? "camagent_intercom_tariffs" : "camagent_tariffs"));
                })
                // {"type", "tariff_id"} for a camera, a TariffIntercom with "type" for an intercom
                .on("POST", BASE + "devices/{number}/tariff/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject d = s.find("camagent_devices", "number", r.p("number"));
                    if (d == null || !owns(account, d)) return error(404, "Device not found");
                    if ("INTERCOM".equals(r.field("type"))) {
                        JsonObject tariff = r.json().deepCopy();
                        tariff.remove("type");
                        d.add("tariffIntercom", tariff);
                    } else {
                        JsonObject tariff = s.find("camagent_tariffs", "id", r.field("tariff_id"));
                        if (tariff == null) return error(400, "Unknown tariff");
                        d.add("tariffCamera", tariff);
                    }
                    return ok(new JsonObject());
                })
                .on("GET", BASE + "customers/type/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject types = s.data.getAsJsonObject("camagent_customer_types");
                    String login = account.get("login").getAsString();
                    JsonObject body = new JsonObject();
                    body.addProperty("type", types != null && types.has(login) ? types.get(login).getAsString() : "INDIVIDUAL");
                    return ok(body);
                })
                .on("GET", BASE + "customers/inn/", r -> {
                    if (r.account() == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("camagent_customers"))
                        if (e.getAsJsonObject().get("inn").getAsString().equals(r.query("inn"))) out.add(e);
                    return ok(out);
                })
                .on("POST", BASE + "customers/request/", r -> record(s, r, "camagent_customer_requests"))
                .on("POST", BASE + "customers/email/", r -> record(s, r, "camagent_email_requests"))
                .on("POST", BASE + "customers/email/confirm/", r -> {
                    if (r.account() == null) return noToken();
                    if (!s.data.get("camagent_email_code").getAsString().equals(r.field("code")))
                        return error(400, "Wrong code");
                    return record(s, r, "camagent_confirmed_customers");
                })
                // the account's contract with its balance and payment link; nothing here pays it
                .on("GET", BASE + "payment/link/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject billing = s.find("camagent_billing", "contract_id", account.get("contract_id"));
                    return billing == null ? error(404, "No contract") : ok(billing);
                })
                .on("POST", BASE + "payment/invoice/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    s.list("camagent_invoices").add(account.get("login"));
                    JsonObject body = new JsonObject();
                    body.addProperty("message", "Invoice sent");
                    return ok(body);
                })
                .on("GET", BASE + "providers/search/", r -> {
                    if (r.account() == null) return noToken();
                    String address = r.query("address") == null ? "" : r.query("address").toLowerCase();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("camagent_houses"))
                        if (!address.isBlank() && e.getAsJsonObject().get("house_view").getAsString().toLowerCase().contains(address))
                            out.add(e);
                    return out.isEmpty() ? error(404, "Address not found") : ok(out);
                })
                .on("POST", BASE + "tickets/", r -> {
                    if (r.account() == null) return noToken();
                    JsonObject ticket = r.json();
                    ticket.addProperty("id", s.nextId("camagent_tickets"));
                    ticket.add("login", r.account().get("login"));
                    s.list("camagent_tickets").add(ticket);
                    JsonObject body = new JsonObject();
                    body.addProperty("status", "created");
                    return ok(body);
                })
                .on("GET", BASE + "handset/availability/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject handset = s.data.getAsJsonObject("camagent_handset");
                    JsonObject body = new JsonObject();
                    body.addProperty("can_register", !restricted(handset, r.query("flat")));
                    body.addProperty("available_requests", handset.get("available_requests").getAsInt());
                    body.add("retry_in_seconds", null);
                    return ok(body);
                })
                // {"house_id", "flat"}: the stand-in "calls" the handset; 403 restricted, 429 no calls left
                .on("POST", BASE + "handset/call/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject handset = s.data.getAsJsonObject("camagent_handset");
                    if (restricted(handset, r.field("flat"))) return error(403, "Restricted");
                    int left = handset.get("available_requests").getAsInt();
                    if (left <= 0) return error(429, "Too many requests");
                    handset.addProperty("available_requests", left - 1);
                    JsonObject call = new JsonObject();
                    call.addProperty("login", account.get("login").getAsString());
                    call.addProperty("house_id", r.field("house_id"));
                    call.addProperty("flat", r.field("flat"));
                    s.list("camagent_handset_calls").add(call);
                    return ok(new JsonObject());
                })
                // {"code"}: the code said in the call adds the flat's intercom; a wrong one is 403
                .on("POST", BASE + "handset/verify/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject handset = s.data.getAsJsonObject("camagent_handset");
                    JsonObject call = null;
                    for (JsonElement e : s.list("camagent_handset_calls"))
                        if (e.getAsJsonObject().get("login").getAsString().equals(account.get("login").getAsString()))
                            call = e.getAsJsonObject();
                    if (call == null || !handset.get("code").getAsString().equals(r.field("code")))
                        return error(403, "Wrong code");
                    JsonObject intercom = new JsonObject();
                    int id = s.list("camagent_devices").size() + 2001;
                    intercom.addProperty("number", "IN-" + id);
                    intercom.addProperty("name", "Intercom, flat " + call.get("flat").getAsString());
                    intercom.addProperty("type", "INTERCOM");
                    intercom.addProperty("address", "house " + call.get("house_id").getAsString() + ", flat " + call.get("flat").getAsString());
                    intercom.addProperty("owner", account.get("login").getAsString());
                    s.list("camagent_devices").add(intercom);
                    return ok(new JsonObject());
                });
    }

    /** The camera as the cams server then holds it (its "cameras"): the owner's, with the time zone and tariff it was made with. */
    private static JsonObject camsCamera(JsonObject d) {
        String number = d.get("number").getAsString();
        JsonObject c = new JsonObject();
        c.addProperty("number", number);
        JsonArray accounts = new JsonArray();
        accounts.add(d.get("owner"));
        c.add("accounts", accounts);
        c.add("owner", d.get("owner"));
        c.add("address", text(d, "address") ? d.get("address") : new com.google.gson.JsonPrimitive(""));
        c.add("title", text(d, "name") ? d.get("name") : d.get("number"));
        c.add("timezone", d.get("timeZone"));
        c.addProperty("is_public", false);
        JsonObject server = new JsonObject();
        server.addProperty("domain", "{host:cams.example}");
        server.addProperty("screenshot_domain", "{host:cams.example}");
        c.add("server", server);
        JsonObject plan = d.has("tariffCamera") ? d.getAsJsonObject("tariffCamera") : new JsonObject();
        JsonObject tariff = new JsonObject();
        tariff.add("name", plan.get("name"));
        int hours = plan.has("dvr_hours") ? plan.get("dvr_hours").getAsInt() : 0;
        tariff.addProperty("dvr_size", hours / 24);
        tariff.addProperty("dvr_hours", hours);
        c.add("tariff", tariff);
        c.addProperty("token_l", "live-" + number);
        c.addProperty("token_r", "arch-" + number);
        c.addProperty("token_d", "down-" + number);
        c.addProperty("permission", 10);
        c.addProperty("is_fav", false);
        c.addProperty("marker_id", -1);
        c.addProperty("streams_count", 1);
        c.add("records", new JsonArray());
        JsonObject setup = new JsonObject();
        setup.add("timezone", d.get("timeZone"));
        setup.addProperty("status", "ready");
        c.add("setup", setup);
        return c;
    }

    private static boolean text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive();
    }

    private static boolean owns(JsonObject account, JsonObject device) {
        return device.has("owner") && device.get("owner").getAsString().equals(account.get("login").getAsString());
    }

    private static boolean restricted(JsonObject handset, String flat) {
        for (JsonElement e : handset.getAsJsonArray("restricted_flats"))
            if (e.getAsString().equals(flat)) return true;
        return false;
    }

    private static MockResponse record(StubServers s, StubServers.Req r, String key) {
        JsonObject account = r.account();
        if (account == null) return noToken();
        JsonObject entry = r.json().deepCopy();
        entry.add("login", account.get("login"));
        s.list(key).add(entry);
        return ok(new JsonObject());
    }

    private static MockResponse qrPng(String message) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(message, BarcodeFormat.QR_CODE, 256, 256);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++)
            for (int y = 0; y < matrix.getHeight(); y++)
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(out.toByteArray()));
    }
}
