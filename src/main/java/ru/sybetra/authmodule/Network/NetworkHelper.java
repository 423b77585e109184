/*
 * Each public method builds a JsonObject body from its arguments, takes the current service from
 * Network and hands the resulting Call to execute, which turns the reply into an Echo. getError
 * pulls the message out of a failed reply. Methods that take a token put it unchanged into the
 * Authorization header. checkTokenAccess and getNewTokens instead send it in the body with the
 * "JWT " text stripped. Nothing is kept between calls apart from the networkQueue field, so the
 * log-in flows rely on the caller carrying phone, code or request_id from one call to the next.
 */
package ru.sybetra.authmodule.Network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import ru.sybetra.authmodule.Helpers.DispatchQueue;
import ru.sybetra.authmodule.Helpers.Utils;

/**
 * Runs each gateway call as a blocking request and reports the outcome as an Echo instead of
 * throwing: 700 when the request throws or a successful reply has no body, otherwise the HTTP
 * status with the server's "detail" (or "non_field_errors") text as the cause. Must be called off
 * the main thread (UserManager posts the work to networkQueue).
 */
public class NetworkHelper {

    /**
     * Worker queue for callers to post these blocking calls onto; no method of this class touches
     * it.
     */
    public DispatchQueue networkQueue = new DispatchQueue("Auth_queue");

    public Echo getCountries() {
        // Network.getDataAPI() is evaluated before execute is entered, here and in every method.
        // When no base URL was set, its IllegalStateException therefore reaches the caller instead
        // of becoming a 700 Echo.
        Echo echo = execute("getCountries", Network.getDataAPI().getCountries());
        // The list comes inside "detail".
        if (echo.isSuccess() && echo.getPayload().isJsonObject() && echo.getPayload().getAsJsonObject().has("detail"))
            echo.setPayload(echo.getPayload().getAsJsonObject().get("detail"));
        // A reply that is not an object, or that lacks detail, is handed back unchanged, so
        // callers still get a successful Echo with the whole payload.
        return echo;
    }

    public Echo getAuthTypes(String device_id, int country_id) {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", device_id);
        body.addProperty("country_id", country_id);
        return execute("getAuthTypes", Network.getDataAPI().getAuthTypes(body));
    }

    public Echo authSMSRequest(String phone, String device_id, int country_id) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("device_id", device_id);
        body.addProperty("country_id", country_id);
        return execute("authSMSRequest", Network.getDataAPI().authSMSRequest(body));
    }

    public Echo authGetContracts(String phone, String sms_code) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", sms_code);
        return execute("authGetContracts", Network.getDataAPI().authGetContracts(body));
    }

    /**
     * Second step of SMS log-in: the same phone and code as authGetContracts, plus the contract
     * picked from its reply.
     */
    public Echo authSmsApply(String phone, String sms_code, Integer contract_id) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", sms_code);
        body.addProperty("contract_id", contract_id);
        return execute("authSmsApply", Network.getDataAPI().authSmsApply(body));
    }

    public Echo authCallV4Request(String phone, String packageName, int countryId) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        // The device_id key carries whatever the caller passes as packageName.
        body.addProperty("device_id", packageName);
        body.addProperty("country_id", countryId);
        return execute("authCallV4Request", Network.getDataAPI().authCallV4Request(body));
    }

    public Echo authCallV4Check(String reqId) {
        // Each poll builds a fresh request from the request id alone. A non-2xx reply comes back
        // as a failed Echo carrying that status and the server's text.
        return execute("authCallV4Check", Network.getDataAPI().authCallV4Check(requestBody(reqId)));
    }

    public Echo authCallV4GetContracts(String reqId) {
        return execute("authCallV4GetContracts", Network.getDataAPI().authCallV4GetContracts(requestBody(reqId)));
    }

    public Echo authCallV4Apply(String reqId, int contractId) {
        JsonObject body = requestBody(reqId);
        // contract_id is added to the same body that carries request_id, giving {request_id,
        // contract_id}.
        body.addProperty("contract_id", contractId);
        return execute("authCallV4Apply", Network.getDataAPI().authCallV4Apply(body));
    }

    /**
     * Starts (phone given) or checks (reqId given) a call confirmation of the first generation.
     */
    public Echo authByPhone(String phone, String code, String reqId, String packageName) {
        // Only non-null arguments become keys. With a phone and a null code and reqId the body is
        // {phone, device_id}; with only reqId it is {request_id, device_id}.
        JsonObject body = new JsonObject();
        if (phone != null) body.addProperty("phone", phone);
        if (code != null) body.addProperty("code", code);
        if (reqId != null) body.addProperty("request_id", reqId);
        body.addProperty("device_id", packageName);
        return execute("authByPhone", Network.getDataAPI().authByPhone(body));
    }

    public Echo authLoginPass(String login, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", login);
        body.addProperty("password", password);
        return execute("authLoginPass", Network.getDataAPI().authLoginPass(body));
    }

    public Echo checkTokenAccess(String token) {
        // A null token returns 701 without any request, which keeps it apart from 700, the code
        // for a failed or empty request.
        if (token == null) return new Echo(false, 701, "Token NULL");
        return execute("checkTokenAccess", Network.getDataAPI().checkAccessToken(tokenBody(token)));
    }

    public Echo getNewTokens(String refreshToken) {
        if (refreshToken == null) return new Echo(false, 701, "Token NULL");
        return execute("getNewTokens", Network.getDataAPI().getNewTokenByRefresh(tokenBody(refreshToken)));
    }

    public Echo changePassword(String token, int contractId, String oldPassword, String newPassword) {
        JsonObject body = new JsonObject();
        body.addProperty("old_password", oldPassword);
        body.addProperty("new_password", newPassword);
        // Unlike checkTokenAccess, this passes the token into the Authorization header unchanged.
        // contractId fills the {contract_id} path segment.
        return execute("changePassword", Network.getDataAPI().changePassword(token, contractId, body));
    }

    public Echo getContractInfo(String token) {
        return execute("getContractInfo", Network.getDataAPI().getContractInfo(token));
    }

    public Echo getContractObjects(String token) {
        return execute("getContractObjects", Network.getDataAPI().getContractObjects(token));
    }

    public Echo loadNotifications(String token, int page) {
        // page goes out as the page query parameter, so page 2 requests notifications/?page=2.
        return execute("loadNotifications", Network.getDataAPI().loadNotifications(token, page));
    }

    public Echo getSettings() {
        return execute("getSettings", Network.getDataAPI().getSettings());
    }

    public Echo registerDevice(String token, String registrationId, String deviceId, String deviceName, String packageName, boolean isHuawei) {
        JsonObject body = new JsonObject();
        body.addProperty("registration_id", registrationId);
        body.addProperty("device_id", deviceId);
        body.addProperty("name", deviceName);
        body.addProperty("application_id", packageName);
        // isHuawei picks the push type: true sends hms, false sends fcm.
        body.addProperty("type", isHuawei ? "hms" : "fcm");
        return execute("registerDevice", Network.getDataAPI().registerDevice(token, body));
    }

    public Echo unregisterDevice(String token, String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        return execute("unregisterDevice", Network.getDataAPI().unregisterDevice(token, body));
    }

    public Echo getAuthorizedDevices(String token) {
        return execute("getAuthorizedDevices", Network.getDataAPI().getAuthorizedDevices(token));
    }

    public Echo unauthorizeDevice(String token, String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        return execute("unauthorizeDevice", Network.getDataAPI().unauthorizeDevice(token, body));
    }

    public Echo getContractInfoBilling(String token) {
        return execute("getContractInfoBilling", Network.getDataAPI().getContractInfoBilling(token));
    }

    public Echo getContractBalanceBilling(String customerUid, Integer contractId, String orderField) {
        JsonObject body = new JsonObject();
        body.addProperty("customer_uid", customerUid);
        body.addProperty("contract_id", contractId);
        // The server key is orderfield, without an underscore.
        body.addProperty("orderfield", orderField);
        return execute("getContractBalanceBilling", Network.getDataAPI().getContractBalanceBilling(body));
    }

    public Echo initPayment(Integer contractId, String customerUid, Integer ispOrgId, float amount, String email) {
        JsonObject body = new JsonObject();
        body.addProperty("contract_id", contractId);
        body.addProperty("customer_uid", customerUid);
        body.addProperty("isp_org_id", ispOrgId);
        body.addProperty("amount", amount);
        body.addProperty("email", email);
        return execute("initPayment", Network.getDataAPI().initPayment(body));
    }

    public Echo creatingRequest(String name, String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("phone", phone);
        return execute("creatingRequest", Network.getDataAPI().creatingRequest(body));
    }

    public Echo getActiveSmartieServices(String token) {
        return execute("getActiveSmartieServices", Network.getDataAPI().getActiveSmartieServices(token));
    }

    public Echo getSmartieStoreInfo(String token) {
        return execute("getSmartieStoreInfo", Network.getDataAPI().getSmartieStoreInfo(token));
    }

    public Echo getSmartieProductStoreInfo(String token) {
        return execute("getSmartieProductStoreInfo", Network.getDataAPI().getSmartieProductStoreInfo(token));
    }

    private static JsonObject requestBody(String reqId) {
        JsonObject body = new JsonObject();
        body.addProperty("request_id", reqId);
        return body;
    }

    private static JsonObject tokenBody(String token) {
        JsonObject body = new JsonObject();
        // Strips every occurrence of "JWT " so the body holds the bare token: "JWT abc" becomes
        // "abc", and a token without the prefix is sent unchanged.
        body.addProperty("token", token.replace("JWT ", ""));
        return body;
    }

    private Echo execute(String name, Call<JsonElement> call) {
        Response<JsonElement> response;
        try {
            // Blocks the current thread until the reply arrives or the client times out. Any
            // exception, a timeout included, ends as a 700 Echo whose cause is the exception
            // message, which may be null.
            response = call.execute();
        } catch (Exception e) {
            Utils.printError(":: " + name + " :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null)
                return new Echo(true, response.code(), null, response.body());
            // A 2xx reply without a body, such as a 204, still reports failure, under code 700.
            return new Echo(false, 700, "Json null");
        }
        String errorString = getError(response.errorBody());
        Utils.printError(":: " + name + " :: Ошибка. Код " + response.code() + " " + errorString);
        // Non-2xx replies keep their own HTTP code, so a 401 from token refresh arrives as code
        // 401 with the server's text.
        return new Echo(false, response.code(), errorString);
    }

    /**
     * The "detail" or first "non_field_errors" text of an error reply, else its raw text.
     */
    private static String getError(ResponseBody errorBody) {
        // No error body yields an empty cause rather than null.
        if (errorBody == null) return "";
        String text;
        try {
            // string() reads the body once and consumes it; a read failure also yields an empty
            // cause.
            text = errorBody.string();
        } catch (Exception e) {
            return "";
        }
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            // Only a text detail counts. A detail that is an object or an array falls through to
            // the later checks.
            if (json.has("detail") && json.get("detail").isJsonPrimitive())
                return json.get("detail").getAsString();
            // Takes the first entry, so {"non_field_errors": ["a", "b"]} gives "a"; an empty array
            // falls through.
            if (json.has("non_field_errors") && json.get("non_field_errors").isJsonArray()
                    && json.getAsJsonArray("non_field_errors").size() > 0)
                return json.getAsJsonArray("non_field_errors").get(0).getAsString();
        } catch (Exception ignored) {
        }
        // Reached when the text is not a JSON object (an HTML page or a top-level array, say) or
        // has neither key; the raw text then becomes the cause.
        return text;
    }
}
