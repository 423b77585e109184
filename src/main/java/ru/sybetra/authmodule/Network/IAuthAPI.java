package ru.sybetra.authmodule.Network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service of the accounts gateway. JSON calls return a raw JsonElement that
 * NetworkHelper hands on; the Authorization value is the stored access token, sent as it is
 * ("JWT ..."). Errors come back as {"detail": "..."}.
 */
public interface IAuthAPI {

    /** {"detail": [{"id", "name", "name_en"}, ...]} */
    @GET("api/v4/countries/")
    Call<JsonElement> getCountries();

    /**
     * body {"device_id", "country_id"}; reply {"data": {"call_auth": {"country_phone_prefix": [..]} | null,
     * "sms_auth": {"country_phone_prefix": [..], "code_length", "code_type"} | null}}
     */
    @POST("api/v4/auth/types/")
    Call<JsonElement> getAuthTypes(@Body JsonObject body);

    /** body {"phone", "device_id", "country_id"}; reply {"data": {"timeout"}} */
    @POST("api/v4/auth/sms/")
    Call<JsonElement> authSMSRequest(@Body JsonObject body);

    /** body {"phone", "code"}; reply {"data": {"contracts": [{"id", "title", "addresses": [{"string_view"}]}], "timeout"}} */
    @POST("api/v4/auth/sms/contracts/")
    Call<JsonElement> authGetContracts(@Body JsonObject body);

    /** body {"phone", "code", "contract_id"}; reply {"data": {"access", "refresh"}} */
    @POST("api/v4/auth/sms/apply/")
    Call<JsonElement> authSmsApply(@Body JsonObject body);

    /** body {"phone", "device_id", "country_id"}; reply {"data": {"request_id", "phone_number", "timeout"}} */
    @POST("api/v4/auth/call/")
    Call<JsonElement> authCallV4Request(@Body JsonObject body);

    /** body {"request_id"}; 200 once the call came in, another code until then */
    @POST("api/v4/auth/call/check/")
    Call<JsonElement> authCallV4Check(@Body JsonObject body);

    /** body {"request_id"}; reply as authGetContracts */
    @POST("api/v4/auth/call/contracts/")
    Call<JsonElement> authCallV4GetContracts(@Body JsonObject body);

    /** body {"request_id", "contract_id"} (0: the default contract); reply {"data": {"access", "refresh"}} */
    @POST("api/v4/auth/call/apply/")
    Call<JsonElement> authCallV4Apply(@Body JsonObject body);

    /**
     * Call confirmation of the first generation: body {"phone", "device_id"} gives {"request_id"};
     * body {"request_id", "device_id"} gives {"access", "refresh"} once the call came in.
     */
    @POST("api/v4/auth/phone/")
    Call<JsonElement> authByPhone(@Body JsonObject body);

    /** body {"username", "password"}; reply {"token": {"access", "refresh"}} */
    @POST("api/v4/auth/login/")
    Call<JsonElement> authLoginPass(@Body JsonObject body);

    /** body {"token"} (without "JWT "); 200, or 400 {"detail": "Signature has expired" | "Error decoding signature"} */
    @POST("api/v4/token/verify/")
    Call<JsonElement> checkAccessToken(@Body JsonObject body);

    /** body {"token": refresh token}; reply {"access", "refresh"}, 401 when the refresh token is no good */
    @POST("api/v4/token/refresh/")
    Call<JsonElement> getNewTokenByRefresh(@Body JsonObject body);

    /** body {"old_password", "new_password"} */
    @POST("api/v4/contract/{contract_id}/password/")
    Call<JsonElement> changePassword(@Header("Authorization") String token, @Path("contract_id") int contractId, @Body JsonObject body);

    /** [{"id", "title", "is_mc", "external_id", "city_name", "services": [..], "isp_org": {..}}] */
    @GET("api/v4/contract/")
    Call<JsonElement> getContractInfo(@Header("Authorization") String token);

    /** [{"id", "scope", "contract", "username", "string_view", "house", "city_alias", "porch", "floor", "flat", "room", "is_active", "security", "alarm"}] */
    @GET("api/v4/contract/objects/")
    Call<JsonElement> getContractObjects(@Header("Authorization") String token);

    /** {"results": [{"id", "title", "body", "date"}], "next"} */
    @GET("api/v4/notifications/")
    Call<JsonElement> loadNotifications(@Header("Authorization") String token, @Query("page") int page);

    /** {"use_gmaps": .., "android_last_version": ..} */
    @GET("api/v0/mobile/settings/")
    Call<JsonElement> getSettings();

    /** body {"registration_id", "device_id", "name", "application_id", "type": "fcm" | "hms"} */
    @POST("api/v4/device/register/")
    Call<JsonElement> registerDevice(@Header("Authorization") String token, @Body JsonObject body);

    /** body {"device_id"} */
    @POST("api/v4/device/unregister/")
    Call<JsonElement> unregisterDevice(@Header("Authorization") String token, @Body JsonObject body);

    /** {"data": {"devices": [..]}} */
    @GET("api/v4/device/authorized/")
    Call<JsonElement> getAuthorizedDevices(@Header("Authorization") String token);

    /** body {"device_id"} */
    @POST("api/v4/device/unauthorize/")
    Call<JsonElement> unauthorizeDevice(@Header("Authorization") String token, @Body JsonObject body);

    /** {"detail": {"contracts": [..], "add_contracts": [..], "guest_contracts": [..]}} */
    @GET("api/v4/billing/contracts/")
    Call<JsonElement> getContractInfoBilling(@Header("Authorization") String token);

    /** body {"customer_uid", "contract_id", "orderfield"}; reply {"detail": [{"id", "title", "customer_id", "balance", "services"}]} */
    @POST("api/v4/billing/balance/")
    Call<JsonElement> getContractBalanceBilling(@Body JsonObject body);

    /** body {"contract_id", "customer_uid", "isp_org_id", "amount", "email"}; reply {"payment_url"} */
    @POST("api/v4/billing/payment/")
    Call<JsonElement> initPayment(@Body JsonObject body);

    /** body {"name", "phone"} */
    @POST("api/v4/lead/")
    Call<JsonElement> creatingRequest(@Body JsonObject body);

    /** {"result": [{"service_type"}]} */
    @GET("api/v4/smarties/active/")
    Call<JsonElement> getActiveSmartieServices(@Header("Authorization") String token);

    /** {"general_store_url", "result": [{"service_type", "image_url", "device_detail_url"}]} */
    @GET("api/v4/smarties/store/")
    Call<JsonElement> getSmartieStoreInfo(@Header("Authorization") String token);

    /** {"general_store_url", "result": [{"id", "name", "image_url", "product_url"}]} */
    @GET("api/v4/smarties/products/")
    Call<JsonElement> getSmartieProductStoreInfo(@Header("Authorization") String token);

    @GET
    Call<ResponseBody> anyUrl(@Url String url);
}
