/*
 * Stand-in for https://api.example/: user agreements (check, accept). Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class ApiExample {

    private ApiExample() { }

    static void register(StubServers s) {
        s.host("api.example")
                // the agreements the account has not accepted yet (UserAgreementDto)
                .on("GET", "/api/v0/agreements/check/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("agreements")) {
                        JsonObject a = e.getAsJsonObject();
                        if (!a.getAsJsonArray("accepted_by").contains(account.get("login"))) {
                            JsonObject dto = a.deepCopy();
                            dto.remove("accepted_by");
                            out.add(dto);
                        }
                    }
                    return ok(out);
                })
                // UserAgreementsRequest: accepted_documents, denied_documents
                .on("POST", "/api/v0/agreements/accept/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray accepted = r.json().has("accepted_documents") ? r.json().getAsJsonArray("accepted_documents") : new JsonArray();
                    for (JsonElement id : accepted) {
                        JsonObject a = s.find("agreements", "id", id.getAsInt());
                        if (a != null && !a.getAsJsonArray("accepted_by").contains(account.get("login")))
                            a.getAsJsonArray("accepted_by").add(account.get("login"));
                    }
                    return ok(new JsonObject());
                });
    }
}
