/*
 * Stand-in for the partners promotions service (NetworkClientPartners, https://my.provider.example/):
 * whether the main screen's partners banner has a button in a city (seed "partner_promotions", one
 * per city_id, with its button), and the partners page the banner opens (a plain page). Part of
 * StubServers.
 */
package stubserver;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.StubServers.ok;

final class Partners {

    private Partners() { }

    static void register(StubServers s) {
        s.host("my.provider.example")
                .on("GET", "/api/v0/partners/available/", r -> {
                    JsonObject promotion = s.find("partner_promotions", "city_id", r.query("city_id"));
                    JsonObject detail = new JsonObject();
                    if (promotion != null) detail.add("button", promotion.get("button"));
                    JsonObject body = new JsonObject();
                    body.add("detail", detail);
                    body.addProperty("status", "ok");
                    return ok(body);
                })
                .on("GET", "/partners", r -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<!doctype html><html><head><title>Partners</title></head><body><h1>Partners</h1></body></html>"));
    }
}
