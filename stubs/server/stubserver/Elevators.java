/*
 * Stand-in for the elevator calls of SkudManager.ElevatorClass on the gateway (smarthome.example):
 * the account's elevators with their floors and settings, a call to a floor (kept in
 * "elevator_calls") and the settings (title, calling floor, user's floor by number).
 * Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class Elevators {

    private Elevators() { }

    static void register(StubServers s) {
        s.host("smarthome.example")
                .on("GET", "/api/v4/elevators/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("elevators"))
                        if (e.getAsJsonObject().getAsJsonArray("accounts").contains(account.get("login")))
                            out.add(dto(e.getAsJsonObject()));
                    return ok(Gateway.wrap(out));
                })
                // body: floor_id (the id of one of the elevator's floors)
                .on("POST", "/api/v4/elevators/{elevator_id}/call/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject elevator = owned(s, account, r.p("elevator_id"));
                    if (elevator == null) return error(404, "Лифт не найден");
                    JsonObject floor = floorBy(elevator, "id", r.field("floor_id"));
                    if (floor == null) return error(400, "Этаж не найден");
                    JsonObject rec = new JsonObject();
                    rec.add("elevator", elevator.get("id"));
                    rec.add("floor_id", floor.get("id"));
                    rec.add("floor", floor.get("floor"));
                    rec.add("login", account.get("login"));
                    rec.addProperty("at", System.currentTimeMillis() / 1000);
                    s.list("elevator_calls").add(rec);
                    JsonObject o = new JsonObject();
                    o.addProperty("result", true);
                    return ok(Gateway.wrap(o));
                })
                // body: title, target_floor, user_floor (floor numbers); answer: the elevator
                .on("PATCH", "/api/v4/elevators/{elevator_id}/settings/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject elevator = owned(s, account, r.p("elevator_id"));
                    if (elevator == null) return error(404, "Лифт не найден");
                    if (!elevator.has("settings") || elevator.get("settings").isJsonNull()) elevator.add("settings", new JsonObject());
                    JsonObject settings = elevator.getAsJsonObject("settings");
                    if (r.field("title") != null) settings.addProperty("title", r.field("title"));
                    if (r.field("target_floor") != null) {
                        JsonObject floor = floorBy(elevator, "floor", r.field("target_floor"));
                        if (floor == null) return error(400, "Этаж не найден");
                        settings.add("target_floor", floor);
                    }
                    String userFloor = r.field("user_floor");
                    if (userFloor != null) {
                        int n = Integer.parseInt(userFloor);
                        if (n < elevator.get("min_floor").getAsInt() || n > elevator.get("max_floor").getAsInt())
                            return error(400, "Этаж вне диапазона");
                        JsonObject floor = floorBy(elevator, "floor", userFloor);
                        if (floor == null) {
                            floor = new JsonObject();
                            floor.addProperty("id", n);
                            floor.addProperty("title", userFloor);
                            floor.addProperty("floor", n);
                        }
                        settings.add("user_floor", floor);
                    }
                    return ok(Gateway.wrap(dto(elevator)));
                });
    }

    private static JsonObject owned(StubServers s, JsonObject account, String id) {
        JsonObject e = id == null ? null : s.find("elevators", "id", id);
        return e != null && e.getAsJsonArray("accounts").contains(account.get("login")) ? e : null;
    }

    private static JsonObject floorBy(JsonObject elevator, String field, String value) {
        if (value == null) return null;
        for (JsonElement f : elevator.getAsJsonArray("floors"))
            if (f.getAsJsonObject().get(field).getAsString().equals(value)) return f.getAsJsonObject();
        return null;
    }

    private static JsonObject dto(JsonObject elevator) {
        JsonObject o = elevator.deepCopy();
        o.remove("accounts");
        return o;
    }
}
