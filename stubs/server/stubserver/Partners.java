/*
 * Stand-in for the partners promotions service (NetworkClientPartners, https://my.provider.example/):
 * whether the main screen's partners banner has a button in a city. The seed offers none, so the
 * banner stays hidden. Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServers.ok;

final class Partners {

    private Partners() { }

    static void register(StubServers s) {
        s.host("my.provider.example")
                .on("GET", "/api/v0/partners/available/", r -> {
                    JsonObject body = new JsonObject();
                    body.add("detail", new JsonObject());
                    body.addProperty("status", "ok");
                    return ok(body);
                });
    }
}
