/*
 * Stand-in for the invoices and payments service (SmartMoneyNetworkClient, https://smartmoney.example/):
 * the account's invoices (seed "invoices", by login) and an invoice's payment page link. Asking for a link
 * records the request in "invoice_payment_requests" and never pays anything: an invoice stays unpaid until
 * the seed (or a test) sets its status to "executed". Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class SmartMoney {

    private SmartMoney() { }

    static void register(StubServers s) {
        s.host("smartmoney.example")
                .on("GET", "/api/v0/invoices/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonObject e : s.owned("invoices", account)) out.add(e);
                    JsonObject o = new JsonObject();
                    o.add("results", out);
                    return ok(o);
                })
                .on("POST", "/api/v0/invoices/{id}/payment_url/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject invoice = s.find("invoices", "id", r.p("id"));
                    if (invoice == null || !invoice.get("login").equals(account.get("login")))
                        return error(404, "Not found.");
                    String email = r.field("email");
                    if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                        return error(400, "validation_error: email");
                    JsonObject request = new JsonObject();
                    request.addProperty("invoice_id", invoice.get("id").getAsInt());
                    request.addProperty("email", email);
                    s.list("invoice_payment_requests").add(request);
                    JsonObject o = new JsonObject();
                    o.addProperty("payment_url", s.origin("smartmoney.example") + "/pay/" + invoice.get("id").getAsInt());
                    return ok(o);
                })
                // the payment page: a plain page; paying is not simulated
                .on("GET", "/pay/{id}", r -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<!doctype html><html><body>Invoice " + r.p("id") + ": not paid</body></html>"));
    }
}
