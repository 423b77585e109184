/*
 * Runs blocking Retrofit requests through Network.getDataAPI() for SKUD objects, call history,
 * photos and guest access, turns the JSON replies into model lists, and either passes them to
 * DbManager or returns them to the caller inside an Echo. Every network method refuses to run on
 * the main thread and returns early on a null token, and every failed reply has its error body
 * read and logged through getError. A 401 whose body lacks the signature-decoding message is
 * retried by recursing with a token from the static needNewTokenListener, so that listener must be
 * set before any request can meet a 401. _writeSkud2 is the common parser for SKUD object arrays,
 * used both by the object load and by the QR send. A broadcast receiver set up by
 * registerSkudReceiver forwards "skud_action_open" intents to the SkudNeedOpen listener, and
 * createMissedNotification posts a missed-call notification.
 */
package ru.sybetra.SkudModule.Helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.linphone.LinphoneManager;
import org.linphone.LinphoneService;
import org.linphone.call.CallActivity;
import org.linphone.compatibility.Compatibility;

import retrofit2.Call;
import retrofit2.Response;

import ru.sybetra.SkudModule.Database.DbManager;
import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.Models.PhotoModel;
import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.Models.SkudShareGuestModel;
import ru.sybetra.SkudModule.R;
import ru.sybetra.SkudModule.Utils;

/**
 * Holds no request state between calls, only the listeners, the receiver and the context, so one
 * instance can serve many background calls in turn. Local failures such as a null token or no
 * connection come back as an Echo with code -1, and a 401 that cannot be retried comes back with
 * -2 or 401, depending on the method.
 */
public class SkudHelper {

    /**
     * Read by getString when history addresses are built and when _openDoorHttp refuses a door, so
     * it must be non-null before those paths run.
     */
    protected Context context;
    /**
     * A non-null value means a receiver is registered; registerSkudReceiver returns early while it
     * is set, and unregisterReceiver resets it to null so registration can happen again.
     */
    private BroadcastReceiver skudReceiver;
    /**
     * Target for "skud_action_open" broadcasts; while it is null, cmdProc drops those broadcasts.
     */
    private Interfaces.SkudNeedOpen iNeedOpen;

    /**
     * Static, so every instance shares it; each 401 retry calls needNewToken(false) on it and
     * feeds the returned token straight into a recursive call, which throws a NullPointerException
     * if no listener was set.
     */
    protected static Interfaces.SkudNeedNewToken needNewTokenListener;

    public void setNeedOpenListener(Interfaces.SkudNeedOpen iNeedOpen){
        this.iNeedOpen = iNeedOpen;
    }

    /**
     * Fetches the shared object list first and the non-shared list second, then writes both lists
     * in one _writeSkud2 pass with clean set to true. The non-shared request only runs once the
     * shared one has returned 200, and a 401 on the shared request restarts the whole method with
     * a new token.
     */
    public Echo _loadSkudObjects(String token) {
        // execute() blocks until the server answers, so running it on the UI thread would freeze
        // the app; the check throws instead.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _loadSkudObjects :: Загрузка СКУД");
        if (token == null) {
            Utils.printError(":: _loadSkudObjects ::  Невозможно загрузить объекты - token null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonElement> response = null;
        // success1 tracks the shared request and success2 the non-shared one; together they decide
        // the Echo returned after writing.
        boolean success1 = true, success2 = true;
        try {
            response = Network.getDataAPI().getSkudObjectsShared(token).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_loadSkudObjects:: Ошибка загрузки общих СКУДов", e);
            success1 = false;
        }

        // response is still null only when the shared request threw, since a thrown call never
        // assigns it.
        if (response == null) { return new Echo(false, -1, "Не удалось соединиться с сервером");}

        if (response.code() == 200) {
            JsonElement jsonElement2 = null;
            // jsonElement2 keeps the shared list before response is overwritten by the second
            // request.
            if (success1) { jsonElement2 = response.body();}
            try {
                // Reuses response, so if this call throws, response still holds the earlier shared
                // reply with code 200, and the check below then sees 200 again while success2 is
                // false.
                response = Network.getDataAPI().getSkudObjects(token).execute();
            } catch (IOException e) {
                e.printStackTrace();
                Utils.printError("::_loadSkudObjects:: Ошибка загрузки личных СКУДов");
                success2 = false;
            }

            JsonElement jsonElement = null;
            // jsonElement stays null unless the non-shared request both completed and returned
            // 200; _writeSkud2 turns a null first argument into an empty array.
            if (success2 && response.code() == 200) {
                jsonElement = response.body();
            } else if (success2) {
                String error = "Ошибка загрузки объектов СКУД";
                try {
                    error = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Utils.printError(":: _loadSkudObjects :: Код " + response.code() + " - " + getError(error));
                success2 = false;
            }

            // The non-shared list goes first and the shared one second, because _writeSkud2 flags
            // entries as shared by their position after the first array.
            _writeSkud2(jsonElement, jsonElement2, true);

            // Uses the non-short-circuit OR; the failure Echo carries the code of whichever reply
            // response holds last.
            return success1 | success2
                    ? new Echo(true)
                    : new Echo(false, response.code(), "Ошибка загрузки объектов СКУД");
        } else {
            String error = "Ошибка загрузки СКУД";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _loadSkudObjects :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature-decoding text restarts the whole load with a fresh
            // token; with that text the method stops retrying.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    return _loadSkudObjects(needNewTokenListener.needNewToken(false));
                } else {
                    // Inside the 401 branch the code is always 401, so this ternary always yields
                    // -2, the marker for a 401 caused by a signature error.
                    return new Echo(false, response.code() != 401 ? response.code() : -2);
                }
            }
            return new Echo(false, response.code());
        }

    }

    /**
     * Returns one page of call history as a list instead of storing it, and returns null on a null
     * token, a failed connection or any non-200 reply. An empty list comes back when the body is
     * missing or is a JSON primitive.
     */
    protected List<SkudHistoryModel> _getHistory(int page, int limit, String token) {

        // Both the history request and the per-item preview requests block, so the method must run
        // on a background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _getHistory :: Загрузка СКУД, страница "+page);
        if (token == null) {
            Utils.printError(":: _getHistory ::  Невозможно загрузить объекты - token null");
            return null;
        }

        Response<JsonElement> response = null;
        try {
            response = Network.getDataAPI().getCallHistory(token, page, limit).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_getHistory:: Ошибка получения данных", e);
        }

        if (response == null) { return null;}

        if (response.code() == 200) {
            JsonElement jsonElement = response.body();
            List<SkudHistoryModel> model = new ArrayList<>();
            // Guards against bodies that cannot be read as an object, so getAsJsonObject below
            // only runs on an object or an array.
            if (jsonElement == null || jsonElement.isJsonNull() || jsonElement.isJsonPrimitive() ) {
                Utils.printError("::_getHistory:: Ошибка загрузки общих СКУДов");
                return new ArrayList<>();
            }
            // Each item must carry address, porch, flat, uuid, called_at and camera_number keys,
            // even when their values are null; a missing key makes get return null, and the call
            // on it throws.
            for (JsonElement element : jsonElement.getAsJsonObject().get("results").getAsJsonArray()) {
                SkudHistoryModel _model = new SkudHistoryModel();

                // The address is built from the parts that are present. For example, address "Main
                // St 5", porch "2" and flat "10" give "Main St 5 " + porch_sh + "2 " + flat_sh +
                // "10", while a null porch just leaves that part out.
                StringBuffer stringBuffer = new StringBuffer();
                if (!element.getAsJsonObject().get("address").isJsonNull()) {
                    stringBuffer.append(element.getAsJsonObject().get("address").getAsString());
                }
                if (!element.getAsJsonObject().get("porch").isJsonNull()) {
                    stringBuffer.append(" "+context.getString(R.string.porch_sh)+element.getAsJsonObject().get("porch").getAsString());
                }
                if (!element.getAsJsonObject().get("flat").isJsonNull()) {
                    stringBuffer.append(" "+context.getString(R.string.flat_sh)+element.getAsJsonObject().get("flat").getAsString());
                }
                _model.setAddress(stringBuffer.toString());
                // The same buffer is emptied and reused for the id and then for the time, so each
                // field starts from an empty string.
                stringBuffer.delete(0, stringBuffer.length());

                // The uuid is also kept as a plain string, because the preview request below needs
                // it as its JSON body.
                String uuideless = null;
                if (!element.getAsJsonObject().get("uuid").isJsonNull()) {
                    stringBuffer.append(element.getAsJsonObject().get("uuid").getAsString());
                    uuideless = element.getAsJsonObject().get("uuid").getAsString();
               }
                _model.setId(stringBuffer.toString());
                stringBuffer.delete(0, stringBuffer.length());


                if (!element.getAsJsonObject().get("called_at").isJsonNull()) {
                    stringBuffer.append(element.getAsJsonObject().get("called_at").getAsString());
                }
                // The time is only set when called_at gave a non-empty value, so the model keeps
                // its default otherwise.
                if (stringBuffer.length() > 0) {
                    _model.setTime(stringBuffer.toString());
                }

                if (!element.getAsJsonObject().get("camera_number").isJsonNull()) {
                    _model.setCameraNum(element.getAsJsonObject().get("camera_number").getAsString());
                }

                // Each history item triggers one more blocking preview request, so a page of N
                // items costs N + 1 round trips.
                try {
                    JsonObject bDay = new JsonObject();
                    bDay.add("uuid", new JsonPrimitive(uuideless));
                    Response<JsonElement> previewResponse = Network.getDataAPI().getHistoryPreview(token, bDay).execute();

                    // Only a 200 reply fills preview and url; any other code leaves both unset,
                    // and the item is still added.
                    if (previewResponse.code() == 200) {
                        JsonElement previewJson = previewResponse.body();

                        if (previewJson.getAsJsonObject().has("preview") && !previewJson.getAsJsonObject().get("preview").isJsonNull()) {
                            _model.setPreview(previewJson.getAsJsonObject().get("preview").getAsString());
                        }

                        if (previewJson.getAsJsonObject().has("url") && !previewJson.getAsJsonObject().get("url").isJsonNull()) {
                            _model.setUrl(previewJson.getAsJsonObject().get("url").getAsString());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                model.add(_model);
            }
            return model;
        } else {
            String error = "Ошибка загрузки истории вызовов";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _getHistory :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature text reloads the same page and limit with a fresh token;
            // every other failure gives null.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    return _getHistory(page, limit, needNewTokenListener.needNewToken(false));
                }
                return null;
            }
            return null;
        }

    }


    /**
     * Uses the same per-item parsing and preview lookup as _getHistory, with a fixed page size,
     * but stores the page through DbManager and returns only an Echo.
     */
    protected Echo _loadSkudHistory(int page, String token) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _loadSkudHistory :: Загрузка СКУД, страница "+page);
        if (token == null) {
            Utils.printError(":: _loadSkudHistory ::  Невозможно загрузить объекты - token null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonElement> response = null;
        try {
            // Pages are always 15 items here, while _getHistory takes the limit from its caller.
            response = Network.getDataAPI().getCallHistory(token, page, 15).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_loadSkudObjects:: Ошибка загрузки общих СКУДов", e);
        }

        if (response == null) { return new Echo(false, -1, "Не удалось соединиться с сервером");}

        if (response.code() == 200) {
            JsonElement jsonElement = response.body();
            List<SkudHistoryModel> model = new ArrayList<>();
            // Unlike _getHistory, the body is not checked for null or primitive first, so the
            // reply must be an object with a "results" array.
            for (JsonElement element : jsonElement.getAsJsonObject().get("results").getAsJsonArray()) {
                SkudHistoryModel _model = new SkudHistoryModel();

                StringBuffer stringBuffer = new StringBuffer();
                if (!element.getAsJsonObject().get("address").isJsonNull()) {
                    stringBuffer.append(element.getAsJsonObject().get("address").getAsString());
                }
                if (!element.getAsJsonObject().get("porch").isJsonNull()) {
                    stringBuffer.append(" "+context.getString(R.string.porch_sh)+element.getAsJsonObject().get("porch").getAsString());
                }
                if (!element.getAsJsonObject().get("flat").isJsonNull()) {
                    stringBuffer.append(" "+context.getString(R.string.flat_sh)+element.getAsJsonObject().get("flat").getAsString());
                }
                _model.setAddress(stringBuffer.toString());
                stringBuffer.delete(0, stringBuffer.length());

                String uuideless = null;
                if (!element.getAsJsonObject().get("uuid").isJsonNull()) {
                    stringBuffer.append(element.getAsJsonObject().get("uuid").getAsString());
                    uuideless = element.getAsJsonObject().get("uuid").getAsString();
                    // В качестве ID используем uuid вызова
                }
                _model.setId(stringBuffer.toString());
                stringBuffer.delete(0, stringBuffer.length());


                if (!element.getAsJsonObject().get("called_at").isJsonNull()) {
                    stringBuffer.append(element.getAsJsonObject().get("called_at").getAsString());
                }
                if (stringBuffer.length() > 0) {
                    _model.setTime(stringBuffer.toString());
                }

                if (!element.getAsJsonObject().get("camera_number").isJsonNull()) {
                    _model.setCameraNum(element.getAsJsonObject().get("camera_number").getAsString());
                }

                // Same preview lookup as in _getHistory: a second request per item with {"uuid":
                // ...}, whose IOException only skips the preview.
                try {
                    JsonObject bDay = new JsonObject();
                    bDay.add("uuid", new JsonPrimitive(uuideless));
                    Response<JsonElement> previewResponse = Network.getDataAPI().getHistoryPreview(token, bDay).execute();

                    if (previewResponse.code() == 200) {
                        JsonElement previewJson = previewResponse.body();

                        if (previewJson.getAsJsonObject().has("preview") && !previewJson.getAsJsonObject().get("preview").isJsonNull()) {
                            _model.setPreview(previewJson.getAsJsonObject().get("preview").getAsString());
                        }

                        if (previewJson.getAsJsonObject().has("url") && !previewJson.getAsJsonObject().get("url").isJsonNull()) {
                            _model.setUrl(previewJson.getAsJsonObject().get("url").getAsString());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                model.add(_model);
            }
            // The flag is true only for page 1, so the first page and later pages reach
            // insertSkudHistory with different values.
            DbManager.get().insertSkudHistory(model, page == 1);
            return new Echo(true, 200);
        } else {
            String error = "Ошибка загрузки истории вызовов";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _loadSkudHistory :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature text reloads the same page with a fresh token; with it,
            // the 401 code is returned unchanged, unlike the -2 used by _loadSkudObjects.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    return _loadSkudHistory(page, needNewTokenListener.needNewToken(false));
                } else {
                    return new Echo(false, response.code());
                }
            }

            return new Echo(false, response.code());
        }

    }

    /**
     * Opens a door over HTTP for one SKUD model, choosing the shared or non-shared endpoint from
     * the model's flag. It refuses models whose open type was parsed as "dtmf" (2) or as an
     * unknown value (1), and only reports success when the server replies 200 with {"result":
     * true}.
     */
    public Echo _openDoorHttp(String token, SkudModel model) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        if (token == null) {
            Utils.printError(":: _openDoorHttp ::   token null");
            return new Echo(false, -1, "Token Null");
        }

        if (model == null) {
            Utils.printError(":: _openDoorHttp ::   model null");
            return new Echo(false, -1, "Model Null");
        }

        // The open types come from _writeSkud/_writeSkud2: "dtmf" maps to 2, "http" to 3 and any
        // other string to 1. So only 3, or a value never set by the parser, reaches the request
        // below.
        if (model.getOpenType() == 2) {
            return new Echo(false, 1000, context.getString(R.string.skud_invalid_open_params));
        }

        // Both refusals use code 1000 with a localized message from context, which keeps them
        // apart from network failures coded -1.
        if (model.getOpenType() == 1) {
            return new Echo(false, 1000, context.getString(R.string.skud_open_disabled));
        }

        Call<JsonElement> callResult;
        // Both endpoints take the model id and the token; only the isShared flag set during
        // parsing picks which one is used.
        if (model.isShared()) {
            callResult = Network.getDataAPI().openDoorShared(model.getId(), token);
        } else {
            callResult = Network.getDataAPI().openDoor(model.getId(), token);
        }

        Response<JsonElement> response = null;
        try {
            // Here a thrown call returns straight away, so response is never null past this point.
            response = callResult.execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError(":: _openDoorHttp :: Ошибка открытия");
            return new Echo(false, -1, "Не удалось соединиться с сервером");
        }

        if (response.code() == 200) {
            // A 200 body must be a JSON object with a boolean "result"; a missing "result" key
            // makes get return null, and getAsBoolean then throws.
            if (response.body().isJsonObject()) {
                if (response.body().getAsJsonObject().get("result").getAsBoolean()) {
                    return new Echo(true, 200);
                } else {
                    return new Echo(false, -1, "Не удалось");
                }
            } else {
                return new Echo(false, -1);
            }
        } else {
            String error = "Ошибка открытя СКУД";
            try {
                // The error passes through getError before logging and before isAuthRecalled, so
                // the signature check sees the "detail" text when the body is a JSON object.
                error = getError(response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _openDoorHttp :: Код " + response.code() + " - " + error);
            // Any 401 without the signature text repeats the open with a fresh token and the same
            // model.
            if (response.code() == 401 && !isAuthRecalled(error)) {
                return _openDoorHttp(needNewTokenListener.needNewToken(false), model);
            } else {
                return new Echo(false, response.code() != 401 ? response.code() : -2);
            }
        }

    }


    /**
     * Opens the door through the active call by sending the DTMF digits "#0" into it, with no HTTP
     * request. It needs the Linphone service ready, a live core and a current call, and returns -1
     * when any of these is missing.
     */
    public Echo _openDoorDTMF(SkudModel model) {
        if (LinphoneService.isReady() && LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null) {
            if (LinphoneManager.getLcIfManagerNotDestroyedOrNull().getCurrentCall() != null) {
                LinphoneManager.getLcIfManagerNotDestroyedOrNull().getCurrentCall().sendDtmfs("#0");
            } else {
                Utils.printError(":: _openDoorDTMF ::  Не найден активный вызов");
                return new Echo(false, -1);
            }
            return new Echo(true);
        } else {
            Utils.printError(":: _openDoorDTMF ::  Не найден активный вызов");
            return new Echo(false, -1);
        }
    }

    /**
     * Parses one JSON array of SKUD objects with a fixed shared flag and hands the result to
     * insertSkudAll, without deleting first. A null, JSON null or non-array input returns without
     * touching DbManager.
     */
    private void _writeSkud(JsonElement jsonElement, boolean isShared) {
        if (jsonElement == null) { return;}
        if (jsonElement.isJsonNull()) { return;}
        if (!jsonElement.isJsonArray()) { return;}
        List<SkudModel> models = new ArrayList<>();

        for (JsonElement jsonElement1: jsonElement.getAsJsonArray()) {
            try {
                JsonObject jsonObject = jsonElement1.getAsJsonObject();

                SkudModel model = new SkudModel();
                // "id" and "house" are required; if either is missing or not numeric, the
                // exception is caught below and only this entry is skipped.
                model.setId(jsonObject.get("id").getAsInt());
                model.setHouse(jsonObject.get("house").getAsInt());
                model.setShared(isShared);
                // frsi, role, cctv_number, string_view, no_sound, open_in_talk and open_type must
                // exist as keys even when null, because get on a missing key returns null and the
                // isJsonNull call on it throws.
                if (!jsonObject.get("frsi").isJsonNull()) {
                    model.setFaced(jsonObject.get("frsi").getAsBoolean());
                }
                if (!jsonObject.get("role").isJsonNull()) {
                    model.setRole(jsonObject.get("role").getAsJsonObject().get("id").getAsInt());
                }
                if (!jsonObject.get("cctv_number").isJsonNull()) {
                    model.setCameraNumber(jsonObject.get("cctv_number").getAsString());
                }
                if (!jsonObject.get("string_view").isJsonNull()) {
                    model.setAddress(jsonObject.get("string_view").getAsString());
                }
                if (!jsonObject.get("no_sound").isJsonNull()) {
                    model.setSoundEnabled(!jsonObject.get("no_sound").getAsBoolean());
                }
                // inactivity_reason is the only field checked with has, so it is the only key that
                // may be absent.
                if (jsonObject.has("inactivity_reason") && !jsonObject.get("inactivity_reason").isJsonNull()) {
                    model.setInactivityReason(jsonObject.get("inactivity_reason").getAsString());
                }

                // Maps the in-call opening mode: "dtmf" gives 2, "http" gives 3, and any other
                // non-null string gives 1; a JSON null leaves the model default.
                if (!jsonObject.get("open_in_talk").isJsonNull()) {
                    switch (jsonObject.get("open_in_talk").getAsString()) {
                        case "dtmf": model.setOpenTypeInTalk(2); break;
                        case "http": model.setOpenTypeInTalk(3); break;
                        default: model.setOpenTypeInTalk(1); break;
                    }
                }

                if (!jsonObject.get("open_type").isJsonNull()) {
                    switch (jsonObject.get("open_type").getAsString()) {
                        case "dtmf": model.setOpenType(2); break;
                        case "http": model.setOpenType(3); break;
                        default: model.setOpenType(1); break;
                    }
                }

                if (!jsonObject.get("no_sound").isJsonNull()) {
                    model.setSoundEnabled(!jsonObject.get("no_sound").getAsBoolean());
                }

                // Only entries that parsed without an exception reach the list, so one broken
                // object never blocks the others.
                models.add(model);
            } catch (Exception e) {
                Utils.printError("::_writeSkud:: cant write skud ", e);
            }
        }
        DbManager.get().insertSkudAll(models);
    }

    /**
     * Merges two SKUD object arrays into one list, marking entries from the second array as
     * shared, and stores them. With clean true the store goes through deleteAndInsertSkudAll,
     * otherwise through insertSkudAll. A non-null argument must be a JSON array, since
     * getAsJsonArray throws on anything else before any entry is parsed.
     */
    private void _writeSkud2(JsonElement jsonElement, JsonElement jsonElement2, boolean clean) {
        List<SkudModel> models = new ArrayList<>();
        JsonArray array = new JsonArray();
        JsonArray emptyArray = new JsonArray();
        // A null first argument becomes an empty array, so its size is 0 and every entry from the
        // second argument counts as shared, as in _sendQr.
        JsonArray array1 = jsonElement != null ? jsonElement.getAsJsonArray() : emptyArray;
        array.addAll(array1);
        if (jsonElement2 != null) {array.addAll(jsonElement2.getAsJsonArray());}

        for (int i = 0; i < array.size(); i++) {
            try {
                JsonObject jsonObject = array.get(i).getAsJsonObject();

                SkudModel model = new SkudModel();
                model.setId(jsonObject.get("id").getAsInt());
                model.setHouse(jsonObject.get("house").getAsInt());
                // For example, 3 non-shared and 2 shared objects give indices 0 to 2 with i < 3
                // (not shared) and indices 3 and 4 (shared).
                model.setShared(i >= array1.size()); //По расположении в массиве определяем - общий или личный
                // Field handling matches _writeSkud: the keys must exist, a JSON null skips the
                // setter, and a broken entry is logged and dropped.
                if (!jsonObject.get("frsi").isJsonNull()) {
                    model.setFaced(jsonObject.get("frsi").getAsBoolean());
                }
                if (!jsonObject.get("role").isJsonNull()) {
                    model.setRole(jsonObject.get("role").getAsJsonObject().get("id").getAsInt());
                }
                if (!jsonObject.get("cctv_number").isJsonNull()) {
                    model.setCameraNumber(jsonObject.get("cctv_number").getAsString());
                }
                if (!jsonObject.get("string_view").isJsonNull()) {
                    model.setAddress(jsonObject.get("string_view").getAsString());
                }
                if (!jsonObject.get("no_sound").isJsonNull()) {
                    model.setSoundEnabled(!jsonObject.get("no_sound").getAsBoolean());
                }
                if (jsonObject.has("inactivity_reason") && !jsonObject.get("inactivity_reason").isJsonNull()) {
                    model.setInactivityReason(jsonObject.get("inactivity_reason").getAsString());
                }

                // Same string-to-number mapping as in _writeSkud: "dtmf" gives 2, "http" gives 3,
                // anything else 1.
                if (!jsonObject.get("open_in_talk").isJsonNull()) {
                    switch (jsonObject.get("open_in_talk").getAsString()) {
                        case "dtmf": model.setOpenTypeInTalk(2); break;
                        case "http": model.setOpenTypeInTalk(3); break;
                        default: model.setOpenTypeInTalk(1); break;
                    }
                }

                if (!jsonObject.get("open_type").isJsonNull()) {
                    switch (jsonObject.get("open_type").getAsString()) {
                        case "dtmf": model.setOpenType(2); break;
                        case "http": model.setOpenType(3); break;
                        default: model.setOpenType(1); break;
                    }
                }

                if (!jsonObject.get("no_sound").isJsonNull()) {
                    model.setSoundEnabled(!jsonObject.get("no_sound").getAsBoolean());
                }

                models.add(model);
            } catch (Exception e) {
                Utils.printError("::_writeSkud:: cant write skud ", e);
            }
        }

        // _loadSkudObjects passes true, so a full load goes through deleteAndInsertSkudAll;
        // _sendQr passes false and only adds the objects its reply returned.
        if (clean) {
            DbManager.get().deleteAndInsertSkudAll(models);
        } else {
            DbManager.get().insertSkudAll(models);
        }
    }





    /***
     * Работа со всеми фотографиями в аналитике
     */
    protected Echo _loadPhotos(String token) {
        // Loads every analytics photo, maps each JSON object to a PhotoModel and passes the list
        // to the share class's insertAllPhotos.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _loadPhotos :: Photo analitycs loading");

        if (token == null) {
            Utils.printError(":: _loadPhotos ::  Невозможно загрузить - token null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonElement> response = null;
        try {
            response = Network.getDataAPI().getPhotos(token).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_loadPhotos:: Ошибка загрузки общих СКУДов", e);
        }

        if (response == null) { return new Echo(false, -1, "Не удалось соединиться с сервером");}

        // isSuccessful accepts any 2xx code, while the SKUD loaders above require exactly 200.
        if (response.isSuccessful()) {
            // A successful body must be a JSON array; any other shape throws here, and nothing
            // catches it.
            JsonArray jsonElement = response.body().getAsJsonArray();
            List<PhotoModel> models = new ArrayList<>();
            for (JsonElement element: jsonElement) {
                // Gson fills the model from the matching fields, and then status is copied from
                // the "status" key, so every element must carry that key.
                PhotoModel model = new Gson().fromJson(element, PhotoModel.class);
                model.setStatus(element.getAsJsonObject().get("status").getAsString());

                models.add(model);
            }

            DbManager.get().getShareClass().insertAllPhotos(models);

            return new Echo(true, 200);
        } else {
            String error = "Ошибка загрузки фото";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _loadPhotos :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature text repeats the load with a fresh token through
            // needNewTokenListener.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    _loadPhotos(needNewTokenListener.needNewToken(false));
                    return new Echo(true);
                } else {
                    return new Echo(false, response.code());
                }
            } else {
                return new Echo(false, response.code());
            }
        }

    }

    /**
     * Deletes one photo on the server by id; no local record is removed here.
     */
    protected Echo _deletePhoto(int id, String token) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _deletePhoto :: removing photo " + id);

        if (token == null) {
            Utils.printError(":: _deletePhoto ::  Невозможно загрузить - token null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonElement> response = null;
        try {
            response = Network.getDataAPI().photoDelete(token, id).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_deletePhoto:: Ошибка удаления фото", e);
        }

        if (response == null) { return new Echo(false, -1, "Не удалось соединиться с сервером");}

        if (response.isSuccessful()) {
            return new Echo(true, 200);
        } else {
            String error = "Ошибка удаления фото";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _deletePhoto :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature text repeats the delete with a fresh token.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    _deletePhoto(id, needNewTokenListener.needNewToken(false));
                    return new Echo(true);
                } else {
                    return new Echo(false, response.code());
                }
            }
            return new Echo(false, response.code());
        }
    }

    /**
     * Switches, for the object with this id, whether photos may be uploaded, by sending a JSON
     * body whose only property is a boolean set to enable.
     */
    protected Echo _enableUploadPhotoFromBeward(int id, boolean enable, String token) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _enableUploadPhotoFromBeward :: trying to "+ (enable ? "enable" : "disable") +" on obj " + id);

        if (token == null) {
            Utils.printError(":: _enableUploadPhotoFromBeward ::  Невозможно изменить - token null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonElement> response = null;
        try {
            JsonObject object = new JsonObject();
            // The body holds a single boolean property, so disabling sends false and does not omit
            // the field.
            object.addProperty("is_beward_photo_allowed", enable);
            response = Network.getDataAPI().setUploadPhotoEnable(token, id, object).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_enableUploadPhotoFromBeward:: Ошибка удаления фото", e);
        }

        if (response == null) { return new Echo(false, -1, "Не удалось соединиться с сервером");}

        if (response.isSuccessful()) {
            return new Echo(true, 200);
        } else {
            String error = "Ошибка изменения параметра";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _enableUploadPhotoFromBeward :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature text repeats the change with the same id and flag and a
            // fresh token.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    _enableUploadPhotoFromBeward(id, enable, needNewTokenListener.needNewToken(false));
                    return new Echo(true);
                } else {
                    return new Echo(false, response.code());
                }
            }
            return new Echo(false, response.code());
        }
    }

    /**
     * Uploads a local image file with a text label as a multipart form. A null or missing file is
     * refused before any request is built.
     */
    protected Echo _uploadPhoto(String name, File filePath, String token) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        if (token == null) {
            Utils.printError(":: _uploadPhoto ::   token null");
            return new Echo(false, -1, "Token Null");
        }

        if (filePath == null || !filePath.exists()) {
            Utils.printError(":: _uploadPhoto ::   file null or not exist");
            return new Echo(false, -1, "Model Null");
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), filePath);

        Call<JsonElement> callResult;
        // The form has two parts: "image" carries the file under its own file name, and "label"
        // carries the name argument.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", filePath.getName(),requestFile)
                .addFormDataPart("label", name)
                .build();
        callResult = Network.getDataAPI().photoUpload(token, requestBody);


        Response<JsonElement> response = null;
        try {
            response = callResult.execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError(":: _uploadPhoto :: Ошибка открытия");
            return new Echo(false, -1, "Не удалось соединиться с сервером");
        }

        if (response.isSuccessful()) {
            return new Echo(true, 200);
        } else {
            String error = "Ошибка загрузки фото";
            try {
                error = getError(response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _uploadPhoto :: Код " + response.code() + " - " + error);
            // A 500 is returned before the 401 check, so server errors never trigger a token
            // refresh.
            if (response.code() == 500) {
                return new Echo(false, 500);
            }
            // The retry keeps the same file and label and only swaps the token; a 401 with the
            // signature text becomes -2.
            if (response.code() == 401 && !isAuthRecalled(error)) {
                return _uploadPhoto(name, filePath, needNewTokenListener.needNewToken(false));
            } else {
                return new Echo(false, response.code() != 401 ? response.code() : -2);
            }
        }
    }

    /***
     * Работа с гостями
     */
    protected Echo _loadGuestShareList(String token) {
        // Loads the list of guest shares, maps each element to a SkudShareGuestModel with Gson,
        // and passes the list to insertAllGuests with true as its second argument.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _loadGuestShareList :: Loading guest share list");

        if (token == null) {
            Utils.printError(":: _loadGuestShareList ::  token null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonElement> response = null;
        try {
            // A thrown request returns at once, so response is never null past this block.
            response = Network.getDataAPI().getGuestList(token).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_loadGuestShareList:: Ошибка запроса списка", e);
            return new Echo(false, -1, "Не удалось соединиться с сервером");
        }

        if (response.isSuccessful()) {
            // The successful body must be a JSON array; each element is mapped only with Gson,
            // with no extra fields copied by hand.
            JsonArray jsonElement = response.body().getAsJsonArray();
            List<SkudShareGuestModel> models = new ArrayList<>();
            for (JsonElement element: jsonElement) {
                SkudShareGuestModel model = new Gson().fromJson(element, SkudShareGuestModel.class);

                models.add(model);
            }

            DbManager.get().getShareClass().insertAllGuests(models, true);

            return new Echo(true, 200);
        } else {
            String error = "Ошибка запроса";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _loadGuestShareList :: Код " + response.code() + " - " + getError(error));

            // A 401 without the signature text reloads the list with a fresh token; other failures
            // return the raw error body as the message.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    _loadGuestShareList(needNewTokenListener.needNewToken(false));
                    return new Echo(true);
                } else {
                    return new Echo(false, response.code());
                }
            }
            return new Echo(false, response.code(), error);
        }
    }

    /**
     * Sends an allow request for one photo id; nothing local is changed on success.
     */
    protected Echo _allowPhoto(String token, int photoId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _allowPhoto :: Send id = "+photoId);

        if (token == null) {
            Utils.printError(":: _allowPhoto ::  token null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonElement> response = null;
        try {
            response = Network.getDataAPI().allowPhoto(token, photoId).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_allowPhoto:: Ошибка запроса", e);
            return new Echo(false, -1, "Не удалось соединиться с сервером");
        }

        if (response.isSuccessful()) {
            return new Echo(true, 200);
        } else {
            String error = "Ошибка запроса";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _allowPhoto :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature text repeats the request for the same photo with a fresh
            // token.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    _allowPhoto(needNewTokenListener.needNewToken(false), photoId);
                    return new Echo(true);
                } else {
                    return new Echo(false, response.code());
                }
            }
            return new Echo(false, response.code(), error);
        }
    }

    /**
     * Deletes a guest share on the server, then removes the matching local QR record with the same
     * id.
     */
    protected Echo _deleteGuest(String token, int id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _deleteGuest :: Loading guest share list");

        if (token == null) {
            Utils.printError(":: _deleteGuest ::  token null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonElement> response = null;
        try {
            JsonObject object = new JsonObject();
            // The guest is identified by a "cid" property in the JSON body, not by a path
            // parameter.
            object.addProperty("cid", id);
            response = Network.getDataAPI().guestDelete(token, object).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_deleteGuest:: Ошибка запроса списка", e);
            return new Echo(false, -1, "Не удалось соединиться с сервером");
        }

        if (response.isSuccessful()) {
            // The local removeGuestQr call only runs after a successful response, so a failed
            // delete leaves the local record in place.
            DbManager.get().getShareClass().removeGuestQr(id);
            return new Echo(true, 200);
        } else {
            String error = "Ошибка запроса";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _deleteGuest :: Код " + response.code() + " - " + getError(error));
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    _deleteGuest(needNewTokenListener.needNewToken(false), id);
                    return new Echo(true);
                } else {
                    return new Echo(false, response.code());
                }
            }
            return new Echo(false, response.code());
        }
    }

    /**
     * Sends scanned QR data as a "token" property, and on success stores the SKUD objects from the
     * reply as shared entries. A null qrData is refused before any request.
     */
    protected Echo _sendQr(String token, String qrData) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _sendOwnerQr :: Sending master token");

        if (token == null) {
            Utils.printError(":: _sendOwnerQr ::  Невозможно отправить - token null");
            return new Echo(false, -1, "Token Null");
        }

        if (qrData == null) {
            Utils.printError(":: _sendOwnerQr ::  Невозможно отправить - QR null");
            return new Echo(false, -1, "QR Null");
        }

        Response<JsonElement> response = null;
        try {
            JsonObject object = new JsonObject();
            object.addProperty("token", qrData);
            response = Network.getDataAPI().sendOwnerQr(token, object).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_sendOwnerQr:: Ошибка отправки мастер ключа", e);
            return new Echo(false, -1, "Не удалось соединиться с сервером");
        }

        if (response.isSuccessful()) {
            // The reply must be a JSON array of SKUD objects; passing it as the second argument
            // flags every entry shared, and clean false means existing objects are not cleared
            // first.
            _writeSkud2(null, response.body(), false);
            return new Echo(true, 200);
        } else {
            String error = "Ошибка запроса";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _sendOwnerQr :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature text resends the same QR data with a fresh token.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    _sendQr(needNewTokenListener.needNewToken(false), qrData);
                    return new Echo(true);
                } else {
                    return new Echo(false, response.code());
                }
            } else {
                // Strips the bracket-and-quote wrapper from a list-style error body; for example,
                // the body ["Code expired"] becomes Code expired. The raw body is used here, not
                // the getError result.
                return new Echo(false, response.code(), error.replace("[\"", "").replace("\"]", ""));
            }
        }
    }

    /**
     * Requests a guest token for one guest id and returns it as the message of a success Echo. An
     * id of 0 is refused before any request.
     */
    protected Echo _requestGuestQr(String token, int guestId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Utils.printInfo(":: _requestGuestQr :: Sending master token");

        if (token == null) {
            Utils.printError(":: _requestGuestQr ::  Невозможно отправить - token null");
            return new Echo(false, -1, "Token Null");
        }

        if (guestId == 0) {
            Utils.printError(":: _requestGuestQr ::  Невозможно отправить - QR null");
            return new Echo(false, -1, "QR Null");
        }

        Response<JsonElement> response = null;
        try {
            JsonObject object = new JsonObject();
            // As in _deleteGuest, the guest is sent as a "cid" property in the JSON body.
            object.addProperty("cid", guestId);
            response = Network.getDataAPI().sendGuestQr(token, object).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_requestGuestQr:: Ошибка запроса гостевого токена", e);
            return new Echo(false, -1, "Не удалось соединиться с сервером");
        }

        if (response.isSuccessful()) {
            // A successful body must be an object holding a string "token"; that string becomes
            // the Echo message.
            String guestToken = response.body().getAsJsonObject().get("token").getAsString();
            return new Echo(true, 200, guestToken);
        } else {
            String error = "Ошибка запроса";
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _requestGuestQr :: Код " + response.code() + " - " + getError(error));
            // A 401 without the signature text requests the token again with a fresh auth token;
            // other failures strip the same list wrapper as _sendQr.
            if (response.code() == 401) {
                if (!isAuthRecalled(error)) {
                    _requestGuestQr(needNewTokenListener.needNewToken(false), guestId);
                    return new Echo(true);
                } else {
                    return new Echo(false, response.code());
                }
            } else {
                return new Echo(false, response.code(), error.replace("[\"", "").replace("\"]", ""));
            }
        }
    }




    /**
     * Pulls a readable message out of an error body: a JSON object with "detail" gives that value,
     * for example {"detail":"Not found"} gives Not found. Any other JSON, or text that fails to
     * parse, comes back unchanged.
     */
    private String getError(String error) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement result = parser.parse(error);
            if (result.isJsonObject()) {
                if (result.getAsJsonObject().has("detail")) {
                    return result.getAsJsonObject().get("detail").getAsString();
                } else {
                    return error;
                }
            } else {
                return error;
            }
        } catch (Exception e) {
            return error;
        }
    }

    /**
     * True means the 401 came from a signature-decoding failure, in which case callers stop
     * retrying; for any other 401 text they fetch a new token and call themselves again.
     */
    private boolean isAuthRecalled(String message) {
        //Ошибка от сервера, проблемы с открытым ключом
        return message.contains("Error decoding signature");
    }

    /**
     * Registers a single receiver for "skud_action_open" on the given context; calling it again
     * while one is registered does nothing.
     */
    protected void registerSkudReceiver(Context mContext) {

        if (skudReceiver != null) {return;}
        // The receiver passes every intent straight to cmdProc, which decides what to do with it
        // by its action.
        this.skudReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                cmdProc(intent);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is matched, so cmdProc never sees any other intent.
        intentFilter.addAction("skud_action_open");

        try {
            // From Android 13 a dynamic receiver must state whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(skudReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(skudReceiver, intentFilter);
            }
        } catch (Exception e) {
            Utils.printError(":: registerSkudReceiver ::  не могу зарегистрировать ресивер");
        }


    }

    /**
     * Must get the same context that registerSkudReceiver used, since Android only unregisters a
     * receiver from the context it was registered on.
     */
    protected void unregisterReceiver(Context mContext) {
        if (skudReceiver != null) {
            try {
                mContext.unregisterReceiver(skudReceiver);
            } catch (Exception e) {
                Utils.printError(":: unregisterReceiver ::  не могу разрегистрировать ресивер");
            }
            // Clearing the field lets registerSkudReceiver create a new receiver later.
            skudReceiver = null;
        }
    }

    /**
     * Ignores null intents and intents with no action before switching on the action.
     */
    private void cmdProc(Intent intentm) {
        if (intentm == null || intentm.getAction() == null) { return;}
        switch (intentm.getAction()) {
            case "skud_action_open":
                // Needs both a string "id" extra and a set iNeedOpen listener; if either is
                // missing, the broadcast is dropped.
                if (intentm.getStringExtra("id") != null && iNeedOpen != null) {
                    iNeedOpen.needOpenSkud(intentm.getStringExtra("id"));
                }
                break;

        }
    }

    /**
     * Если не получилось ответить на звонок - показываем что был пропущенный
     */
    public static Notification createMissedNotification(Context context) {
        // Tapping the notification opens CallActivity with a boolean "Notification" extra set to
        // true.
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("Notification", true);
        // The request code is the current time in milliseconds modulo 100000000, so 1234567890123
        // gives 67890123; together with FLAG_UPDATE_CURRENT, this keeps PendingIntents created at
        // different moments apart.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,(int)(System.currentTimeMillis() % 100000000), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Уведомление
        Notification notification = Compatibility.createNotification(context, "К вам приходили",
                "", R.drawable.notification_icon, R.drawable.ic_logo, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo),
                pendingIntent, 2);

        //Показываем уведомлоние
        NotificationManager notif = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 156 makes each new missed-call notification replace the previous one
        // instead of stacking.
        notif.notify(156, notification);

        // The same Notification object is returned after posting, so the caller can reuse it.
        return notification;
    }



}
