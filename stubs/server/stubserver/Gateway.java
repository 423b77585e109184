/*
 * Stand-in for the smart-home gateway (https://smarthome.example): log-in (countries, auth types,
 * login+password, phone call and SMS confirmation, contracts, token check/refresh), the user's
 * contract info with its provider, contract objects and remote settings. Part of StubServers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServers.error;
import static stubserver.StubServers.noToken;
import static stubserver.StubServers.ok;

final class Gateway {

    private Gateway() { }

    static void register(StubServers s) {
        s.host("smarthome.example")
                .on("GET", "/api/v4/countries/", r -> {
                    JsonObject o = new JsonObject();
                    o.add("detail", s.list("countries"));
                    return ok(o);
                })
                .on("POST", "/api/v4/auth/types/", r -> {
                    JsonObject types = s.data.getAsJsonObject("auth_types");
                    String country = r.field("country_id");
                    JsonObject o = new JsonObject();
                    o.add("data", types.has(country) ? types.get(country) : types.get("default"));
                    return ok(o);
                })
                // SMS: request a code, list the phone's contracts with it, apply it for one contract
                .on("POST", "/api/v4/auth/sms/", r -> {
                    if (accountsByPhone(s, r.field("phone")).size() == 0) return error(400, "Номер телефона не найден");
                    JsonObject sms = s.data.getAsJsonObject("sms");
                    JsonObject d = new JsonObject();
                    d.add("timeout", sms.get("timeout"));
                    d.add("code_length", sms.get("code_length"));
                    return ok(wrap(d));
                })
                .on("POST", "/api/v4/auth/sms/contracts/", r -> {
                    if (!smsCodeOk(s, r)) return error(400, "Неверный код");
                    return ok(wrap(authContracts(s, r.field("phone"))));
                })
                .on("POST", "/api/v4/auth/sms/apply/", r -> {
                    if (!smsCodeOk(s, r)) return error(400, "Неверный код");
                    JsonObject account = chosen(s, accountsByPhone(s, r.field("phone")), r.field("contract_id"));
                    return account == null ? error(400, "Договор не найден") : ok(wrap(s.issueTokens(login(account))));
                })
                // call: the user calls the number given; the stand-in counts the call as received
                // after call.pending_checks checks (306 until then)
                .on("POST", "/api/v4/auth/call/", r -> {
                    String phone = r.field("phone");
                    if (accountsByPhone(s, phone).size() == 0) return error(400, "Номер телефона не найден");
                    JsonObject call = s.data.getAsJsonObject("call");
                    JsonObject req = new JsonObject();
                    req.addProperty("request_id", "call-" + (s.list("call_requests").size() + 1));
                    req.addProperty("phone", phone);
                    req.addProperty("checks", 0);
                    s.list("call_requests").add(req);
                    JsonObject d = new JsonObject();
                    d.add("request_id", req.get("request_id"));
                    d.add("phone_number", call.get("phone_number"));
                    d.add("timeout", call.get("timeout"));
                    return ok(wrap(d));
                })
                .on("POST", "/api/v4/auth/call/check/", r -> {
                    JsonObject req = s.find("call_requests", "request_id", r.field("request_id"));
                    if (req == null) return error(404, "Запрос не найден");
                    int checks = req.get("checks").getAsInt() + 1;
                    req.addProperty("checks", checks);
                    if (checks <= s.data.getAsJsonObject("call").get("pending_checks").getAsInt())
                        return error(306, "Звонок ещё не поступил");
                    req.addProperty("confirmed", true);
                    return ok(wrap(new JsonObject()));
                })
                .on("POST", "/api/v4/auth/call/contracts/", r -> {
                    JsonObject req = confirmedCall(s, r.field("request_id"));
                    return req == null ? error(403, "Звонок не подтверждён") : ok(wrap(authContracts(s, req.get("phone").getAsString())));
                })
                .on("POST", "/api/v4/auth/call/apply/", r -> {
                    JsonObject req = confirmedCall(s, r.field("request_id"));
                    if (req == null) return error(403, "Звонок не подтверждён");
                    JsonObject account = chosen(s, accountsByPhone(s, req.get("phone").getAsString()), r.field("contract_id"));
                    return account == null ? error(400, "Договор не найден") : ok(wrap(s.issueTokens(login(account))));
                })
                // login and password
                .on("POST", "/api/v4/auth/login/", r -> {
                    JsonObject account = s.find("accounts", "login", r.field("contract", "username", "login"));
                    if (account == null || !account.get("password").getAsString().equals(r.field("password")))
                        return error(400, "Неверный логин или пароль");
                    JsonObject o = new JsonObject();
                    o.add("token", s.issueTokens(login(account)));
                    return ok(o);
                })
                // 400 "Signature has expired." for an expired token (UserManager.checkTokens renews it
                // on that text), "Error decoding signature." for a bad or revoked one
                .on("POST", "/api/v4/token/verify/", r -> {
                    String token = r.field("token");
                    String problem = token == null ? "Error decoding signature." : s.tokenProblem(token);
                    if (problem != null) return error(400, problem);
                    JsonObject o = new JsonObject();
                    o.addProperty("token", token);
                    return ok(o);
                })
                .on("POST", "/api/v4/token/refresh/", r -> {
                    String token = r.field("token");
                    JsonObject p = token == null ? null : s.tokenPayload(token);
                    if (p == null || s.tokenProblem(token) != null || !"refresh".equals(p.get("token_type").getAsString()))
                        return error(401, "Token is invalid or expired");
                    s.list("revoked_tokens").add(StubServers.bare(token));
                    return ok(s.issueTokens(p.get("username").getAsString()));
                })
                // what the logged-in account holds
                .on("GET", "/api/v4/contract/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray out = new JsonArray();
                    for (JsonObject a : accountsByPhone(s, account.get("phone").getAsString())) out.add(contractInfo(s, a));
                    return ok(out);
                })
                .on("GET", "/api/v4/contract/objects/", r -> {
                    JsonObject account = r.account();
                    return account == null ? noToken() : ok(account.get("objects"));
                })
                .on("POST", "/api/v4/contract/{contract_id}/password/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    if (!account.get("password").getAsString().equals(r.field("old_password")))
                        return error(400, "Неверный пароль");
                    account.addProperty("password", r.field("new_password"));
                    return ok(new JsonArray());
                })
                .on("GET", "/api/v0/mobile/settings/", r -> ok(s.data.get("mobile_settings")))
                .on("GET", "/api/v4/notifications/", r -> {
                    JsonObject o = new JsonObject();
                    o.add("results", r.account() == null ? new JsonArray() : s.list("notifications"));
                    o.add("next", null);
                    return ok(o);
                })
                // call confirmation of the first generation: phone -> request_id; request_id -> tokens
                .on("POST", "/api/v4/auth/phone/", r -> {
                    if (r.field("request_id") == null) {
                        if (accountsByPhone(s, r.field("phone")).size() == 0) return error(400, "Номер телефона не найден");
                        JsonObject req = new JsonObject();
                        req.addProperty("request_id", "call-" + (s.list("call_requests").size() + 1));
                        req.addProperty("phone", r.field("phone"));
                        req.addProperty("checks", 0);
                        s.list("call_requests").add(req);
                        JsonObject o = new JsonObject();
                        o.add("request_id", req.get("request_id"));
                        return ok(o);
                    }
                    JsonObject req = s.find("call_requests", "request_id", r.field("request_id"));
                    if (req == null) return error(404, "Запрос не найден");
                    int checks = req.get("checks").getAsInt() + 1;
                    req.addProperty("checks", checks);
                    if (checks <= s.data.getAsJsonObject("call").get("pending_checks").getAsInt())
                        return error(306, "Звонок ещё не поступил");
                    return ok(s.issueTokens(login(accountsByPhone(s, req.get("phone").getAsString()).get(0))));
                })
                // push registration doubles as the account's list of authorized devices
                .on("POST", "/api/v4/device/register/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonObject old = s.find("devices", "device_id", r.field("device_id"));
                    if (old != null) s.list("devices").remove(old);
                    JsonObject d = new JsonObject();
                    d.addProperty("device_id", r.field("device_id"));
                    d.addProperty("title", r.field("name"));
                    d.addProperty("registration_id", r.field("registration_id"));
                    d.addProperty("last_update", java.time.Instant.now().toString());
                    d.addProperty("is_call_access", true);
                    d.add("login", account.get("login"));
                    s.list("devices").add(d);
                    return ok(new JsonObject());
                })
                .on("POST", "/api/v4/device/unregister/", r -> removeDevice(s, r))
                .on("POST", "/api/v4/device/unauthorize/", r -> removeDevice(s, r))
                .on("GET", "/api/v4/device/authorized/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray list = new JsonArray();
                    for (JsonObject e : s.owned("devices", account)) list.add(e);
                    JsonObject d = new JsonObject();
                    d.add("device_list", list);
                    d.addProperty("devices_num_permission", false);
                    return ok(wrap(d));
                })
                // billing: the account's contracts, a contract's balance, a payment link
                .on("GET", "/api/v4/billing/contracts/", r -> {
                    JsonObject account = r.account();
                    if (account == null) return noToken();
                    JsonArray contracts = new JsonArray();
                    for (JsonObject e : s.owned("billing", account)) contracts.add(e);
                    JsonObject d = new JsonObject();
                    d.add("contracts", contracts);
                    d.add("add_contracts", new JsonArray());
                    d.add("guest_contracts", new JsonArray());
                    JsonObject o = new JsonObject();
                    o.add("detail", d);
                    return ok(o);
                })
                .on("POST", "/api/v4/billing/balance/", r -> {
                    JsonObject c = s.find("billing", "id", r.field("contract_id"));
                    JsonArray out = new JsonArray();
                    if (c != null) out.add(c.get("balance_detail"));
                    JsonObject o = new JsonObject();
                    o.add("detail", out);
                    return ok(o);
                })
                .on("POST", "/api/v4/billing/payment/", r -> {
                    // a top-up: the request (contract, amount, e-mail) is kept in "balance_payments"; nothing is paid
                    s.list("balance_payments").add(r.json());
                    JsonObject o = new JsonObject();
                    o.addProperty("payment_url", s.origin("smarthome.example") + "/pay/" + r.field("contract_id"));
                    return ok(o);
                })
                // the top-up's payment page: a plain page; paying is not simulated
                .on("GET", "/pay/{id}", r -> new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<!doctype html><html><body>Contract " + r.p("id") + ": not paid</body></html>"))
                .on("POST", "/api/v4/lead/", r -> {
                    s.list("leads").add(r.json());
                    return ok(new JsonObject());
                })
                .on("GET", "/api/v4/smarties/active/", r -> r.account() == null ? noToken() : ok(s.data.get("smarties_active")))
                .on("GET", "/api/v4/smarties/store/", r -> r.account() == null ? noToken() : ok(s.data.get("smarties_store")))
                .on("GET", "/api/v4/smarties/products/", r -> r.account() == null ? noToken() : ok(s.data.get("smarties_products")));
    }

    private static okhttp3.mockwebserver.MockResponse removeDevice(StubServers s, StubServers.Req r) {
        if (r.account() == null) return noToken();
        JsonObject d = s.find("devices", "device_id", r.field("device_id"));
        if (d != null) s.list("devices").remove(d);
        return ok(new JsonObject());
    }

    static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    static String login(JsonObject account) {
        return account.get("login").getAsString();
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    static java.util.List<JsonObject> accountsByPhone(StubServers s, String phone) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        String d = digits(phone);
        if (d.isEmpty()) return out;
        for (JsonElement e : s.list("accounts")) {
            String own = digits(e.getAsJsonObject().get("phone").getAsString());
            // the app may send the number with or without its country code
            if (own.equals(d) || own.endsWith(d) || d.endsWith(own)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static boolean smsCodeOk(StubServers s, StubServers.Req r) {
        return s.data.getAsJsonObject("sms").get("code").getAsString().equals(r.field("code", "sms_code"))
                && accountsByPhone(s, r.field("phone")).size() > 0;
    }

    private static JsonObject confirmedCall(StubServers s, String requestId) {
        JsonObject req = s.find("call_requests", "request_id", requestId);
        return req != null && req.has("confirmed") ? req : null;
    }

    /** The account of contract_id among the phone's, or the first when contract_id is 0 or missing. */
    private static JsonObject chosen(StubServers s, java.util.List<JsonObject> accounts, String contractId) {
        if (accounts.isEmpty()) return null;
        if (contractId == null || contractId.equals("0")) return accounts.get(0);
        for (JsonObject a : accounts) if (a.get("contract_id").getAsString().equals(contractId)) return a;
        return null;
    }

    private static JsonObject authContracts(StubServers s, String phone) {
        JsonArray contracts = new JsonArray();
        for (JsonObject a : accountsByPhone(s, phone)) {
            JsonObject c = new JsonObject();
            c.add("id", a.get("contract_id"));
            c.add("title", a.get("login"));
            JsonArray addresses = new JsonArray();
            for (JsonElement o : a.getAsJsonArray("objects")) {
                JsonObject addr = new JsonObject();
                addr.add("id", o.getAsJsonObject().get("id"));
                addr.add("string_view", o.getAsJsonObject().get("string_view"));
                addresses.add(addr);
            }
            c.add("addresses", addresses);
            contracts.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("contracts", contracts);
        o.add("timeout", s.data.getAsJsonObject("sms").get("timeout"));
        return o;
    }

    /** One entry of the contract list: the contract with its provider (isp_org) and services. */
    private static JsonObject contractInfo(StubServers s, JsonObject account) {
        JsonObject c = new JsonObject();
        c.add("id", account.get("contract_id"));
        c.add("title", account.get("login"));
        c.add("is_mc", account.get("is_mc"));
        c.add("external_id", account.get("external_id"));
        c.add("city_name", account.get("city_name"));
        c.add("services", account.get("services"));
        c.add("isp_org", s.find("providers", "id", account.get("provider").getAsInt()));
        return c;
    }
}
