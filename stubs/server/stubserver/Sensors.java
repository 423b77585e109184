/*
 * Stand-in for the sensors websocket (wss://sensors.example/ws/mobile/{device}/?JWT=token) and the
 * provider stories (https://stories-backend.example). On connect the socket sends the sensor's
 * SensorState; a {"method": "set_state", "data": {"id", "action"}} message sets its state and
 * sends the new SensorState back. Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class Sensors {

    private Sensors() { }

    static void register(StubServers s) {
        s.host("sensors.example").on("GET", "/ws/mobile/{device}/", r -> {
            String jwt = r.query("JWT");
            JsonObject account = jwt == null ? null : s.accountByToken(jwt);
            if (account == null) return noToken();
            JsonObject sensor = s.find("sensors", "id", r.p("device"));
            if (sensor == null || !sensor.get("login").equals(account.get("login"))) return error(404, "Датчик не найден");
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, Response response) {
                    socket.send(state(s, sensor));
                }

                @Override
                public void onMessage(WebSocket socket, String text) {
                    JsonObject m = JsonParser.parseString(text).getAsJsonObject();
                    if (!"set_state".equals(m.get("method").getAsString())) return;
                    JsonObject d = m.getAsJsonObject("data");
                    synchronized (s) {
                        sensor.add("state", d.has("action") ? d.get("action") : d.get("state"));
                        s.list("sensor_switches").add(d.deepCopy());
                    }
                    socket.send(state(s, sensor));
                }
            });
        });

        s.host("stories-backend.example").on("GET", "/stories/user/api/v0/stories", r ->
                r.account() == null ? noToken() : ok(s.list("stories")));
    }

    private static String state(StubServers s, JsonObject sensor) {
        synchronized (s) {
            JsonObject o = sensor.deepCopy();
            o.remove("login");
            return o.toString();
        }
    }
}
