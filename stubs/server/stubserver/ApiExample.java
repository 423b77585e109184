/*
 * Stand-in for https://api.example/: user agreements (check, accept), the profile's balance
 * details and "our house" (news, tenant pleas and their categories, companies, chats).
 * Part of StubServers.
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
                })
                .on("GET", "/api/v0/camera_agent/customers/balance_detail", r -> {
                    if (r.account() == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("balance_details"))
                        if (e.getAsJsonObject().get("contractId").getAsString().equals(r.query("contract_title"))) out.add(e);
                    JsonObject o = new JsonObject();
                    o.add("results", out);
                    return ok(o);
                })
                // support contacts (the profile's support screen); seed "support_info"
                .on("POST", "/api/v4/support_info/", r -> {
                    if (r.account() == null) return noToken();
                    JsonObject o = new JsonObject();
                    o.add("result", s.data.get("support_info"));
                    return ok(o);
                })
                .on("POST", "/mc_news/news/get", r -> r.account() == null ? noToken() : ok(page(s.list("news"))))
                .on("POST", "/mc_plea/plea_category/get", r -> r.account() == null ? noToken() : ok(page(s.list("plea_categories"))))
                .on("GET", "/mc_users/residents/companies", r -> r.account() == null ? noToken() : ok(page(s.list("companies"))))
                .on("POST", "/mc_addresses/chat/get/", r -> r.account() == null ? noToken() : ok(page(s.list("chats"))))
                .on("POST", "/mc_plea/plea/get", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : s.list("pleas"))
                        if (e.getAsJsonObject().get("user_id").equals(account.get("id"))) out.add(e);
                    return ok(page(out));
                })
                // multipart: media files and a "data" part holding {"data": TenantPleaData}
                .on("POST", "/mc_plea/plea/create", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    java.util.regex.Matcher m = java.util.regex.Pattern
                            .compile("name=\"data\"[^\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(\\{.*?\\})\\r?\\n--", java.util.regex.Pattern.DOTALL)
                            .matcher(r.body());
                    if (!m.find()) return StubServers.error(400, "Нет данных заявки");
                    JsonObject plea = com.google.gson.JsonParser.parseString(m.group(1)).getAsJsonObject().getAsJsonObject("data");
                    plea.addProperty("id", s.nextId("pleas"));
                    plea.add("user_id", account.get("id"));
                    plea.addProperty("status", 1);
                    plea.addProperty("date_created", java.time.Instant.now().toString());
                    plea.add("plea_category", s.find("plea_categories", "id", plea.get("category_id").getAsInt()));
                    // the attached media parts ("media_files"), kept by file name
                    JsonArray media = new JsonArray();
                    java.util.regex.Matcher f = java.util.regex.Pattern
                            .compile("name=\"media_files\"; filename=\"([^\"]*)\"").matcher(r.body());
                    while (f.find()) media.add("https://api.example/media/" + f.group(1));
                    plea.add("media_files", media);
                    s.list("pleas").add(plea);
                    return ok(new JsonObject());
                })
                // CancelTenantPleaPayload: filters.id, data.status
                .on("POST", "/mc_plea/plea/update", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonElement id = r.json().getAsJsonObject("filters").get("id");
                    JsonObject plea = id == null ? null : s.find("pleas", "id", id.isJsonArray() ? id.getAsJsonArray().get(0).getAsInt() : id.getAsInt());
                    if (plea == null || !plea.get("user_id").equals(account.get("id"))) return StubServers.error(404, "Заявка не найдена");
                    plea.add("status", r.json().getAsJsonObject("data").get("status"));
                    plea.addProperty("date_updated", java.time.Instant.now().toString());
                    return ok(new JsonObject());
                });
    }

    /** The paged answer of the "our house" calls, all on one page. */
    private static JsonObject page(JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("response_status", 200);
        o.addProperty("count", items.size());
        o.addProperty("current_page", 1);
        o.addProperty("page_count", 1);
        o.addProperty("page_size", Math.max(items.size(), 1));
        o.add("data", items);
        return o;
    }
}
