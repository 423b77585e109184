/*
 * Stand-in for the address suggestions service (skudmodule AddressRequestsApi,
 * https://address-api.example/): POST suggest/address with {"query"} answers the seed's addresses
 * whose full text contains every word of the query. Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static stubserver.StubServers.ok;

final class Addresses {

    private Addresses() { }

    static void register(StubServers s) {
        s.host("address-api.example")
                .on("POST", "/suggest/address", r -> {
                    String query = r.field("query");
                    JsonArray out = new JsonArray();
                    if (query == null) return ok(out);
                    String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
                    for (JsonElement e : s.list("address_suggestions")) {
                        JsonObject a = e.getAsJsonObject();
                        String value = a.get("value").getAsString().toLowerCase(Locale.ROOT);
                        boolean all = true;
                        for (String w : words) all &= value.contains(w);
                        if (all) out.add(a);
                    }
                    return ok(out);
                });
    }
}
