/*
 * Stand-in for the telemetry calls of the smart-home server (https://smarthome.example): meters and their
 * readings, correction requests, resources, the user's addresses, telemetry rights, sensors; and the Elehant
 * meter model look-ups (by QR payload or by raw BLE readings). Meters, readings, corrections and addresses
 * are kept per login in the data (tlm_meters, tlm_readings, tlm_corrections, tlm_addresses); a meter's reading
 * is the one the app sent (for a new meter, that of the raw advertisements sent with it), dated when it came.
 * Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.StubServers.error;
import static stubserver.StubServers.json;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class Telemetry {

    private Telemetry() { }

    static void register(StubServers s) {
        s.host("smarthome.example")
                .on("GET", "/api/tlm/meters/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonObject m : s.owned("tlm_meters", account)) out.add(meter(m));
                    return ok(out);
                })
                .on("GET", "/api/tlm/meters/{id}/detail/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject m = ownOne(s, "tlm_meters", account, r.p("id"));
                    if (m == null) return error(404, "Счётчик не найден");
                    // One value per step of the period (hour, day, month or year number), from the meter's
                    // seeded consumption; "period" 1 asks for hours.
                    JsonObject detail = new JsonObject();
                    detail.add("zabbix_field", m.getAsJsonArray("readOutModelList").get(0).getAsJsonObject().get("zabbix_field"));
                    JsonObject values = new JsonObject();
                    JsonArray steps = m.getAsJsonArray("consumption");
                    for (int i = 0; i < 40; i++) values.addProperty(String.valueOf(i), steps.get(i % steps.size()).getAsDouble());
                    detail.add("values", values);
                    return ok(detail);
                })
                .on("POST", "/api/tlm/meters/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray meters = r.json().getAsJsonArray("meters");
                    if (meters == null || meters.isEmpty()) return error(400, "Нет счётчиков");
                    JsonObject added = null;
                    for (JsonElement e : meters) {
                        JsonObject in = e.getAsJsonObject();
                        synchronized (s) {
                            JsonObject m = newMeter(s, account, in);
                            s.list("tlm_meters").add(m);
                            added = m;
                        }
                    }
                    JsonObject dto = new JsonObject();
                    dto.add("id", added.get("id"));
                    dto.add("address_id", added.get("address_id"));
                    dto.add("model_id", added.getAsJsonObject("model").get("id"));
                    dto.add("resource_id", added.get("resource_id"));
                    dto.add("number", added.get("number"));
                    dto.addProperty("date_installation", epochSeconds(added.get("date_installation")));
                    dto.addProperty("date_next_colibration", epochSeconds(added.get("date_next_colibration")));
                    return json(201, dto);
                })
                .on("POST", "/api/tlm/meters/readings/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray raws = r.json().getAsJsonArray("raws");
                    if (raws == null || raws.isEmpty()) return error(400, "Нет показаний");
                    for (JsonElement raw : raws) record(s, account, null, raw.getAsJsonObject());
                    return sent(raws.size());
                })
                .on("POST", "/api/tlm/meter/parse_qr/", r -> {
                    if (r.account() == null) return noToken();
                    String data = r.field("data");
                    // An Elehant QR carries the serial number after "SN:" (e.g. "ELEHANT;SVT15;SN:0012345").
                    String number = data == null ? null : after(data, "SN:");
                    if (number == null) return error(400, "QR-код не распознан");
                    return suggestions(s, number);
                })
                .on("POST", "/api/tlm/models/search/", r -> {
                    if (r.account() == null) return noToken();
                    JsonObject raw = r.json().getAsJsonObject("raw");
                    if (raw == null || !raw.has("data")) return error(400, "Нет данных");
                    return suggestions(s, serialFromRaw(raw.get("data").getAsString()));
                })
                .on("DELETE", "/api/tlm/meters/{id}/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject m = ownOne(s, "tlm_meters", account, r.p("id"));
                    if (m == null) return error(404, "Счётчик не найден");
                    synchronized (s) {
                        s.list("tlm_meters").remove(m);
                    }
                    return new MockResponse().setResponseCode(204);
                })
                .on("POST", "/api/tlm/meters/{id}/readings/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject m = ownOne(s, "tlm_meters", account, r.p("id"));
                    if (m == null) return error(404, "Счётчик не найден");
                    if (!r.json().has("values")) return error(400, "Нет показаний");
                    record(s, account, m, r.json());
                    return sent(1);
                })
                .on("POST", "/api/v1/adjustment-of-readings/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    // Multipart: serial_number and readings parts, then the photos.
                    String body = r.body();
                    JsonObject c = new JsonObject();
                    c.add("login", account.get("login"));
                    c.addProperty("serial_number", part(body, "serial_number"));
                    c.addProperty("readings", part(body, "readings"));
                    c.addProperty("images", Math.max(0, body.split("filename=").length - 1));
                    if (c.get("serial_number").isJsonNull() || c.get("readings").isJsonNull()) return error(400, "Не заполнены поля");
                    synchronized (s) {
                        s.list("tlm_corrections").add(c);
                    }
                    return ok(new JsonObject());
                })
                .on("GET", "/api/tlm/resources/", r -> {
                    if (r.account() == null) return noToken();
                    JsonObject o = new JsonObject();
                    o.add("resources", s.list("tlm_resources"));
                    return ok(o);
                })
                .on("PATCH", "/api/tlm/meters/{id}/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject m = ownOne(s, "tlm_meters", account, r.p("id"));
                    if (m == null) return error(404, "Счётчик не найден");
                    JsonObject in = r.json();
                    synchronized (s) {
                        if (in.has("description") && !in.get("description").isJsonNull()) m.add("description", in.get("description"));
                        if (in.has("resource_id") && !in.get("resource_id").isJsonNull()) {
                            JsonObject res = s.find("tlm_resources", "id", in.get("resource_id").getAsInt());
                            if (res == null) return error(400, "Нет такого ресурса");
                            m.add("resource_id", res.get("id"));
                            meterType(m, res);
                        }
                        if (in.has("location_id") && !in.get("location_id").isJsonNull()) {
                            JsonObject a = ownOne(s, "tlm_addresses", account, in.get("location_id").getAsString());
                            if (a == null) return error(400, "Нет такого адреса");
                            m.add("address_id", a.get("id"));
                            m.add("loc", a.get("value"));
                        }
                    }
                    return ok(meter(m));
                })
                .on("POST", "/api/tlm/user/addresses/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    String text = r.field("address_str", "address");
                    if (text == null || text.isBlank()) return error(400, "Адрес не указан");
                    JsonObject a = new JsonObject();
                    synchronized (s) {
                        a.addProperty("id", s.nextId("tlm_addresses"));
                        a.add("login", account.get("login"));
                        a.addProperty("value", text);
                        a.addProperty("fias_id", r.field("address_id"));
                        s.list("tlm_addresses").add(a);
                    }
                    JsonObject dto = new JsonObject();
                    dto.addProperty("address_id", a.get("id").getAsString());
                    dto.addProperty("address", r.field("address"));
                    dto.addProperty("address_str", text);
                    return json(201, dto);
                })
                .on("GET", "/api/tlm/user/addresses/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonObject a : s.owned("tlm_addresses", account)) {
                        JsonObject dto = a.deepCopy();
                        dto.remove("login");
                        out.add(dto);
                    }
                    JsonObject o = new JsonObject();
                    o.add("addresses", out);
                    return ok(o);
                })
                .on("GET", "/api/v0/permissions/telemetry/", r -> r.account() == null ? noToken() : ok(s.list("tlm_rights")))
                .on("GET", "/api/tlm/sensors/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonObject sensor : s.owned("sensors", account)) out.add(sensorModel(sensor, account));
                    JsonObject o = new JsonObject();
                    o.add("sensors", out);
                    return ok(o);
                })
                .on("PATCH", "/api/tlm/sensors/{id}/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject sensor = ownOne(s, "sensors", account, r.p("id"));
                    if (sensor == null) return error(404, "Датчик не найден");
                    String title = r.field("title", "name");
                    if (title == null || title.isBlank()) return error(400, "Название не указано");
                    synchronized (s) {
                        sensor.addProperty("title", title);
                    }
                    return ok(sensorModel(sensor, account));
                });
    }


    private static JsonObject ownOne(StubServers s, String key, JsonObject account, String id) {
        for (JsonObject o : s.owned(key, account)) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    /** The meter as the app's TelemetryDeviceModel reads it (the stand-in's own fields left out). */
    private static JsonObject meter(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("login");
        o.remove("consumption");
        return o;
    }

    private static JsonObject newMeter(StubServers s, JsonObject account, JsonObject in) {
        int id = s.nextId("tlm_meters");
        JsonObject model = s.find("tlm_models", "id", in.get("model_id").getAsInt());
        JsonObject resource = s.find("tlm_resources", "id", in.get("resource_id").getAsInt());
        JsonObject address = ownOne(s, "tlm_addresses", account, in.get("address_id").getAsString());
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.add("login", account.get("login"));
        JsonObject type = new JsonObject();
        type.addProperty("order", 0);
        m.add("type", type);
        if (resource != null) meterType(m, resource);
        JsonObject mm = new JsonObject();
        mm.addProperty("id", model == null ? in.get("model_id").getAsInt() : model.get("id").getAsInt());
        mm.addProperty("uuid", "model-" + mm.get("id").getAsInt());
        mm.add("name", model == null ? null : model.get("name"));
        mm.addProperty("type", "3");
        m.add("model", mm);
        m.add("number", in.get("number"));
        // installed today, to be checked in six years; named after its resource until the user renames it
        java.time.LocalDate today = java.time.LocalDate.now();
        m.addProperty("date_installation", today.toString());
        m.addProperty("date_next_colibration", today.plusYears(6).toString());
        m.add("description", resource == null ? mm.get("name") : resource.get("title"));
        m.addProperty("is_editable", true);
        m.add("address_id", in.get("address_id"));
        m.add("resource_id", in.get("resource_id"));
        m.add("loc", address == null ? null : address.get("value"));
        JsonArray readOut = new JsonArray();
        JsonObject field = new JsonObject();
        field.addProperty("id", 1);
        field.addProperty("unit_string", "м³");
        field.addProperty("name", "v");
        field.addProperty("key", "v");
        JsonObject first = new JsonObject();
        first.addProperty("id", id * 10);
        first.add("zabbix_field", field);
        // the first reading is what the adverts sent with it held (the sum of its tariffs), taken now
        first.addProperty("value", readingOfRaws(in.getAsJsonArray("raws")));
        first.addProperty("date_created", StubServers.now());
        first.addProperty("meter", id);
        readOut.add(first);
        m.add("readOutModelList", readOut);
        JsonArray consumption = new JsonArray();
        consumption.add(0.0);
        m.add("consumption", consumption);
        JsonArray raws = in.getAsJsonArray("raws");
        if (raws != null) for (JsonElement raw : raws) record(s, account, m, raw.getAsJsonObject());
        return m;
    }

    /** The meter's type as the app reads it (its id picks the card: 4 cold water, 5 hot water, 6 heating) from its resource. */
    private static void meterType(JsonObject meter, JsonObject resource) {
        JsonObject type = meter.getAsJsonObject("type");
        type.add("id", resource.get("meter_type"));
        type.add("type", resource.get("meter_type"));
        type.add("verbose_name", resource.get("short_title"));
        type.add("long_name", resource.get("title"));
    }

    private static long epochSeconds(JsonElement date) {
        return java.time.LocalDate.parse(date.getAsString()).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
    }

    /** Keeps a reading sent for a meter (or raw BLE readings with no meter). */
    private static void record(StubServers s, JsonObject account, JsonObject meter, JsonObject payload) {
        synchronized (s) {
            JsonObject o = new JsonObject();
            o.add("login", account.get("login"));
            if (meter != null) o.add("meter", meter.get("id"));
            o.add("payload", payload.deepCopy());
            s.list("tlm_readings").add(o);
            if (meter != null && payload.has("values")) {
                JsonObject sum = meter.getAsJsonArray("readOutModelList").get(0).getAsJsonObject();
                sum.add("value", payload.getAsJsonObject("values").get("v"));
                sum.addProperty("date_created", StubServers.now());
            }
        }
    }

    private static MockResponse sent(int count) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("tasks", new JsonArray());
        o.addProperty("message", "Показания приняты: " + count);
        return ok(o);
    }

    private static MockResponse suggestions(StubServers s, String number) {
        JsonArray models = new JsonArray();
        for (JsonElement e : s.list("tlm_models")) {
            JsonObject md = new JsonObject();
            JsonObject model = e.getAsJsonObject().deepCopy();
            md.add("model", model);
            JsonObject info = new JsonObject();
            info.addProperty("number", number);
            info.addProperty("date_installation", System.currentTimeMillis() / 1000.0);
            md.add("meter", info);
            md.add("resources", s.list("tlm_resources"));
            models.add(md);
        }
        JsonObject o = new JsonObject();
        o.add("models", models);
        return ok(o);
    }

    /** The serial number of an Elehant advertisement (hex, 3 little-endian bytes after the 9-byte header). */
    static String serialFromRaw(String hex) {
        // The raw the app sends has the "14FF" prefix (length, manufacturer tag) taken off.
        int offset = (1 + 3 + 3 + 1 + 1 + 1) * 2 - 4;
        if (hex.length() < offset + 6) return "0";
        return String.valueOf(littleEndian(hex, offset, 3));
    }

    /** The little-endian number of the bytes bytes at offset (in hex digits) of hex. */
    private static long littleEndian(String hex, int offset, int bytes) {
        long value = 0;
        for (int i = bytes - 1; i >= 0; i--) value = value * 256 + Integer.parseInt(hex.substring(offset + i * 2, offset + i * 2 + 2), 16);
        return value;
    }

    /**
     * The meter reading (m³) of raw Elehant advertisements (hex, "14FF" taken off): 4 little-endian bytes
     * after the serial, in 1/10000 m³; one tariff a device model byte, the tariffs summed.
     */
    static double readingOfRaws(JsonArray raws) {
        java.util.Map<String, Long> tariffs = new java.util.LinkedHashMap<>();
        if (raws != null) for (JsonElement e : raws) {
            String hex = e.getAsJsonObject().get("data").getAsString();
            int model = (1 + 3 + 3 + 1 + 1) * 2 - 4, reading = (1 + 3 + 3 + 1 + 1 + 1 + 3) * 2 - 4;
            if (hex.length() < reading + 8) continue;
            tariffs.put(hex.substring(model, model + 2), littleEndian(hex, reading, 4));
        }
        long sum = 0;
        for (long v : tariffs.values()) sum += v;
        return sum / 10000.0;
    }

    private static JsonObject sensorModel(JsonObject sensor, JsonObject account) {
        JsonObject o = new JsonObject();
        o.add("id", sensor.get("id"));
        o.add("title", sensor.get("title"));
        o.add("device_link", sensor.get("type"));
        JsonArray objects = account.getAsJsonArray("objects");
        o.add("c_obj", objects == null || objects.isEmpty() ? null : objects.get(0).getAsJsonObject().get("id"));
        o.add("string_view", sensor.get("location"));
        return o;
    }

    private static String after(String text, String marker) {
        int i = text.indexOf(marker);
        if (i < 0) return null;
        String rest = text.substring(i + marker.length());
        int end = rest.indexOf(';');
        return end < 0 ? rest : rest.substring(0, end);
    }

    /** The value of a multipart form part named name, or null. */
    private static String part(String body, String name) {
        int i = body.indexOf("name=\"" + name + "\"");
        if (i < 0) return null;
        int start = body.indexOf("\r\n\r\n", i);
        if (start < 0) return null;
        int end = body.indexOf("\r\n--", start + 4);
        return end < 0 ? null : body.substring(start + 4, end);
    }
}
