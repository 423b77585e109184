/*
 * Wraps the backend's HTTP endpoints in blocking calls that each return an Echo instead of
 * throwing. Almost every method follows the same path: it refuses to run on the Android main
 * thread, answers a null token with code 701 before any request, builds a Gson JSON body where
 * needed, and runs the Retrofit call synchronously through Network.getDataAPI(). A thrown
 * exception becomes code 700 with the exception message. A successful answer becomes success with
 * its JSON body, or 700 when the body is null. Any other HTTP status keeps its code and the error
 * text that getError extracts. The elevator methods share this flow through elevatorsRequest,
 * which receives the Retrofit call as a deferred factory.
 */
package ru.sybetra.skudmodule.Network;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import ru.sybetra.skudmodule.Helpers.DispatchQueue;
import ru.sybetra.skudmodule.Helpers.Utils;
import ru.sybetra.skudmodule.Models.SkudModel;

/**
 * Instances keep no per-request state, since every method builds its request and response as
 * locals. A result therefore depends only on the arguments, the shared Network API and the
 * server's answer.
 */
public class NetworkHelper {

    /**
     * The dispatch queue named Skud_queue is created with each NetworkHelper instance and exposed
     * publicly. No method in this class posts work to it.
     */
    public DispatchQueue networkQueue = new DispatchQueue("Skud_queue");


    /**
     * Loads the user's SKUD objects, or the shared ones when isLoadAsShared is true. The choice
     * picks one of two endpoints, and both answers go through the same status mapping.
     */
    public Echo loadSkudObjects(String shToken, boolean isLoadAsShared) {
        // Retrofit's execute() blocks until the server answers, and Android forbids network I/O on
        // the main thread. Checking the current thread against the main looper's thread fails fast
        // with a RuntimeException before any request is built.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        Utils.printInfo(":: loadSkudObjects :: Получение " + (isLoadAsShared ? "общих" : "личных") + " объектов СКУД");
        // A missing token is answered with code 701 and no request is sent. Callers can tell this
        // code apart from 700, which means the request itself failed.
        if (shToken == null) {
            Utils.printError(":: loadSkudObjects ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Response<JsonElement> response;


        try {
            // The same token goes to both endpoints, and only the flag decides which list the
            // server returns.
            if (isLoadAsShared)
                response = Network.getDataAPI().getSkudObjectsShared(shToken).execute();
            else
                response = Network.getDataAPI().getSkudObjects(shToken).execute();


        } catch (Exception e) {
            // Any exception from building or running the call, such as no network or a timeout,
            // returns code 700. The exception's message becomes the error text and may be null.
            Utils.printError(":: loadSkudObjects :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }


        // isSuccessful() covers HTTP 200–299. Only inside that range is the body read as the
        // result.
        if (response.isSuccessful() ) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                // A 2xx answer whose body converted to null is still reported as a failure, with
                // the internal code 700 rather than the HTTP status.
                return new Echo(false, 700, "Json null");
            }

        } else {
            // getError reads and consumes the error body, so it can run only once per response.
            // The text it returns can be null if reading that body fails.
            String errorString = getError(response.errorBody());
            Utils.printError(":: loadSkudObjects :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }

    /**
     * Requests a history preview for a scanned QR code. Unlike most methods in this class, it has
     * no main-thread check and no null-token check, so the token goes to the API as given.
     */
    public Echo loadPreview(String shToken, String qrCode) {
        Response<JsonElement> response = null;
        try {
            JsonObject jsonObject = new JsonObject();
            // The QR code's text is sent as the "uuid" field, for example {"uuid": "<scanned
            // text>"}.
            jsonObject.add("uuid", new JsonPrimitive(qrCode));
            response = Network.getDataAPI().getHistoryPreview(shToken, jsonObject).execute();
        } catch (IOException e) {
            // Only IOException is caught here. After it is caught, response stays null and the
            // next check turns that into code -1. Other exceptions reach the caller.
            e.printStackTrace();
        }
        // Code -1 marks "no response at all". It is distinct from 700 and 701, which the other
        // methods use for local failures.
        if (response == null) return new Echo(false, -1, "Не удалось соединиться с сервером");
        if (response.isSuccessful() ) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }

        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: loadPreview :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }

    /**
     * Loads one page of SKUD call history. The page number is passed through unchanged, so the
     * valid first page depends on the server.
     */
    public Echo loadSkudHistory(String shToken,int page) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        Utils.printInfo(":: loadSkudHistory :: Загрузка СКУД, страница "+page);

        if (shToken == null) {
            Utils.printError(":: loadSkudHistory ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Response<JsonElement> response = null;
        try {
            // Page size is fixed at 25, so page 3 covers items 51–75 if the server counts pages
            // from 1.
            response = Network.getDataAPI().getCallHistory(shToken,page,25).execute();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is only logged. Response stays null, so this method reports a thrown
            // request as code -1 with a fixed message, not as 700 with the exception text.
            Utils.printError("::loadSkudHistory:: Ошибка загрузки общих СКУДов", e);
        }

        if (response == null) return new Echo(false, -1, "Не удалось соединиться с сервером");

        if (response.isSuccessful() ) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }

        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: loadSkudHistory :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }

    /**
     * Opens a SKUD object, optionally a numbered door. Four local checks return code 701 before
     * the network is touched: null token, null model, open type 2 and a disabled model.
     */
    public Echo openSkudObject(SkudModel skudModel, String shToken, Integer doorNumber) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if(shToken == null) {
            Utils.printError(":: openDoorUnified ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        if(skudModel == null){
            Utils.printError(":: openDoorUnified ::   model null");
            return new Echo(false, 701, "Model Null");
        }

        // An open type of 2 is refused locally with code 701, so no request is sent for such
        // objects.
        if(skudModel.getOpenType() == 2)
            return new Echo(false, 701, "Неверный параметр открытия");

        // Disabled objects are refused locally with code 701, the same code as a missing token.
        // The message text is the only way to tell the two cases apart.
        if(skudModel.isDisabled())
            return new Echo(false, 701, "Невозможно открыть данный объект");

        Utils.printInfo(":: openDoorUnified :: Открытие СКУД " + skudModel.getId() + " дверь №" + doorNumber);

        Response<JsonElement> response;

        try {
            // The model's id selects the object on the server. doorNumber is an Integer and is
            // passed unchanged, including when it is null.
            response = Network.getDataAPI().openSkudObject(skudModel.getId(), shToken, doorNumber).execute();
        } catch (Exception e) {
            Utils.printError(":: openDoorUnified :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {

            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }

        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: openDoorUnified :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Loads the favourite SKUD objects. It uses the standard mapping: 701 without a token, 700 on
     * a thrown request or an empty success body, otherwise the HTTP status.
     */
    public Echo loadFavs(String shToken) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        Utils.printInfo(":: loadFavs Skud:: Загрузка избранных СКУДов");
        if (shToken == null) {
            Utils.printError(":: loadFavs Skud ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Response<JsonElement> response;

        try {
            response = Network.getDataAPI().getFavs(shToken).execute();
        } catch (Exception e) {
            Utils.printError(":: loadFavs Skud :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }

        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: loadFavs Skud :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }

    /**
     * Adds the given SKUD ids to favourites, or removes them when needAdd is false. Both endpoints
     * receive the same body, for example {"type":"skud","ids":[3,7]} for ids 3 and 7.
     */
    public Echo addAndRemoveFav(String shToken, List<Integer> skudIds, boolean needAdd) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        Utils.printError(":: addAndRemoveFav ::  " + (needAdd ? "Добавление в избранное" : "Удаление из избранного ") + skudIds);
        if (shToken == null) return new Echo(false, 701, "Ошибка получения данных");
        Response<JsonElement> response;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "skud");
        JsonArray jsonArray = new JsonArray();
        // Each Integer is unboxed to int before the try block. skudIds must therefore be non-null
        // and hold no null element, or the NullPointerException reaches the caller instead of
        // becoming code 700.
        for (int id : skudIds)
            jsonArray.add(id);
        jsonObject.add("ids", jsonArray);

        try {
            // The flag only picks the endpoint. An empty id list still sends a request, with
            // "ids":[].
            if (needAdd)
                response = Network.getDataAPI().addToFavs(shToken, jsonObject).execute();
            else
                response = Network.getDataAPI().removeFromFavs(shToken, jsonObject).execute();


            // Here the response handling sits inside the try block. An exception while reading the
            // error body in getError is also reported as code 700.
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    return new Echo(true, response.code(), null, response.body());
                } else {

                    return new Echo(false, 700, "Json null");
                }

            } else {
                String errorString = getError(response.errorBody());
                Utils.printError(":: addAndRemoveFav :: Ошибка. Код " + response.code() + " " + errorString);
                return new Echo(false, response.code(), errorString);
            }

        } catch (Exception e) {
            Utils.printError(":: addAndRemoveFav :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
    }



    /**
     * Loads the user's SKUD photos using the standard token check and status mapping.
     */
    public Echo loadPhotos(String shToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: loadPhotos ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: loadPhotos :: Загрузка фотографий СКУД ");

        Response<JsonElement> response;

        try {
            response = Network.getDataAPI().getPhotos(shToken).execute();
        } catch (Exception e) {
            Utils.printError(":: loadPhotos :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }

        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: loadPhotos :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }


    /**
     * Loads the list of shared guests. A 2xx answer with a JSON body returns that body unchanged
     * for the caller to parse.
     */
    public Echo loadSharedGuests(String shToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: loadSharedGuests ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: loadSharedGuests :: Загрузка гостей  ");

        Response<JsonElement> response;

        try {
            response = Network.getDataAPI().getGuestList(shToken).execute();
        } catch (Exception e) {
            Utils.printError(":: loadSharedGuests :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: loadSharedGuests :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }

    /**
     * Loads applications grouped by address. The result has the same shape as the other list
     * loaders: the raw JSON body on success, the code and error text otherwise.
     */
    public Echo loadApplicationsByAddress(String shToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: loadApplicationsByAddress ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: loadApplicationsByAddress :: Загрузка заявок по адресам  ");

        Response<JsonElement> response;

        try {
            response = Network.getDataAPI().getApplicationsByAddressList(shToken).execute();
        } catch (Exception e) {
            Utils.printError(":: loadApplicationsByAddress :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: loadApplicationsByAddress :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }

    /**
     * Uploads one image file as a multipart form and returns the server's JSON answer. photo must
     * be non-null, because its name and body are read before the guarded request.
     */
    public Echo uploadPhoto(String shToken, File photo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: uploadPhoto ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        // The file body is streamed from disk when the request is sent, not read here. A missing
        // or unreadable file therefore surfaces during execute() and becomes code 700.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/*"),
                        photo
                );

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The form part is named "image" and carries the file's own name. For /tmp/a.jpg the
        // server sees the filename a.jpg.
        builder.addFormDataPart("image", photo.getName(), requestFile);

        // The Call is created outside the try block. Only execute() below is guarded, so a failure
        // while building the request propagates to the caller.
        Call<JsonElement> c = Network.getDataAPI().photoUpload(shToken, builder.build());

        Utils.printInfo(":: uploadPhoto :: Добавление фотографии СКУД ");
        Response<JsonElement> response;
        try {
            response = c.execute();
        } catch (Exception e) {
            Utils.printError(":: uploadPhoto :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: uploadPhoto :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }


    /**
     * Deletes a photo by its id. Success needs only a 2xx status; the response body is neither
     * checked nor returned.
     */
    public Echo deletePhoto(String shToken, int id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: deletePhoto ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: deletePhoto :: Удаление фотографии СКУД ");
        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().photoDelete(shToken, id).execute();
        } catch (Exception e) {
            Utils.printError(":: deletePhoto :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            // The Echo carries no body even if the server sent one, so callers should rely only on
            // the success flag and code.
            return new Echo(true, response.code(), null, null);
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: deletePhoto :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }


    }


    /**
     * Fetches the SKUD ids linked to a contract. For contract 42 with keys wanted, the body is
     * {"id":42,"intercom_has_keys":true}.
     */
    public Echo getSkudIDsByContract(String shToken, int id, boolean intercomHasKeys) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: getSkudIDsByContract ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: getSkudIDsByContract :: получаем скуды для contract_id" + id);
        Response<JsonElement> response;
        try {
            // The body is built inside the try block, so every failure from here on maps to code
            // 700.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", id);
            jsonObject.addProperty("intercom_has_keys", intercomHasKeys);
            response = Network.getDataAPI().getSkudIDsByContract(shToken, jsonObject).execute();
        } catch (Exception e) {
            Utils.printError(":: getSkudIDsByContract :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: getSkudIDsByContract :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Starts automatic key collection on one SKUD. The result holds only the success flag and
     * code; the response body is discarded.
     */
    public Echo enableKeysAutoCollection(String shToken, Integer skudId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: enableKeysAutoCollection ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: enableKeysAutoCollection :: начинаем автосбор ключей на домофоне " + skudId);
        Response<JsonElement> response;
        try {
            // The id goes into the request as a string. A null skudId throws inside the try block
            // and is reported as code 700.
            response = Network.getDataAPI().enableKeysAutoCollection(shToken, skudId.toString()).execute();
        } catch (Exception e) {
            Utils.printError(":: enableKeysAutoCollection :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            // The two-argument Echo carries no message and no body, so a 2xx status alone counts
            // as success.
            return new Echo(true, response.code());
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: enableKeysAutoCollection :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Loads all of the user's keys, returning the raw JSON body on a non-empty 2xx answer.
     */
    public Echo getAllKeys(String shToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: getAllKeys ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: getAllKeys :: получение всех ключей пользователя");
        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().getAllKeys(shToken).execute();
        } catch (Exception e) {
            Utils.printError(":: getAllKeys :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: getAllKeys :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Deletes one key on one SKUD. The key id travels in the body as "key_id" and the SKUD id as a
     * string argument; success is judged by status alone.
     */
    public Echo deleteKey(String shToken, int tokenID, int skudId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: deleteKey ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: deleteKey :: удаление ключа пользователя");
        Response<JsonElement> response;
        try {
            JsonObject body = new JsonObject();
            body.addProperty("key_id", tokenID);
            // For tokenID 15 on SKUD 4, the API receives "4" and the body {"key_id":15}.
            response = Network.getDataAPI().deleteKey(shToken, String.valueOf(skudId), body).execute();
        } catch (Exception e) {
            Utils.printError(":: deleteKey :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            return new Echo(true, response.code());
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: deleteKey :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Renames a key. The body holds "key_id" and "name", and success is judged by the HTTP status
     * without reading a body.
     */
    public Echo renameKey(String shToken, int tokenID, String name) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: renameKey ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: renameKey :: переименование ключа пользователя");
        Response<JsonElement> response;
        try {
            JsonObject body = new JsonObject();
            body.addProperty("key_id", tokenID);
            body.addProperty("name", name);
            response = Network.getDataAPI().renameKey(shToken, body).execute();
        } catch (Exception e) {
            Utils.printError(":: renameKey :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful() ) {
            return new Echo(true, response.code());
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: renameKey :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Loads a page of passages for one SKUD, optionally filtered by key values. With page 1, size
     * 20 and keys [A, B], the body is {"page":1,"page_size":20,"filters":{"key":["A","B"]}}.
     */
    public Echo getPassagesByKey(String shToken, int skudId, List<String> keys, int page, int pageSize) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: getPassagesByKey ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: getPassagesByKey :: Загрузка проходов по ключам ");
        Response<JsonElement> response;
        try {
            JsonObject params = new JsonObject();
            params.add("page", new JsonPrimitive(page));
            params.add("page_size", new JsonPrimitive(pageSize));
            // An empty list sends no "filters" object at all, which asks for passages by any key.
            // A null list throws inside the try block and is reported as code 700.
            if (!keys.isEmpty()){
                // all keys go together as one "key" list
                JsonObject filter = new JsonObject();
                JsonArray keyList = new JsonArray();
                for (String key: keys) {
                    keyList.add(key);
                }
                filter.add("key", keyList);
                params.add("filters", filter);
            }

            // The SKUD id is turned into a string here, the same way deleteKey passes it.
            response = Network.getDataAPI().getPassagesByKey(shToken, String.valueOf(skudId), params).execute();
        } catch (Exception e) {
            Utils.printError(":: getPassagesByKey :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: getPassagesByKey :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Asks the server for the user's BLE key on a SKUD. As the name says, the server either
     * returns an existing key or makes one; this method just relays the JSON.
     */
    public Echo getOrCreateBleKey(String shToken, int skudId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: getOrCreateBleKey ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: getOrCreateBleKey :: получаем BLE ключ пользователя");
        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().getOrCreateBleKey(shToken, skudId).execute();
        } catch (Exception e) {
            Utils.printError(":: getOrCreateBleKey :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            if(response.body() != null){
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: getOrCreateBleKey :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }


    /**
     * Creates a temporary key for a SKUD over a named time interval. The interval name is sent as
     * given, so its allowed values are set by the server.
     */
    public Echo createTemporaryKey(String intervalName,  Integer skudId, String shToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: createTemporaryKey ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: createTemporaryKey :: Создание временного ключа ");
        Response<JsonElement> response;
        try {
            JsonObject payload = new JsonObject();
            // For interval "day" on SKUD 9, the payload is {"time":"day","id":9}.
            payload.add("time", new JsonPrimitive(intervalName));
            payload.add("id", new JsonPrimitive(skudId));
            response = Network.getDataAPI().createTemporaryKey(shToken, payload).execute();
        } catch (Exception e) {
            Utils.printError(":: createTemporaryKey :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            if(response.body() != null){
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: createTemporaryKey :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Loads all temporary keys of the user with the standard token check and status mapping.
     */
    public Echo getAllTemporaryKeys(String shToken) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: getAllTemporaryKeys ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }


        Utils.printInfo(":: getAllTemporaryKeys :: Загрузка временных ключей ");
        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().getAllTemporaryKeys(shToken).execute();
        } catch (Exception e) {
            Utils.printError(":: getAllTemporaryKeys :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful() ) {
            if(response.body() != null){
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: getAllTemporaryKeys :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }


    /**
     * Deletes a temporary key, identified by both its token string and its id. The server's JSON
     * answer is returned on success.
     */
    public Echo deleteTemporaryKey(String shToken, String key,  Integer id) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: deleteTemporaryKey ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: deleteTemporaryKey :: Создание временного ключа " + id);
        Response<JsonElement> response;
        try {
            JsonObject payload = new JsonObject();
            // The payload pairs the key string under "token" with the numeric id under "id", for
            // example {"token":"<key>","id":5}.
            payload.add("token", new JsonPrimitive(key));
            payload.add("id", new JsonPrimitive(id));
            response = Network.getDataAPI().deleteTemporaryKey(shToken, payload).execute();
        } catch (Exception e) {
            Utils.printError(":: deleteTemporaryKey :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful() ) {
            if(response.body() != null){
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: deleteTemporaryKey :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }

    /**
     * Confirms a photo by its id. Unlike deletePhoto, it needs a non-null body on a 2xx answer and
     * returns that body.
     */
    public Echo confirmPhoto(String shToken, int id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: confirmPhoto ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: confirmPhoto :: Удаление фотографии СКУД ");
        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().confirmPhoto(shToken, id).execute();
        } catch (Exception e) {
            Utils.printError(":: confirmPhoto :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful() ) {
            if(response.body() != null){
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: confirmPhoto :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }

    /**
     * Asks the server to take a snapshot from a SKUD camera. The camera number is sent as a string
     * and the server's JSON answer is returned.
     */
    public Echo takePhoto(String shToken, String cameraNumber) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: confirmPhoto ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: takePhoto :: Делаем фотографию со СКУД камеры " + cameraNumber);
        Response<JsonElement> response;
        try {
            JsonObject jsonObject = new JsonObject();
            // For camera "2", the body is {"camera_number":"2"}.
            jsonObject.addProperty("camera_number", cameraNumber);
            response = Network.getDataAPI().takePhoto(shToken, jsonObject).execute();
        } catch (Exception e) {
            Utils.printError(":: takePhoto :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if(response.body() != null){
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: takePhoto :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }


    /**
     * Turns photo upload on or off for one object. The object id goes as a separate argument and
     * the body holds only the boolean flag.
     */
    public Echo setUploadPhotoEnable(int objId, boolean isEnable, String shToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: setUploadPhotoEnable ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        // The body is built before the try block. Only the request itself is guarded, which is
        // harmless here because adding a boolean cannot fail.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("is_beward_photo_allowed", isEnable);
        Utils.printInfo(":: setUploadPhotoEnable ::  ");
        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().setUploadPhotoEnable(shToken, objId, jsonObject).execute();
        } catch (Exception e) {
            Utils.printError(":: setUploadPhotoEnable :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: setUploadPhotoEnable :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }

    /**
     * Deletes a guest by contract-object id, sent as {"contract_object_id": id}. A non-empty JSON
     * answer is required for success.
     */
    public Echo deleteGuest(int id, String shToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: deleteGuest ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: deleteGuest ::  ");
        Response<JsonElement> response;
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("contract_object_id", id);
            response = Network.getDataAPI().guestDelete(shToken, jsonObject).execute();
        } catch (Exception e) {
            Utils.printError(":: deleteGuest :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: deleteGuest :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }


    /**
     * Creates a share token for a guest on a contract object. The body has the same shape as
     * deleteGuest's, and the token comes back in the JSON answer.
     */
    public Echo createGuestShareToken(String shToken, int contractObjectId) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: requestGuestQr ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: requestGuestQr ::  ");
        Response<JsonElement> response;
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("contract_object_id", contractObjectId);
            response = Network.getDataAPI().createGuestShareToken(shToken, jsonObject).execute();
        } catch (Exception e) {
            Utils.printError(":: requestGuestQr :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: requestGuestQr :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }


    /**
     * Sends a scanned guest code as "token" to claim guest access. The server's JSON answer is
     * returned for the caller to parse.
     */
    public Echo getAccessShareGuest(String shToken, String qrCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: getAccessShareGuest ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Utils.printInfo(":: getAccessShareGuest ::  ");
        Response<JsonElement> response;
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("token", qrCode);
            response = Network.getDataAPI().getGuestAccess(shToken, jsonObject).execute();
        } catch (Exception e) {
            Utils.printError(":: getAccessShareGuest :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: gainAccess :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }

    }

    /**
     * Sends a POST to a caller-chosen request path with a raw JSON string body. Neither value is
     * checked here, so the caller owns both the path and a valid JSON string.
     */
    public Echo anyPostRequest(String shToken, String request, String jsonArr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }



        if (shToken == null) {
            Utils.printError(":: anyPostRequest ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        // It starts as null, but the catch block below always returns, so it is non-null once
        // execution reaches isSuccessful().
        Response<JsonElement> response2 = null;


        try {
            response2 = Network.getDataAPI().anyPOSTQuery(shToken, request, jsonArr).execute();
        } catch (Exception e) {
            Utils.printError(":: anyPostRequest :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }


        if (response2.isSuccessful()) {
            if (response2.body() != null) {
                return new Echo(true, response2.code(), null, response2.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response2.errorBody());
            Utils.printError(":: anyPostRequest :: Ошибка. Код " + response2.code() + " " + errorString);
            return new Echo(false, response2.code(), errorString);
        }

    }


    // Extracts "detail" or "non_field_errors" from a JSON error, otherwise returns the raw text
    private String getError(String errorText) {
        // If parsing fails or neither key is present, error stays empty and the raw text is
        // returned unchanged.
        String error = "";
        try {
            JsonElement json = new JsonParser().parse(errorText);

            if (json.isJsonObject()) {

                if (json.getAsJsonObject().has("detail")) {
                    error = json.getAsJsonObject().get("detail").getAsString();
                }

                // "non_field_errors" is checked after "detail" and wins when both exist. For
                // {"detail":"a","non_field_errors":["b"]} the result is "b", because getAsString
                // reads a one-element array as its element.
                if (json.getAsJsonObject().has("non_field_errors")) {
                    error = json.getAsJsonObject().get("non_field_errors").getAsString();
                }
            }


        } catch (Exception e) {

        }
        // An empty extracted value falls back to the raw text. A body of {"detail":""} therefore
        // returns the whole JSON string, not an empty message.
        if (!error.isEmpty())
            return error;
        else return errorText;
    }


    /**
     * Reads an OkHttp error body and extracts its message with the String overload. It returns
     * null when the body cannot be read, and callers pass that null straight into Echo.
     */
    private String getError(ResponseBody responseBody) {
        String error = null;
        try {
            // string() loads the whole body into memory and consumes it, so it can be called only
            // once per response.
            error = getError(responseBody.string());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return error;
    }



    /**
     * Loads the ways to buy intercom keys for one banner type, sent as {"banner_type":
     * bannerType}. A non-empty JSON answer is returned as the result.
     */
    public Echo getAllIntercomKeysBuyMethods(String shToken, String bannerType) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: getAllIntercomKeysBuyMethods ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: getAllIntercomKeysBuyMethods :: получение способов купить ключи для домофона");
        Response<JsonElement> response;
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("banner_type", bannerType);
            response = Network.getDataAPI().getAllIntercomKeysBuyMethods(shToken, jsonObject).execute();
        } catch (Exception e) {
            Utils.printError(":: getAllIntercomKeysBuyMethods :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: getAllIntercomKeysBuyMethods :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }


    /**
     * Loads the user's SIP monitor accounts using the standard token check and status mapping.
     */
    public Echo getSipMonitorAccounts(String shToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: getSipMonitorAccounts :: Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Utils.printInfo(":: getSipMonitorAccounts :: получение учётных записей SIP монитора");
        Response<JsonElement> response;

        try {
            response = Network.getDataAPI().getSipMonitorAccountForUser(shToken).execute();
        } catch (Exception e) {
            Utils.printError(":: getSipMonitorAccounts :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: getSipMonitorAccounts :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }

    /**
     * Creates a SIP monitor account for one SKUD, sent as {"skud": skudID}. Without a token it
     * still returns 701, but with a message about account creation instead of the usual
     * data-loading text.
     */
    public Echo createSipMonitorAccount(String shToken, int skudID) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: createSipMonitorAccount :: Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка создания учётной записи");
        }

        Utils.printInfo(":: createSipMonitorAccount :: создание учётной записи SIP монитора для skudID: " + skudID);
        Response<JsonElement> response;


        try {
            JsonObject params = new JsonObject();
            params.addProperty("skud", skudID);
            response = Network.getDataAPI().createSipMonitorAccountForUser(shToken, params).execute();
        } catch (Exception e) {
            Utils.printError(":: createSipMonitorAccount :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            if (response.body() != null) {
                return new Echo(true, response.code(), null, response.body());
            } else {

                return new Echo(false, 700, "Json null");
            }
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: createSipMonitorAccount :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }

    /**
     * Deletes a SIP monitor account. The numeric id is sent under the "login" key, for example
     * {"login":1001}.
     */
    public Echo deleteSipMonitorAccount(String shToken, int sipID) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (shToken == null) {
            Utils.printError(":: deleteSipMonitorAccount :: Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка удаления учётной записи");
        }

        Utils.printInfo(":: deleteSipMonitorAccount :: удаление учётной записи SIP монитора с ID: " + sipID);
        Response<JsonElement> response;


        try {
            JsonObject params = new JsonObject();
            params.addProperty("login", sipID);
            response = Network.getDataAPI().deleteSipMonitorAccountForUser(shToken, params).execute();
        } catch (Exception e) {
            Utils.printError(":: deleteSipMonitorAccount :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        if (response.isSuccessful()) {
            // Success needs no body here: a 2xx answer with a null body still returns success, and
            // that null is passed on as the body.
            return new Echo(true, response.code(), null, response.body());
        } else {
            String errorString = getError(response.errorBody());
            Utils.printError(":: deleteSipMonitorAccount :: Ошибка. Код " + response.code() + " " + errorString);
            return new Echo(false, response.code(), errorString);
        }
    }

    /*** ЛИФТЫ ***/

    public Echo loadElevators(String shToken) {
        // The lambda only describes the call. It is not run until elevatorsRequest has passed the
        // thread and token checks.
        return elevatorsRequest("loadElevators", shToken, () -> Network.getDataAPI().getElevators(shToken));
    }

    /**
     * floorId goes in the body as "floor_id".
     */
    public Echo callElevator(String shToken, String elevatorId, int floorId) {
        // The body is built eagerly and captured by the lambda; for floor 5 it is {"floor_id":5}.
        JsonObject body = new JsonObject();
        body.addProperty("floor_id", floorId);
        return elevatorsRequest("callElevator", shToken, () -> Network.getDataAPI().callElevator(shToken, elevatorId, body));
    }

    /**
     * body holds only the changed fields: title, target_floor, user_floor (floor numbers).
     */
    public Echo updateElevatorSettings(String shToken, String elevatorId, JsonObject body) {
        // The caller's JsonObject is sent as is, so fields left out of it are not part of the
        // update.
        return elevatorsRequest("updateElevatorSettings", shToken, () -> Network.getDataAPI().updateElevatorSettings(shToken, elevatorId, body));
    }

    /**
     * A single-method factory, so the elevator methods can pass their Retrofit call as a lambda.
     * Creating the call is put off until the shared checks pass.
     */
    private interface ElevatorsCall {
        Call<JsonElement> create();
    }

    /**
     * The same checks and codes as the other calls: 701 without a token, 700 when the request
     * throws or a successful answer has no body, else the HTTP status.
     */
    private Echo elevatorsRequest(String name, String shToken, ElevatorsCall call) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (shToken == null) {
            Utils.printError(":: " + name + " ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }
        Response<JsonElement> response;
        try {
            // create() runs inside the try block, so exceptions from building the call and from
            // sending it both map to code 700.
            response = call.create().execute();
        } catch (Exception e) {
            Utils.printError(":: " + name + " :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }
        if (response.isSuccessful()) {
            // A 2xx answer counts only with a body. For an empty 2xx answer the method falls
            // through to the "Json null" failure with code 700.
            if (response.body() != null)
                return new Echo(true, response.code(), null, response.body());
            return new Echo(false, 700, "Json null");
        }
        // Only non-2xx answers reach this point. The name argument tags the log line, for example
        // ":: callElevator :: ..." followed by the HTTP code and the extracted error text.
        String errorString = getError(response.errorBody());
        Utils.printError(":: " + name + " :: Ошибка. Код " + response.code() + " " + errorString);
        return new Echo(false, response.code(), errorString);
    }
}
