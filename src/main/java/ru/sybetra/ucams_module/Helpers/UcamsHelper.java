/*
 * Wraps the blocking calls a camera client makes to its server and keeps the local database in
 * step with the answers. Nearly every method first refuses to run on the Android main thread, then
 * asks _checkAuth for the stored UcamsUser, which may renew an expired session through
 * _authByLogin or through needNewTokenListener and _authByToken. The method then builds a Gson
 * JsonObject body, runs the Retrofit call from Network.getDataAPI() synchronously, and maps the
 * JSON into CameraModel, CameraGroupModel or EventModel objects that DbManager stores. Results
 * come back as an Echo, through a callback, or as a plain value that is null or empty on failure.
 * The context field supplies the cache directory for preview images, and the URL builders join the
 * user's protocol with camera server names and short-lived tokens.
 */
package ru.sybetra.ucams_module.Helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import ru.sybetra.ucams_module.Constants;
import ru.sybetra.ucams_module.Database.DbManager;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraFavModel;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.Models.EventModel;
import ru.sybetra.ucams_module.Models.RecordDataExistTimeSegment;
import ru.sybetra.ucams_module.Models.UcamsUser;

/**
 * Neither protected field is assigned in this class; both are only read here, so whatever creates
 * an instance has to set them before calling the methods that use them.
 */
public class UcamsHelper {
    /**
     * Read only by _checkAuth. While it is null an expired user gets no renewal attempt, and
     * _checkAuth still hands back the stored user with its old token.
     */
    protected Interfaces.UcamsNeedNewToken needNewTokenListener;
    /**
     * Supplies getCacheDir() for the temporary MP4 file, the saved JPEG previews and the cached
     * preview lookups, and is passed to Utils.saveMapMarkerToFile when a marker image is stored.
     */
    protected Context context;

    /**
     * Asks the server for its context object and returns the string under "http_mode". It yields
     * null when the call throws, when the status is not exactly 200, when the body is missing or
     * when the key is absent, so callers that store the value may store null. The result is not
     * saved here; callers put it on the user with setProtocol.
     */
    private String getProtocol(){
        String protocol = null;

        // Blocking Retrofit execute() calls may not run on the UI thread, so the current thread is
        // compared with the main looper's thread and an exception is thrown before any request is
        // made. The same guard opens most methods below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().getContext().execute();
        } catch (Exception ex){
            ex.printStackTrace();
            return protocol;
        }

        // The body is expected to be a JSON object; getAsJsonObject throws for any other shape.
        if (response.isSuccessful() && response.code() == 200 && response.body() != null) {
            if (response.body().getAsJsonObject().has("http_mode")){
                protocol = response.body().getAsJsonObject().get("http_mode").getAsString();
            }
        }

        return protocol;
    }

    //-----Начало секции авторизации и получения контекста пользователей---------------------------------------------------------------//
    /**
     * Авторизация пользователя
     * Внимание! Метод блокирующий, не использовать в главном потоке!
     */
    protected synchronized Echo _authByToken(String tokenSH){

        // Stores a server session for a token obtained elsewhere, the tokenSH value. The method is
        // synchronized like _checkAuth on the same instance, so a renewal inside _checkAuth and a
        // direct call cannot interleave. Checks run in this order: null token, token rejected by
        // Utils.checkJWT, a stored session that has not expired, then the network call. Only a 200
        // reply writes the user through DbManager.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (tokenSH == null) {
            Utils.printError(":: _authByToken :: " + " Невозможно авторизоваться - token null");
            return new Echo(false, -1, "Не могу авторизоваться");
        }

        // Utils.checkJWT returning 0 is treated as an expired token, and no request is sent for
        // it.
        if (Utils.checkJWT(tokenSH)==0){
            Utils.printError(":: _authByToken :: " + " Невозможно авторизоваться - token просрочен");
            return new Echo(false, -1, "Токен просрочен");
        }

        // A single stored user record is read; with none stored a fresh UcamsUser is filled in
        // below and saved only on success.
        UcamsUser user = DbManager.get().getUserClass().getUser();

        if (user == null){
            user = new UcamsUser();
        } else {
            // An existing user whose expiry time is still ahead short-circuits with success, even
            // if tokenSH differs from the token stored earlier; the new token is then neither
            // saved nor sent.
            if (user.getExpires() - System.currentTimeMillis() > 0){
                Utils.printInfo(":: _authByToken :: обновление токена не требуется");
                return new Echo(true);
            }
        }

        // tokenSH and the protocol are placed on the user object before the request, but they
        // reach the database only through addUser after a 200 reply. getProtocol makes its own
        // blocking network call here.
        user.setTokenSH(tokenSH);
        user.setProtocol(getProtocol());

        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().authByToken(tokenSH, Constants.TOKEN_TTL).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            // Timeouts get their own message so the caller can tell a slow network from other
            // failures; both cases report code -1.
            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }

        }

        // A 2xx reply other than 200 still yields success but stores nothing. For 200 the body
        // must hold "token" and "username"; a missing field makes get return null and the
        // following getAsString throws out of this method.
        if (response.isSuccessful()) {
            if (response.code()==200 ){
                user.setToken(response.body().getAsJsonObject().get("token").getAsString());
                user.setUsername(response.body().getAsJsonObject().get("username").getAsString());

                DbManager.get().getUserClass().addUser(user);

                Utils.printInfo(":: _authByToken :: " + "Пользователь " + user.getUsername() + " авторизован");
            }

            return new Echo(true);
        } else {
            Utils.printError(":: _authByToken :: " + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    /**
     * Signs in with the stored username and password and saves the returned session token,
     * handling the reply the same way as _authByToken. It is not synchronized itself; _checkAuth
     * calls it while holding the instance lock. The passed user object is changed in place and
     * written with addUser, so the caller's reference reflects the new token.
     */
    protected Echo _authByLogin(UcamsUser user){

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        if (user == null) {
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - user null");
            return new Echo(false, -1, "Не могу авторизоваться, пользователь не найден");
        }

        if (user.getUsername() == null || user.getPassword() == null){
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - логин или пароль не задан");
            return new Echo(false, -1, "Не задан логин или пароль");
        }

        // With a future expiry time nothing is sent. _checkAuth calls this only after finding the
        // expiry in the past, so on that path the request is always made.
        if (user.getExpires() - System.currentTimeMillis() > 0){
            Utils.printInfo(":: _authByLogin :: обновление токена не требуется");
            return new Echo(true);
        }

        user.setProtocol(getProtocol());

        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().authByLogin(user.getUsername(), user.getPassword(), Constants.TOKEN_TTL).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        if (response.isSuccessful()) {
            if (response.code()==200) {
                user.setToken(response.body().getAsJsonObject().get("token").getAsString());
                user.setUsername(response.body().getAsJsonObject().get("username").getAsString());

                DbManager.get().getUserClass().addUser(user);

                Utils.printInfo(":: _authByLogin :: " + "Пользователь " + user.getUsername() + " авторизован");
            }

            return new Echo(true);
        } else {
            Utils.printError(":: _authByLogin :: " + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    /**
     * Downloads either the public or the private camera groups and hands a 200 reply to
     * _writeGroups, which replaces the stored groups of that kind. Any 2xx reply is reported as
     * success; failures carry the HTTP code or -1.
     */
    protected Echo _getCameraGroups(boolean isPublic){

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_getCameraGroups");

        if (user == null) {
            Utils.printError(":: _getCameraGroups :: " + " user null");
            return new Echo(false, -1, "Пользователь не найден");
        }

        if (user.getToken() == null){
            Utils.printError(":: _getCameraGroups :: " + " user not authorized");
        }

        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();

            // The requested field list decides which keys _writeGroups finds; only the public
            // request asks for "layout", and when a reply has no usable layout _writeGroups uses
            // the group name instead.
            JsonArray fields = new JsonArray();
            fields.add("id");
            fields.add("name");
            fields.add("title");
            fields.add("cameras");
            if (isPublic){
                fields.add("layout");

                data.add("fields", fields);
                response = Network.getDataAPI().getCameraGroupsPublic(user.getToken(), data).execute();
            } else {
                data.add("fields", fields);
                response = Network.getDataAPI().getCameraGroupsPrivate(user.getToken(), data).execute();
            }
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        // The body is parsed only for status 200 with a non-null body; any other 2xx status
        // returns success without touching the database.
        if (response.isSuccessful()) {
            if (response.code()==200 && response.body()!=null) {
                _writeGroups(response.body(), isPublic);
                Utils.printInfo(":: _getCameraGroups :: " + (isPublic?"Публичные ":"Личные ") + "группы загружены");
            }
            return new Echo(true);
        } else {
            Utils.printError(":: _getCameraGroups :: " + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }
    //-----Конец секции авторизации и получения контекста пользователей---------------------------------------------------------------//



    //-----Начало секции управления камерами------------------------------------------------------------------------------------------//
    protected Echo _renameCamera(CameraModel camera, String newName){

        // Renames a camera on the server and then in the local cache, including its copy in the
        // favorites table. Checks run in order: thread, null camera, permission, user. A
        // permission value above 10 is refused without any request.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        //проверка камеры на правильность
        if (camera == null) {
            Utils.printError(":: _renameCamera :: " + " camera null");
            return new Echo(false, -1, "Camera NULL");
        }

        /*это права*/
        if (camera.getPermission() > 10){
            Utils.printError(":: _renameCamera :: " + " недостаточно прав");
            return new Echo(false, -1, "Недостаточно прав");
        }

        // The favorite copy is looked up before the request so that, on success, both stored rows
        // get the new title; a camera with no favorite row simply skips that update.
        CameraFavModel cameraFav = DbManager.get().getCameraClass().getCameraFavByNumber(camera.getNumber());

        //проверка пользователя
        UcamsUser user = _checkAuth("_renameCamera");

        if (user == null) {
            Utils.printError(":: _renameCamera :: " + " user null");
            return new Echo(false, -1, "Пользователь не найден");
        }

        if (user.getToken() == null){
            Utils.printError(":: _renameCamera :: " + " user not auth");
        }

        //переименование камеры на сервере
        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();
            data.addProperty("number", camera.getNumber());
            data.addProperty("title", newName);

            response = Network.getDataAPI().cameraRename(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось переименовать");
            }
        }

        //переименование камеры локально
        if (response.isSuccessful()) {
            // Here a 2xx status other than 200 is reported as failure with code -1 and leaves
            // local data unchanged.
            if (response.code()==200) {

                if (cameraFav != null){
                    cameraFav.setTitle(newName);
                    DbManager.get().getCameraClass().updateCamera(cameraFav);
                }

                // The CameraModel object passed in by the caller is renamed too, then written with
                // insertCamera.
                camera.setTitle(newName);
                DbManager.get().getCameraClass().insertCamera(camera);

                Utils.printInfo(":: _renameCamera :: " + "камера успешно переименована");
                return new Echo(true, response.code(), response.message());
            } else {
                return new Echo(false, -1, "Операция не удалась");
            }
        } else {
            Utils.printError(":: _renameCamera :: Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    /**
     * Flips a camera's favorite state, choosing the server call from camera.isFav(): a favorite is
     * removed by sending a "numbers" array holding its number, any other camera is added with a
     * single "number" property. Results go to a Callback3 instead of a return value, and onSuccess
     * receives the new state. The callback may be null; every use checks for it.
     */
    protected void _favoriteToggle(CameraModel camera, Interfaces.Callback3 callback){

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_favoriteToggle");

        if (user == null) {
            Utils.printError(":: _favoriteToggle :: " + " user null");
            if (callback!=null) callback.onError(-1, "Пользователь не найден");
            return;
        }

        if (camera == null) {
            Utils.printError(":: _favoriteToggle :: " + " camera null");
            if (callback!=null) callback.onError(-1, "Ошибка операции");
            return;
        }

        // The stored favorite row is read before the request; after a 200 reply its presence, not
        // the adding flag, decides whether a row is inserted or deleted.
        CameraFavModel cameraFav = DbManager.get().getCameraClass().getCameraFavByNumber(camera.getNumber());

        // Captured before the request because camera.setFav is called only after the reply; this
        // is the value logged and passed to onSuccess.
        boolean adding = !camera.isFav();

        //добавление и удаление на сервере
        //добавление и удалление локально
        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();

            if (camera.isFav()){
                JsonArray numbers = new JsonArray();
                numbers.add(camera.getNumber());

                data.add("numbers", numbers);

                response = Network.getDataAPI().favoriteRemove(user.getToken(), data).execute();
            } else {
                data.addProperty("number", camera.getNumber());

                response = Network.getDataAPI().favoriteAdd(user.getToken(), data).execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            // Without braces the if/else below belongs to the callback check, so nothing is called
            // when callback is null.
            if (callback!=null)
                if (ex instanceof SocketTimeoutException){
                    callback.onError(-1, "Таймаут соединения истек");
                } else {
                    callback.onError(-1, "Не удалось авторизоваться");
                }

            return;
        }


        if (response.isSuccessful()) {
            if (response.code()==200){
                Utils.printInfo(":: _favoriteToggle :: " + "Камера "+ camera.getTitle() + " (" + camera.getNumber() + ") " + (adding?"добавлена":"удалена"));

                // Local state changes only for status 200: the camera's flag is set, the favorite
                // table gains a row built with CameraFavModel.fromCamera or loses the existing
                // one, and the camera row is updated.
                camera.setFav(adding);

                if (cameraFav == null){
                    cameraFav = new CameraFavModel().fromCamera(camera);
                    DbManager.get().getCameraClass().insertCameraFav(cameraFav);
                } else {
                    DbManager.get().getCameraClass().removeCameraFav(cameraFav);
                }

                DbManager.get().getCameraClass().updateCamera(camera);

                if (callback!=null) callback.onSuccess(adding);

            }
        } else {
            Utils.printError(":: _favoriteToggle :: " + "Код " + response.code() + " - " + response.message());
            if (callback!=null) callback.onError(response.code(), response.message());
        }
    }

    /**
     * Adds one camera to the server's favorites and mirrors it locally, reporting through a
     * Callback4. Every onError call in this method passes false as the middle argument, and
     * onSuccess receives true.
     */
    protected void _favoriteAdd(CameraModel camera, Interfaces.Callback4 callback){

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_favoriteAdd");

        if (user == null) {
            Utils.printError(":: _favoriteAdd :: " + " user null");
            if (callback!=null) callback.onError(-1, false, "Пользователь не найден");
            return;
        }

        if (camera == null) {
            Utils.printError(":: _favoriteAdd :: " + " camera null");
            if (callback!=null) callback.onError(-1, false, "Ошибка операции");
            return;
        }

        //добавление на сервере
        //добавление локально
        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();
            data.addProperty("number", camera.getNumber());

            response = Network.getDataAPI().favoriteAdd(user.getToken(), data).execute();
        } catch (Exception ex) {
            ex.printStackTrace();

            if (callback!=null)
                if (ex instanceof SocketTimeoutException){
                    callback.onError(-1, false ,"Таймаут соединения истек");
                } else {
                    callback.onError(-1, false ,"Не удалось авторизоваться");
                }

            return;
        }


        // Any 2xx reply updates the camera row and calls onSuccess(true), but the favorite flag
        // and the new favorite row are set only for status 200.
        if (response.isSuccessful()) {
            if (response.code()==200){
                Utils.printInfo(":: _favoriteAdd :: " + "Камера "+ camera.getTitle() + " (" + camera.getNumber() + ") добавлена");

                camera.setFav(true);

                CameraFavModel cameraFav = new CameraFavModel().fromCamera(camera);
                DbManager.get().getCameraClass().insertCameraFav(cameraFav);
            }

            DbManager.get().getCameraClass().updateCamera(camera);

            if (callback!=null) callback.onSuccess(true);

        } else {
            Utils.printError(":: _favoriteAdd :: " + "Код " + response.code() + " - " + response.message());

            // For an error reply the message given to the caller is the "error" string from a JSON
            // error body when there is one, else the HTTP status message. Example: a 400 reply
            // with body {"error":"limit"} gives onError(400, false, "limit"). Any problem reading
            // or parsing the body is swallowed and the status message is used.
            String msg = null;

            try{
                if (response.errorBody() != null){

                    // errorBody().string() consumes the OkHttp body stream, which can be read only
                    // once, so the text is parsed right here.
                    JsonElement je = new JsonParser().parse(response.errorBody().string());
                    if (je.isJsonObject()){
                        if (je.getAsJsonObject().has("error")){
                            msg = je.getAsJsonObject().get("error").getAsString();
                        }
                    }
                }
            } catch (Exception ex){
            }

            if (callback!=null) callback.onError(response.code(), false, (msg!=null?msg:response.message()));
        }
    }

    /**
     * Removes one camera from the server's favorites, sending a "numbers" array with its single
     * number. The middle onError argument is the camera's current favorite flag when the user is
     * missing, false for a null camera, and true for request and server errors.
     */
    protected void _favoriteRemove(CameraModel camera, Interfaces.Callback4 callback){

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_favoriteRemove");

        if (user == null) {
            Utils.printError(":: _favoriteRemove :: " + " user null");
            if (callback!=null) callback.onError(-1, camera != null && camera.isFav(), "Пользователь не найден");
            return;
        }

        if (camera == null) {
            Utils.printError(":: _favoriteRemove :: " + " camera null");
            if (callback!=null) callback.onError(-1,false, "Ошибка операции");
            return;
        }

        //удаление на сервере
        //удаление локально
        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();

            JsonArray numbers = new JsonArray();
            numbers.add(camera.getNumber());

            data.add("numbers", numbers);

            response = Network.getDataAPI().favoriteRemove(user.getToken(), data).execute();
        } catch (Exception ex) {
            ex.printStackTrace();

            if (callback!=null)
                if (ex instanceof SocketTimeoutException){
                    callback.onError(-1, true ,"Таймаут соединения истек");
                } else {
                    callback.onError(-1, true ,"Не удалось авторизоваться");
                }

            return;
        }


        // For status 200 the favorite row is deleted by camera number; for any 2xx reply the
        // camera is marked not favorite, written back, and onSuccess(false) is called.
        if (response.isSuccessful()) {
            if (response.code()==200){
                Utils.printInfo(":: _favoriteRemove :: " + "Камера "+ camera.getTitle() + " (" + camera.getNumber() + ") удалена");

                DbManager.get().getCameraClass().removeCameraFav(camera.getNumber());
            }

            camera.setFav(false);
            DbManager.get().getCameraClass().updateCamera(camera);

            if (callback!=null) callback.onSuccess(false);

        } else {
            Utils.printError(":: _favoriteRemove :: " + "Код " + response.code() + " - " + response.message());
            if (callback!=null) callback.onError(response.code(), true, response.message());
        }
    }

    /**
     * Sends the favorites order to the server as the camera numbers of the list, first to last.
     * Example: cameras numbered A, B and C in that order produce {"numbers":["A","B","C"]}.
     * Nothing is stored locally and nothing is returned; every outcome, including an exception,
     * ends in a log line at most.
     */
    protected void _favoriteNewSort(List<CameraModel> cameras) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_favoriteNewSort");

        if (user == null) {
            Utils.printError(":: _favoriteNewSort :: " + " user null");
            return;
        }

        // A null or empty list returns before any request but after the user check, so _checkAuth
        // may already have renewed the session.
        if (cameras ==null || cameras.isEmpty()) {
            Utils.printError(":: _favoriteNewSort :: " + " список камер пуст");
            return;
        }

        if (user.getToken() == null){
            Utils.printError(":: _favoriteNewSort :: " + " user not authorized");
        }

        //обновляем порядок на сервере
        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();
            JsonArray fields = new JsonArray();
            for (CameraModel camera : cameras){
                fields.add(camera.getNumber());
            }

            data.add("numbers", fields);

            response = Network.getDataAPI().favoriteReorder(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            return;
        }

        if (response.isSuccessful()) {
            if (response.code()==200) {

                Utils.printInfo(":: _favoriteNewSort :: " + "новая сортировка сохранена");
            }
        } else {
            Utils.printError(":: _favoriteNewSort :: " + "Код " + response.code() + " - " + response.message());
        }
    }

    /**
     * Loads one page of either the favorite cameras or the user's cameras, stores them with
     * _writeCameras and hands them to the callback. The returned Echo carries the next page
     * number, so a caller can keep requesting pages until it gets -1. Errors are reported both to
     * the callback, which may be null, and in the Echo.
     */
    protected Echo _getCameras(boolean isFavorite, List<Integer> groups, int pageNumber, Interfaces.CameraListCallback callback){

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_getCameras");

        if (user == null) {
            Utils.printError(":: _getCameras :: " + " user null");
            if (callback!=null) callback.onError(-1, "Пользователь не найден");
            return new Echo(false, -1, "Пользователь не найден");
        }

        if (user.getToken() == null){
            Utils.printError(":: _getCameras :: " + " Пользователь не авторизован");
        }

        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();

            // One field list serves both endpoints; _writeCameras sets only those keys that come
            // back non-null.
            JsonArray fields = new JsonArray();
            fields.add("number");
            fields.add("address");
            fields.add("title");
            fields.add("timezone");
            fields.add("is_public");
            fields.add("inactivity_period");
            fields.add("server");
            fields.add("tariff");
            fields.add("token_l");
            fields.add("token_r");
            fields.add("permission");
            fields.add("is_fav");
            fields.add("longitude");
            fields.add("latitude");

            // Both the live and the download token lifetimes are requested as Constants.TOKEN_TTL,
            // so the returned camera tokens share one lifetime.
            data.addProperty("token_l_ttl", Constants.TOKEN_TTL);
            data.addProperty("token_d_ttl", Constants.TOKEN_TTL);
            data.addProperty("page", pageNumber);

            // Favorites are requested with order_by "user" and PAGE_FAV_SIZE; other cameras are
            // sorted by title ascending and paged by PAGE_SIZE.
            if (isFavorite){
                data.addProperty("order_by", "user");
                data.addProperty("page_size", Constants.PAGE_FAV_SIZE);

                data.add("fields", fields);
                response = Network.getDataAPI().getCameraFavorite(user.getToken(), data).execute();
            } else {
                data.addProperty("order_by", "title_asc");
                data.addProperty("page_size", Constants.PAGE_SIZE);

                // A null or empty group list leaves "camera_group_ids" out of the body.
                if (groups!=null && !groups.isEmpty()){
                    JsonArray groupsA = new JsonArray();
                    for (Integer i : groups){
                        groupsA.add(i);
                    }
                    data.add("camera_group_ids", groupsA);
                }

                data.add("fields", fields);
                response = Network.getDataAPI().getCameraPrivate(user.getToken(), data).execute();
            }
        } catch (Exception ex){
            ex.printStackTrace();

            // The callback always gets code -1 with the text "Timeout"; only the returned Echo
            // separates a socket timeout from other exceptions.
            if (callback!=null) callback.onError(-1, "Timeout");

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        if (response.isSuccessful()) {
            if (response.code()==200 && response.body()!=null) {

                ArrayList<CameraModel> cameras = _writeCameras(response.body(), isFavorite);

                int count = cameras.size();

                // The callback receives the cameras before the "page" object is read, so it has
                // them even if reading the paging data then fails.
                if (callback!=null) callback.onSuccess(cameras);

                if (isFavorite) Utils.printInfo(":: _getCameras :: " + "Загружено избранных камер " + count + " камер");

                int next;
                int max = -1;

                // The reply's "page" object drives paging: with {"next": 3, "all": 5} the method
                // returns Echo(true, 3) and logs 5 as the page total; with "next" null it returns
                // Echo(true, -1) and the logged total stays -1.
                if (!response.body().getAsJsonObject().get("page").getAsJsonObject().get("next").isJsonNull()){
                    next = response.body().getAsJsonObject().get("page").getAsJsonObject().get("next").getAsInt();
                    max = response.body().getAsJsonObject().get("page").getAsJsonObject().get("all").getAsInt();
                } else {
                    next = -1;
                }

                Utils.printInfo(":: _getCameras :: " + "Загружено " + count + " камер c " + pageNumber + " страницы, всего страниц " + max);

                return new Echo(true, next);
            }
            // A 2xx reply other than 200, or one without a body, returns Echo(true) with no paging
            // value.
            return new Echo(true);
        } else {
            Utils.printError(":: _getCameras :: " + "Код " + response.code() + " - " + response.message());
            if (callback!=null) callback.onError(-1, response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    /**
     * Метод вернет камеру по ее номеру
     * Если поле force=true то камера будет получена с сервера, иначе вернется кэшированная,
     * а если ее нет или ее токен просрочен - с сервера
     */
    protected CameraModel _getCameraByNumber(String number, boolean force){
        // The cached row is read first in both branches; the forced branch replaces it after the
        // refresh. The Echo from _getCameraDetail is ignored, so after a failed refresh the method
        // returns whatever the database holds, which may be the old row or null.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        CameraModel camera = DbManager.get().getCameraClass().getCameraByNumber(number);
        if (force) {
            ArrayList<String> numbers = new ArrayList<>();
            numbers.add(number);
            _getCameraDetail(numbers);
            camera = DbManager.get().getCameraClass().getCameraByNumber(number);
        } else {
            // Without force the server is asked only when the camera is not cached or
            // Utils.checkJWT returns 0 for its live token, the same test _authByToken uses to
            // reject an expired token.
            if (camera == null || Utils.checkJWT(camera.getTokenLive())==0){
                ArrayList<String> numbers = new ArrayList<String>();
                numbers.add(number);
                _getCameraDetail(numbers);
                camera = DbManager.get().getCameraClass().getCameraByNumber(number);
            }
        }

        if (camera == null) {
            Utils.printInfo(":: _getCameraByNumber :: " + " Камера " + number + " не найдена");
        }

        return camera;
    }

    /**
     * Downloads one map marker image and saves it through Utils.saveMapMarkerToFile under its
     * marker id. A null id returns success before the thread check, so that case is allowed on the
     * main thread. _checkAuth here gates the call and may renew the session; the image URL is
     * built from Network.getBaseUrl() and carries no token.
     */
    protected Echo _getCameraMarker(String markerId){

        if (markerId == null) {
            return new Echo(true);
        }

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_getCameraMarker");

        if (user == null) {
            Utils.printError(":: _getCameraMarker :: " + " user null");
            return new Echo(false, -1, "Пользователь не найден");
        }

        if (user.getToken() == null) {
            Utils.printError(":: _getCameraMarker :: " + " user not authorized");
        }

        Response<ResponseBody> response;
        try {
            // For marker id "m1" the request goes to the base URL followed by
            // /api/v0/markers/m1-main.img.
            response = Network.getDataAPI().anyGetQueryResronse(Network.getBaseUrl() + "/api/v0/markers/" + markerId + "-main.img").execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        if (response.isSuccessful()) {
            if (response.code()==200 && response.body() != null) {
                InputStream is = response.body().byteStream();

                // decodeStream returns null for data it cannot read as an image; the body is
                // closed either way before the result is checked, and an unreadable image gives a
                // bare Echo(false).
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                response.body().close();
                if (bitmap != null) {
                    Utils.saveMapMarkerToFile(context, bitmap, markerId);
                }
                else {
                    Utils.printError(":: _getCameraMarker :: " + "Неизвестное изображение");
                    return new Echo(false);
                }
            }

            return new Echo(true);
        } else {
            Utils.printError(":: _getCameraMarker :: " + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    /**
     * Метод дополняет информацию по камере с помощью сервера
     */
    protected Echo _getCameraDetail(List<String> number){

        // Refreshes full camera records, including live and archive tokens, for the given numbers
        // and stores them through _writeCameras as non-favorite models. The list parameter may
        // hold several numbers; a null or empty list sends no "numbers" key. Success means the
        // call completed, not that any camera was found.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_getCameraDetail");

        if (user == null) {
            Utils.printError(":: _getCameraDetail :: " + " user null");
            return new Echo(false, -1, "Пользователь не найден");
        }

        if (user.getToken() == null){
            Utils.printError(":: _getCameraDetail :: " + " user not authorized");
        }

        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();

            // Unlike _getCameras, longitude and latitude are not requested, so the models built
            // from this reply carry no coordinates.
            JsonArray fields = new JsonArray();
            fields.add("number");
            fields.add("address");
            fields.add("title");
            fields.add("timezone");
            fields.add("is_fav");
            fields.add("is_public");
            fields.add("inactivity_period");
            fields.add("server");
            fields.add("tariff");
            fields.add("token_l");
            fields.add("token_r");
            fields.add("permission");

            data.add("fields", fields);
            data.addProperty("token_l_ttl", Constants.TOKEN_TTL);
            data.addProperty("token_d_ttl", Constants.TOKEN_TTL);

            if (number != null && !number.isEmpty()){
                JsonArray numbers = new JsonArray();
                for (String s : number){
                    numbers.add(s);
                }
                data.add("numbers", numbers);
            }

            response = Network.getDataAPI().getCameraDetail(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        if (response.isSuccessful()) {
            if (response.code()==200 && response.body() != null) {

                _writeCameras(response.body(), false);

                Utils.printInfo(":: _getCameraDetail :: " + "информация по камере " + number + " обновлена");

                return new Echo(true);
            }
            return new Echo(true);
        } else {
            Utils.printError(":: _authByToken :: " + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    /**
     * Поиск камер на сервере
     * Внимание! вызов СИНХРОННЫЙ и блокирующий поток
     */
    protected ArrayList<CameraModel> _searchOnServer(String query){

        // Runs a server-side camera search over the user's own and favorite cameras, with public
        // cameras excluded, and returns the matches as parsed by _parseCameras with favorites
        // first. Results are not stored. The list is never null: any failure, including a missing
        // user, yields an empty list.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        UcamsUser user = _checkAuth("_searchOnServer");

        ArrayList<CameraModel> cameras = new ArrayList<>();

        if (user == null) {
            Utils.printError(":: _searchOnServer :: " + " user null");
            return cameras;
        }

        if (user.getToken() == null){
            Utils.printError(":: _getSearchOnServer :: " + " user not authorized");
        }

        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();

            JsonArray fields = new JsonArray();
            fields.add("number");
            fields.add("address");
            fields.add("title");
            fields.add("is_fav");
            fields.add("is_public");
            fields.add("inactivity_period");

            data.add("fields", fields);
            data.addProperty("user_cameras", true);
            data.addProperty("fav_cameras", true);
            data.addProperty("public_cameras", false);

            // A null or empty query is left out of the body entirely.
            if (!(query == null || query.isEmpty()))
                data.addProperty("query", query);

            response = Network.getDataAPI().cameraSearch(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            return cameras;
        }

        if (response.isSuccessful()) {
            if (response.code()==200 && response.body() != null) {
                cameras.clear();
                cameras = _parseCameras(response.body());
            }

            return cameras;

        } else {
            Utils.printError(":: _authByToken :: " + "Код " + response.code() + " - " + response.message());
            return cameras;
        }
    }

    /**
     * Получаем URL превью камеры
     */
    protected String _getPreviewURL(CameraModel camera, boolean img){
        // Builds the JPEG screenshot URL for a camera, re-reading the camera through
        // _getCameraByNumber first so that the live token in the URL is current. It returns null
        // when the user or camera is missing or the camera has an inactivity start above 0, and an
        // empty string when building the URL throws.
        String URL = "";

        try {
            UcamsUser user = DbManager.get().getUserClass().getUser();

            if (user == null || camera == null || camera.getInactivityStart() > 0) {
                Utils.printError(":: _getPreviewURL :: user or camera is NULL");
                return null;
            }

            // The protocol is fetched only when the stored one is null; the value is set on this
            // user object but not written to the database here.
            if (user.getProtocol(true) == null){
                user.setProtocol(getProtocol());
            }

            // _getCameraByNumber throws a RuntimeException on the main thread and the catch below
            // takes it, so a call from the UI thread for an active camera ends with an empty
            // string.
            camera = _getCameraByNumber(camera.getNumber(), false);

            // With img true the "~600" suffix selects the sized image: for camera "123" the path
            // ends in /api/v0/screenshots/123~600.jpg?token= followed by the live token, and with
            // img false it ends in /123.jpg?token=.
            URL = user.getProtocol(false) + camera.getDomain_screenshot() + "/api/v0/screenshots/" + camera.getNumber() + (img?"~600":"") + ".jpg?token=" + camera.getTokenLive();

        } catch (Exception ex){
            Utils.printError(" cant create preview URL", ex);
        }

        return URL;
    }

    /**
     * Извлекаем превью камеры из файла MP4, при неудаче - из JPEG
     */
    protected Bitmap getPreviewFromMP4(String number){

        // Takes a preview frame from the camera's preview.mp4 and falls back to the sized JPEG
        // screenshot when that yields nothing. The camera is read from the database only, with no
        // network refresh. The result of _checkAuth is ignored, but the call can still renew an
        // expired session.
        _checkAuth("");

        Bitmap bitmap = null;

        // Any exception inside, such as a missing user, is swallowed and leaves bitmap null, which
        // sends the method to the JPEG fallback; a camera with an inactivity start above 0 instead
        // returns null at once with no fallback.
        try {
            CameraModel camera = DbManager.get().getCameraClass().getCameraByNumber(number);

            if (camera == null) return null;

            UcamsUser user = DbManager.get().getUserClass().getUser();

            if (camera == null || camera.getInactivityStart() > 0) {
                return null;
            }

            if (user.getProtocol(true) == null){
                user.setProtocol(getProtocol());
            }

            // URL shape: protocol, then the camera server, then /<number>/preview.mp4?token= and
            // the live token.
            String URL = user.getProtocol(false) + camera.getServer() + "/" + camera.getNumber() +
                    "/preview.mp4?token=" + camera.getTokenLive();

            bitmap = getPreviewFromMP4FromUrl(URL);
        } catch (Exception ex){

        }

        if (bitmap == null){
            bitmap = _getPreviewFromJpeg(number);
        }

        return bitmap;
    }

    /**
     * Downloads an MP4 into a temporary cache file and extracts its first frame;
     * MediaMetadataRetriever is given the file path, so the whole stream is copied to disk first.
     * Returns null on any failure, and exceptions are logged rather than thrown.
     */
    protected Bitmap getPreviewFromMP4FromUrl(String URL){

        Bitmap bitmap = null;
        InputStream input = null;
        OutputStream output = null;
        MediaMetadataRetriever media = null;
        File tmpMP4File = null;

        try {
            URL urlr = new URL(URL);
            URLConnection ucon = urlr.openConnection();
            ucon.addRequestProperty("Content-Type", "video/mp4");

            ucon.connect();
            int lenghtOfFile = ucon.getContentLength();

            input = new BufferedInputStream(urlr.openStream());

            // The temporary file sits in the app cache directory and is deleted both on the normal
            // path and in finally.
            String tmpMP4FileUrl = context.getCacheDir() + "/" + System.currentTimeMillis() + ".mp4";
            tmpMP4File = new File(tmpMP4FileUrl);
            output = new FileOutputStream(tmpMP4File);

            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte data[] = new byte[8192];

            int count;
            while ((count= input.read(data))!=-1) {
                output.write(data, 0, count);
            }

            // The output is flushed and closed before the retriever opens the file, so it reads
            // the complete download.
            output.flush();
            output.close();

            media = new MediaMetadataRetriever();
            media.setDataSource(tmpMP4FileUrl);
            // Time 0 with OPTION_CLOSEST asks for the frame nearest the start, not only a sync
            // frame. Setting media to null after release keeps finally from releasing it a second
            // time.
            bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            media.release();
            media = null;

            // When the retriever returns no frame, VideoToFrames is tried on API 21 and later; its
            // failure is logged and leaves bitmap null.
            if (bitmap == null && Build.VERSION.SDK_INT >= 21){
                try {
                    VideoToFrames videoToFrames = new VideoToFrames(tmpMP4File.getName(), tmpMP4FileUrl);

                    bitmap = videoToFrames.start();
                } catch (Exception ex){
                    Utils.printError("cant get preview from frame", ex);
                }
            }

            input.close();

            if (tmpMP4File.exists()) tmpMP4File.delete();

        } catch (Exception ex){
            Utils.printError("cant extract preview from stream", ex);
        } finally {
            try {
                if (output != null) output.close();
            } catch (Exception ex) {
            }
            try {
                if (input != null) input.close();
            } catch (Exception ex) {
            }
            try {
                if (media != null) media.release();
            } catch (Exception ex) {
            }
            if (tmpMP4File != null && tmpMP4File.exists()) tmpMP4File.delete();
        }

        return bitmap;
    }

    /**
     * Builds the live video URL for a camera, or returns null when the user or camera is missing
     * or any step throws. Public cameras get an HLS playlist URL over the user's protocol; other
     * cameras get an RTSP URL.
     */
    protected String _getStreamUrl(String cameraNumber, boolean isCommonCam){

        String URL = null;

        try {
            UcamsUser aUser = DbManager.get().getUserClass().getUser();

            // The camera is looked up before the user check, so even a call that ends with null
            // for a missing user can trigger a camera refresh request.
            CameraModel camera = _getCameraByNumber(cameraNumber, false);

            if (aUser == null){
                Utils.printError(":: getStreamUrl :: " + "Пользователь  не найден");
                return null;
            }

            if (camera == null){
                Utils.printError(":: getStreamUrl :: " + "Камера не найдена");
                return null;
            }

            // getTokenExpires is compared with the current time in milliseconds; once it has
            // passed, the camera is fetched again with force=true for a fresh live token.
            if ((System.currentTimeMillis() - camera.getTokenExpires())>0){
                Utils.printError(":: getStreamUrl :: " + "Токенок надо бы обновить");
                camera = _getCameraByNumber(cameraNumber, true);
            }

            if (aUser.getProtocol(true)==null){
                aUser.setProtocol(getProtocol());
            }

            if (camera.isPublic()) {
                URL = aUser.getProtocol(true) + camera.getServer() + "/" + camera.getNumber() +
                        "/video.m3u8?token=" + camera.getTokenLive();
            } else {
                URL = "rtsp://" + camera.getServer() + "/" + camera.getNumber() + "?token=" + camera.getTokenLive() + (isCommonCam ? "" : "&tracks=v1");
            }
        } catch (Exception ex){
            Utils.printError(" cant create video URL", ex);
        }

        return URL;
    }

    /**
     * Fetches the sized screenshot (img=true) for a cached camera and decodes it. A null or empty
     * URL from _getPreviewURL makes new URL throw MalformedURLException, which the catch turns
     * into a null result, as it does any download or decode failure.
     */
    private Bitmap _getPreviewFromJpeg(String cameraNumber){

        Bitmap bitmap = null;

        try {
            CameraModel camera = DbManager.get().getCameraClass().getCameraByNumber(cameraNumber);

            if (camera == null) return null;

            String tmpURL = _getPreviewURL(camera, true);

            URL urlr = new URL(tmpURL);
            URLConnection ucon = urlr.openConnection();
            ucon.addRequestProperty("Content-Type", "image/jpeg");

            ucon.connect();
            int lenghtOfFile = ucon.getContentLength();

            InputStream input = new BufferedInputStream(urlr.openStream());

            bitmap = BitmapFactory.decodeStream(input);

            input.close();

        } catch (Exception ex){
            Utils.printError("cant extract preview from stream jpeg", ex);
        }

        return bitmap;
    }

    /**
     * Writes a bitmap as JPEG at quality 80 to <cache dir>/<path>/<filename>.jpg, the same layout
     * that _getPreviewFromCache(imageName, path) reads back. Missing folders are created, and an
     * existing file is overwritten because FileOutputStream truncates it. A null bitmap writes
     * nothing, and failures are only logged.
     */
    protected void saveBitmapToCache(Bitmap bitmap, String filename, String path){

        File imagePath = new File(context.getCacheDir().getAbsolutePath() + "/" + path);
        if (bitmap == null) return;

        try
        {
            FileOutputStream fullLogo;

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);


            // An empty compressed stream leaves any existing file as it was.
            if (stream.size() > 0)
            {

                byte[] byteArray = stream.toByteArray();
                File file = new File(imagePath, filename + ".jpg");

                try
                {
                    if (!file.getParentFile().exists()){
                        file.getParentFile().mkdirs();
                    }


                    file.createNewFile();
                    fullLogo = new FileOutputStream(file);
                    DataOutputStream outs = new DataOutputStream(fullLogo);
                    outs.write(byteArray);
                    outs.close();
                    fullLogo.close();
                } catch (IOException ex)
                {
                    Utils.printError("pic " + filename + " not saved", ex);
                }
            }

        } catch (Exception ex)
        {
            Utils.printError("pic not saved");
        }
    }

    /**
     * Returns the decoded cached JPEG for this name and folder, or null when no file exists;
     * decodeFile itself returns null for a file it cannot read as an image.
     */
    protected Bitmap _getPreviewFromCache(String imageName, String path){

        File imageFile = new File(context.getCacheDir() + "/" + path + "/" + imageName + ".jpg");
        String path2 = imageFile.getAbsolutePath();

        if (imageFile.exists()) {
            Bitmap bMap = BitmapFactory.decodeFile(path2);
            return bMap;
        }

        return null;
    }

    /**
     * Looks only under Constants.PREVIEW_PATH and returns the file's absolute path when it exists,
     * or an empty string otherwise, so callers test for the empty result rather than null.
     */
    protected String _getPreviewFromCache(String imageName){

        File imageFile = new File(context.getCacheDir() + "/" + Constants.PREVIEW_PATH + "/" + imageName + ".jpg");
        String path = imageFile.getAbsolutePath();

        if (imageFile.exists()) {
            return path;
        }

        return "";
    }

    /**
     * Collects every regular file beneath directoryName into files, descending into subfolders
     * recursively. listFiles returns null for a missing or unreadable directory, and then nothing
     * is added.
     */
    private static void listf(String directoryName, ArrayList<File> files) {
        File directory = new File(directoryName);

        // get all the files from a directory
        File[] fList = directory.listFiles();
        if (fList != null){
            for (File file : fList) {
                if (file.isFile()) {
                    files.add(file);
                } else if (file.isDirectory()) {
                    listf(file.getAbsolutePath(), files);
                }
            }
        }
    }
    //-----Конец секции управления камерами-------------------------------------------------------------------------------------------//



    //-----Начало секции получения фрагментов архива за определенный период-----------------------------------------------------------//
    /**
     * Получение фрагментов архива
     * Внимание! Метод блокирующий, вызывать в фоновом потоке!
     *
     */
    protected List<RecordDataExistTimeSegment> _getArchFragments(String cameraNumber, long timeInSecondBegin, int timeDelta, boolean split){

        // Asks the camera's media server which archive ranges exist and turns each into a
        // RecordDataExistTimeSegment with an HLS archive URL and start and end in milliseconds.
        // Returns null for a missing camera or a failed or non-200 request, and an empty list when
        // the server reports no ranges.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException(":: getArchFragmentByTime :: " + " Метод в главном потоке не разрешен");
        }

        // The returned user is not needed; the call may renew an expired session before the camera
        // refresh below.
        _checkAuth("_getArchFragments");

        String tmpArchLink;
        // force=true means a camera detail request runs on every call before the status request,
        // so the archive token used below is current.
        CameraModel cameraModel = _getCameraByNumber(cameraNumber, true);

        if (cameraModel == null) return null;

        // timeInSecondBegin is divided by 1000 before use, so it is taken as milliseconds, while
        // timeDelta is added after the division and counts seconds. Example: 90000 and 3600 give
        // from=90&to=3690. A value of 0 or less asks for the status without a range.
        if (timeInSecondBegin <= 0) {
            tmpArchLink = "http://" + cameraModel.getServer() + "/" + cameraModel.getNumber() +
                    "/recording_status.json?token=" + cameraModel.getTokenArch();
        }
        else {
            tmpArchLink = "http://" + cameraModel.getServer() + "/" + cameraModel.getNumber() +
                    "/recording_status.json?from=" + (timeInSecondBegin/1000) + "&to=" + ((timeInSecondBegin/1000) + timeDelta) + "&token=" + cameraModel.getTokenArch();
        }

        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().anyGetQuery(tmpArchLink).execute();
        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }

        if (response.code() != 200)
            return null;

        JsonElement aaa = response.body();

        // Without a range the first reply must be a JSON object; null or an array ends the method
        // with null.
        if (timeInSecondBegin <= 0 && (aaa.isJsonNull() || aaa.isJsonArray())) return null;

        String key = "";

        if (timeInSecondBegin <= 0){

            JsonObject o = aaa.getAsJsonObject();

            // The loop keeps overwriting key, so the entry used is the last one the JsonObject
            // yields; an empty object returns an empty list.
            for (Map.Entry<String, JsonElement> obj : o.entrySet()) {
                key = obj.getKey().toString();
            }

            if (o.entrySet().isEmpty()) return new ArrayList<>();

            JsonObject bbb = o.get(key).getAsJsonObject();

            //второй запрос
            try {
                // The second request asks for everything from that entry's "from" value onward.
                // The JsonElement's toString is concatenated, so a numeric value is inserted as
                // plain digits.
                tmpArchLink = "http://" + cameraModel.getServer() + "/" + cameraModel.getNumber() +
                        "/recording_status.json?from=" + bbb.get("from") + "&token=" + cameraModel.getTokenArch();

                response = Network.getDataAPI().anyGetQuery(tmpArchLink).execute();
            } catch (IOException ex){
                ex.printStackTrace();
                return null;
            }

            // After the second request a null body or a status other than 200 ends the method with
            // null.
            if (response.body() == null) return null;

            if (response.code() != 200)
                return null;
        }

        List<RecordDataExistTimeSegment> fragments = new ArrayList<>();
        // Two reply shapes are accepted. An array is read from its first element's "ranges" list
        // of {from, duration} in seconds: from 1000 with duration 600 becomes
        // archive-1000-600.m3u8 with start 1000000 ms and end 1600000 ms. A parse error there is
        // logged and the segments built so far are kept.
        if (response.body().isJsonArray()){
            JsonArray o = response.body().getAsJsonArray();

            try{
                JsonArray o1 = o.get(0).getAsJsonObject().getAsJsonArray("ranges");

                for (JsonElement obj : o1) {
                    long from = obj.getAsJsonObject().get("from").getAsLong();
                    int duration = obj.getAsJsonObject().get("duration").getAsInt();
                    tmpArchLink = "http://" + cameraModel.getServer() + "/" + cameraModel.getNumber() +
                            "/archive-" + from + "-" + duration +".m3u8?token=" + cameraModel.getTokenArch();
                    fragments.add(new RecordDataExistTimeSegment(tmpArchLink, from * 1000L, (from + duration) * 1000L));
                }
            } catch (Exception ex){
                Utils.printError(":: _getArchFragments :: " + " cant parse record ranges", ex);
            }
        }

        // An object reply maps each entry's {from, to} in seconds to one segment whose duration is
        // to minus from, cast to int.
        if (response.body().isJsonObject()) {

            JsonObject o = response.body().getAsJsonObject();

            for (Map.Entry<String, JsonElement> val : o.entrySet()) {
                long from = val.getValue().getAsJsonObject().get("from").getAsLong();
                int duration = (int) (val.getValue().getAsJsonObject().get("to").getAsLong() - val.getValue().getAsJsonObject().get("from").getAsLong());
                tmpArchLink = "http://" + cameraModel.getServer() + "/" + cameraModel.getNumber() +
                        "/archive-" + from + "-" + duration + ".m3u8?token=" + cameraModel.getTokenArch();
                fragments.add(new RecordDataExistTimeSegment(tmpArchLink, from * 1000L, (from + duration) * 1000L));
            }
        }

        // With split set, segments longer than three hours are cut into pieces by
        // splitLongFragments.
        if (split)
            return splitLongFragments(fragments);
        else
            return fragments;
    }
    //-----Конец секции получения фрагментов архива за определенный период------------------------------------------------------------//



    /**
     * <p>
     * Получение токена для скачивания видеофрагмента архива
     * <p>
     * Параметры:
     * camera_number - номер видеокамеры, с которой будет произведено скачивание фрагмента видеоархива
     * token_d_duration - продолжительность видеофрагмента, который следует забрать, в секундах
     * token_d_start - точка отсчета времени, от которой необходимо взять фрагмент архива,
     * представленная как количество секунд, прошедшее с начала эпохи UNIX времени
     */
    protected String _getTokenDownloadArch(String cameraNumber, long fromTimeSecond, int durationSecond){

        // Asks the server for a download token (token_d) covering durationSecond seconds from
        // fromTimeSecond and returns it, or null on any failure. The camera is refreshed with
        // force=true and must exist before the request. The request uses the camera detail
        // endpoint, asking only for number and token_d and filtering by this one camera number.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException(":: _getTokenDownloadArch :: " + " Метод в главном потоке не разрешен");
        }

        //получаем камеру
        CameraModel camera = _getCameraByNumber(cameraNumber, true);

        //получаем пользователя
        UcamsUser user = DbManager.get().getUserClass().getUser();

        if (camera == null || user == null) {
            Utils.printError(":: _getTokenDownloadArch :: " + " User or Camera is NULL");
            return null;
        }

        //Авторизуемся
        _checkAuth("_getTokenDownloadArch");

        //Получаем токен для скачивания
        Response<JsonElement> response;
        try {
            JsonObject data = new JsonObject();

            JsonArray fields = new JsonArray();
            fields.add("number");
            fields.add("token_d");

            data.add("fields", fields);
            data.addProperty("token_d_ttl", Constants.TOKEN_TTL);
            data.addProperty("token_d_duration", durationSecond);
            data.addProperty("token_d_start", fromTimeSecond);

            JsonArray numbers = new JsonArray();
            numbers.add(cameraNumber);
            data.add("numbers", numbers);

            response = Network.getDataAPI().getCameraDetail(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                Utils.printError(":: _getTokenDownloadArch :: " + " Таймаут соединения истек");
            } else {
                Utils.printError(":: _getTokenDownloadArch :: " + " Не удалось авторизоваться");
            }

            return null;
        }

        if (response.isSuccessful()) {
            if (response.body() != null){
                // The body is serialized and parsed again, and the token is read from
                // results[0].token_d; an empty results list or a missing field is caught and gives
                // null.
                JsonElement elem = new JsonParser().parse(response.body().toString());
                if (elem.isJsonObject()) {
                    try {
                        return elem.getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject().get("token_d").getAsString();
                    } catch (Exception ex) {
                        Utils.printError(":: _getTokenDownloadArch :: " + " Ошибка получения данных");
                        return null;
                    }
                } else
                    return null;
            } else {
                Utils.printError(":: _getTokenDownloadArch :: " + " Response NULL");
                return null;
            }
        } else {
            Utils.printError(":: _getTokenDownloadArch :: " + " Не удалось получить токен. " + response.errorBody().toString());
            return null;
        }
    }

    // Разбивает фрагменты длиннее трех часов на части по три часа
    private static List<RecordDataExistTimeSegment> splitLongFragments(List<RecordDataExistTimeSegment> fragments){

        // Three hours is 10800000 ms. Each longer fragment becomes whole three-hour pieces plus
        // one remainder piece, each with its own archive URL; shorter fragments pass through
        // unchanged. A null or empty input gives an empty list, not null.
        List<RecordDataExistTimeSegment> result = new ArrayList<>();

        if (fragments == null || fragments.size() == 0) return result;

        for (RecordDataExistTimeSegment fragment : fragments){
            long delta = fragment.getEndTimeInMillisecond() - fragment.getStartTimeInMillisecond();
            // The lazy regex replaces everything from "archive" up to the first "?" with a "||"
            // marker and keeps host, camera path and token: ".../7/archive-100-12000.m3u8?token=T"
            // becomes ".../7/||token=T", and each piece then puts its own archive-<start
            // seconds>-<duration seconds>.m3u8? back in.
            String urlTemplate = fragment.getUrl().replaceAll("archive.*?\\?", "||");
            long startTime = fragment.getStartTimeInMillisecond();
            long maxDelta = 1000 * 60 * 60 * 3;
            // Only fragments strictly longer than three hours are split; one of exactly three
            // hours is kept whole.
            if (delta > maxDelta){
                for (long i = 1; i <= (delta/maxDelta); i++){
                    long nextStartTime = startTime + maxDelta;
                    result.add(new RecordDataExistTimeSegment(
                            urlTemplate.replace("||", "archive-" + (startTime / 1000) + "-" + 10800 + ".m3u8?"),
                            startTime,
                            nextStartTime));
                    // Each following piece starts 10 ms after the previous end. Example: a
                    // seven-hour fragment from S gives pieces [S, S+10800000] and [S+10800010,
                    // S+21600010], then the remainder of 3600000 ms gives a last piece starting at
                    // S+21600020 with 3600 seconds in its URL.
                    startTime = nextStartTime + 10;
                }
                // When the length is an exact multiple of three hours mod is 0, and a zero-length
                // piece with duration 0 in its URL is still added.
                long mod = delta % maxDelta;

                long nextStartTime = startTime + mod;
                result.add(new RecordDataExistTimeSegment(
                        urlTemplate.replace("||", "archive-" + (startTime / 1000) + "-" + (mod/1000) + ".m3u8?"),
                        startTime,
                        nextStartTime));
            } else {
                result.add(fragment);
            }
        }

        return result;
    }



    /**
     * Fetches every event of one camera between start and end and stores the recognised ones in
     * one batch with addEventList. A null start means the Unix epoch and a null end means now,
     * both formatted by _formatUtc. Any 2xx reply is reported as success; events are parsed only
     * for status 200 with a body.
     */
    protected Echo _loadAllEvents(String cameraNumber, String start, String end) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Utils.printError(":: _event :: " + " Операция в главном потоке не разрешена");
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        JsonObject data = new JsonObject();
        data.addProperty("camera_number", cameraNumber);
        data.addProperty("start", start == null ? _formatUtc(new Date(0)) : start);
        data.addProperty("end", end == null ? _formatUtc(new Date(System.currentTimeMillis())) : end);

        UcamsUser user = _checkAuth("_loadAllEvents");

        if (user == null) {
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - user null");
            return new Echo(false, -1, "Не могу авторизоваться, пользователь не найден");
        }


        user.setProtocol(getProtocol());

        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().loadAllEvents(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        if (response.isSuccessful()) {
            if (response.code() == 200 && response.body() != null) {


                // The Gson results array is converted to an org.json JSONArray through its text so
                // fields can be read with getString, getInt and getBoolean, which throw
                // JSONException on a missing or mistyped key.
                JSONArray JAEvent = null;
                try {
                    JAEvent = new JSONArray(response.body().getAsJsonObject().getAsJsonArray("results").toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<EventModel> data111 = new ArrayList<>();
                for (int i = 0; i < JAEvent.length(); i++) {
                    try {
                        EventModel evm= new EventModel();
                        JSONObject JOEvent = JAEvent.getJSONObject(i);

                        evm.setCameraNumber(cameraNumber);
                        // The type decides which keys are read: a car_number event needs number
                        // and access, motion_alarm needs length, and face_recognition sets no
                        // date. An unknown type is dropped, and an event missing a required key is
                        // logged and skipped without stopping the loop.
                        if (JOEvent.getString("type").equals("thermal_vision")) {
                            evm.setType(JOEvent.getString("type"));
                            evm.setId(JOEvent.getInt("id"));
                            evm.setDate(JOEvent.getString("date"));
                            evm.setTemperature(JOEvent.getString("temperature"));
                            evm.setAlarm(JOEvent.getBoolean("alarm"));
                            evm.setText(JOEvent.getString("text"));
                            evm.setFace_screenshot_url(JOEvent.getString("face_screenshot_url"));
                            evm.setFull_screenshot_url(JOEvent.getString("full_screenshot_url"));
                            data111.add(evm);
                        }
                        if (JOEvent.getString("type").equals("car_number")) {
                            evm.setType(JOEvent.getString("type"));
                            evm.setId(JOEvent.getInt("id"));
                            evm.setDate(JOEvent.getString("date"));
                            evm.setNumber(JOEvent.getString("number"));
                            evm.setAccess(JOEvent.getBoolean("access"));
                            evm.setText(JOEvent.getString("text"));
                            data111.add(evm);
                        }
                        if (JOEvent.getString("type").equals("face_recognition")) {
                            evm.setType(JOEvent.getString("type"));
                            evm.setId(JOEvent.getInt("id"));
                            evm.setAccess(JOEvent.getBoolean("access"));
                            evm.setText(JOEvent.getString("text"));
                            evm.setFace_screenshot_url(JOEvent.getString("face_screenshot_url"));
                            evm.setFull_screenshot_url(JOEvent.getString("full_screenshot_url"));
                            data111.add(evm);
                        }
                        if (JOEvent.getString("type").equals("helmet")) {
                            evm.setType(JOEvent.getString("type"));
                            evm.setId(JOEvent.getInt("id"));
                            evm.setDate(JOEvent.getString("date"));
                            evm.setText(JOEvent.getString("text"));
                            data111.add(evm);
                        }
                        if (JOEvent.getString("type").equals("motion_alarm")) {
                            evm.setType(JOEvent.getString("type"));
                            evm.setId(JOEvent.getInt("id"));
                            evm.setDate(JOEvent.getString("date"));
                            evm.setLength(JOEvent.getInt("length"));
                            data111.add(evm);
                        }
                    } catch (Exception ex) {
                        Utils.printError(":: _loadAllEvents :: " + " Не удалось спарсить событие");
                    }
                }
                // The whole batch is handed to the database in one call after the loop, so a
                // skipped event does not affect the others.
                DbManager.get().getEventClass().addEventList(data111);
                Utils.printInfo(":: _loadAllEvents :: " + "100500 событий загружено загружены");
            }
            return new Echo(true);
        } else {
            Utils.printError(":: _loadAllEvents :: " + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    // события тепловизора
    protected Echo _loadThermalVisionEvents(CameraModel camera, String start, String end, String temperature_min, String temperature_max, Boolean alarm, String query) throws JSONException {
        // camera must not be null. Null filter values are sent as JSON null, because Gson's
        // addProperty stores null as JsonNull. A token, or else a stored username and password, is
        // required.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Utils.printError(":: _event :: " + " Операция в главном потоке не разрешена");
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        JsonObject data = new JsonObject();
            data.addProperty("camera_number", camera.getNumber());
            data.addProperty("start", start);
            data.addProperty("end", end);
            data.addProperty("temperature_min", temperature_min);
            data.addProperty("temperature_max", temperature_max);
            data.addProperty("alarm", alarm);
            data.addProperty("query", query);


        UcamsUser user = _checkAuth("_loadThermalVisionEvents");

        if (user == null) {
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - user null");
            return new Echo(false, -1, "Не могу авторизоваться, пользователь не найден");
        }

        if (user.getToken() == null && (user.getUsername() == null || user.getPassword() == null)){
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - логин или пароль не задан");
            return new Echo(false, -1, "Не задан логин или пароль");
        }

        user.setProtocol(getProtocol());


        Response<JsonElement> response;
        try {
            Log.d("UcamsHelper::","payload:" + data.toString());
            response = Network.getDataAPI().loadThermalVisionEvents(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        if (response.isSuccessful()) {
            if (response.code() == 200 && response.body() != null) {

                Log.d("UcamsHelper::","resbody:" + response.body().toString());


                // Parsing is not wrapped in a try block here: a missing or mistyped key throws
                // JSONException out of the method, and events parsed before that point stay stored
                // because each one is written with addEvent as soon as it is built.
                JSONArray JAEvent = new JSONArray(response.body().getAsJsonObject().getAsJsonArray("results").toString());
                ArrayList<EventModel> data2 = new ArrayList<>();
                for (int i = 0; i < JAEvent.length(); i++) {
                    EventModel evt = new EventModel();
                        Log.d("UcamsHelper::","parse:" + JAEvent.getJSONObject(i).toString());
                        // The type comes from the endpoint, not from the reply, so every event
                        // stored here is labelled thermal_vision.
                        evt.setType("thermal_vision");
                        evt.setId(JAEvent.getJSONObject(i).getInt("id"));
                        evt.setDate(JAEvent.getJSONObject(i).getString("date"));
                        evt.setTemperature(JAEvent.getJSONObject(i).getString("temperature"));
                        evt.setAlarm(JAEvent.getJSONObject(i).getBoolean("alarm"));
                        evt.setText(JAEvent.getJSONObject(i).getString("text"));
                        evt.setFace_screenshot_url(JAEvent.getJSONObject(i).getString("face_screenshot_url"));
                        evt.setFull_screenshot_url(JAEvent.getJSONObject(i).getString("full_screenshot_url"));
                        data2.add(evt);
                        DbManager.get().getEventClass().addEvent(evt);
                }
                Utils.printInfo(":: _loadAllEvents :: 100500 событий загружено загружены");
            }
            return new Echo(true);
        } else {
            Log.d("UcamsHelper::","rescode: " + response.code());
            Utils.printError(":: _loadAllEvents :: "  + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    // события распознавания автомобильных номеров
    protected Echo _loadCarNumberEvents(CameraModel camera, String start, String end, String number, Boolean access, String query) throws JSONException {
        // camera must not be null. Null filter values are sent as JSON null, and a token or a
        // stored username and password is required as in _loadThermalVisionEvents.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Loads car number recognition events for one camera, filtered by time range, plate
            // number, access flag and free text, and stores each as a car_number EventModel.
            Utils.printError(":: _event :: " + " Операция в главном потоке не разрешена");
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        JsonObject data = new JsonObject();
            data.addProperty("camera_number", camera.getNumber());
            data.addProperty("start", start);
            data.addProperty("end", end);
            data.addProperty("number", number);
            data.addProperty("access", access);
            data.addProperty("query", query);


        UcamsUser user = _checkAuth("_loadCarNumberEvents");

        if (user == null) {
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - user null");
            return new Echo(false, -1, "Не могу авторизоваться, пользователь не найден");
        }

        if (user.getToken() == null && (user.getUsername() == null || user.getPassword() == null)){
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - логин или пароль не задан");
            return new Echo(false, -1, "Не задан логин или пароль");

        }

        user.setProtocol(getProtocol());

        Response<JsonElement> response;
        try {
            Log.d("UcamsHelper::","car_payload:" + data.toString());
            response = Network.getDataAPI().loadCarNumberEvents(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        if (response.isSuccessful()) {
            if (response.code() == 200 && response.body() != null) {

                Log.d("UcamsHelper::","car_resbody:" + response.body().toString());


                // As with the thermal events, each event is written as soon as it is parsed, so a
                // JSONException partway through leaves the earlier ones stored.
                JSONArray JAEvent = new JSONArray(response.body().getAsJsonObject().getAsJsonArray("results").toString());
                ArrayList<EventModel> data2 = new ArrayList<>();
                for (int i = 0; i < JAEvent.length(); i++) {
                    EventModel evt = new EventModel();
                    Log.d("UcamsHelper::","parse:" + JAEvent.getJSONObject(i).toString());
                    evt.setType("car_number");
                    evt.setId(JAEvent.getJSONObject(i).getInt("id"));
                    evt.setDate(JAEvent.getJSONObject(i).getString("date"));
                    evt.setNumber(JAEvent.getJSONObject(i).getString("number"));
                    evt.setAccess(JAEvent.getJSONObject(i).getBoolean("access"));
                    evt.setText(JAEvent.getJSONObject(i).getString("text"));
                    data2.add(evt);
                    DbManager.get().getEventClass().addEvent(evt);
                }
                Utils.printInfo(":: _loadAllEvents :: 100500 событий загружено загружены");
            }
            return new Echo(true);
        } else {
            Log.d("UcamsHelper::","rescode: " + response.code());
            Utils.printError(":: _loadAllEvents :: "  + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }

    /**
     * camera must not be null, and a token or a stored username and password is required as in
     * the other event loaders.
     */
    protected Echo _loadMotionEvents(CameraModel camera, String start, String end, String number) throws JSONException {
        // Loads motion alarm events for one camera between start and end, sending only the camera
        // number and the two times.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Utils.printError(":: _event :: " + " Операция в главном потоке не разрешена");
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }

        JsonObject data = new JsonObject();
            data.addProperty("camera_number", camera.getNumber());
            data.addProperty("start", start);
            data.addProperty("end", end);

        UcamsUser user = _checkAuth("_loadMotionEvents");

        if (user == null) {
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - user null");
            return new Echo(false, -1, "Не могу авторизоваться, пользователь не найден");
        }

        if (user.getToken() == null && (user.getUsername() == null || user.getPassword() == null)){
            Utils.printError(":: _authByLogin :: " + " Невозможно авторизоваться - логин или пароль не задан");
            return new Echo(false, -1, "Не задан логин или пароль");

        }

        user.setProtocol(getProtocol());

        Response<JsonElement> response;
        try {
            Log.d("UcamsHelper::","motion_payload:" + data.toString());
            response = Network.getDataAPI().loadMotionEvents(user.getToken(), data).execute();
        } catch (Exception ex){
            ex.printStackTrace();

            if (ex instanceof SocketTimeoutException){
                return new Echo(false, -1, "Таймаут соединения истек");
            } else {
                return new Echo(false, -1, "Не удалось авторизоваться");
            }
        }

        if (response.isSuccessful()) {
            if (response.code() == 200 && response.body() != null) {

                Log.d("UcamsHelper::","motion_resbody:" + response.body().toString());


                // Each result needs id, date and length; it is stored as a motion_alarm event
                // right after parsing, the same way as in the other typed loaders.
                JSONArray JAEvent = new JSONArray(response.body().getAsJsonObject().getAsJsonArray("results").toString());
                ArrayList<EventModel> data2 = new ArrayList<>();
                for (int i = 0; i < JAEvent.length(); i++) {
                    EventModel evt = new EventModel();
                    Log.d("UcamsHelper::","parse:" + JAEvent.getJSONObject(i).toString());
                    evt.setType("motion_alarm");
                    evt.setId(JAEvent.getJSONObject(i).getInt("id"));
                    evt.setDate(JAEvent.getJSONObject(i).getString("date"));
                    evt.setLength(JAEvent.getJSONObject(i).getInt("length"));
                    data2.add(evt);
                    DbManager.get().getEventClass().addEvent(evt);
                }
                Utils.printInfo(":: _loadAllEvents :: 100500 событий загружено загружены");
            }
            return new Echo(true);
        } else {
            Log.d("UcamsHelper::","rescode: " + response.code());
            Utils.printError(":: _loadAllEvents :: "  + "Код " + response.code() + " - " + response.message());
            return new Echo(false, response.code(), response.message());
        }
    }



    /**
     * Метод для записи в БД списка групп
     */
    private void _writeGroups(JsonElement response, boolean isPublic){
        // Rebuilds the stored groups of one kind from a "results" array. Public cameras are
        // removed first when the groups are public.
        ArrayList<CameraGroupModel> groups = new ArrayList<>();

        JsonArray groupsJSON = response.getAsJsonObject().get("results").getAsJsonArray();

        if (isPublic) DbManager.get().getCameraClass().removePublicCameras();

        for (JsonElement aGroupJson : groupsJSON){

            JsonObject aGroupJSON = aGroupJson.getAsJsonObject();

            // Groups whose cameras array is empty are skipped; since the old groups of this kind
            // are deleted below, such a group disappears locally.
            if (aGroupJSON.get("cameras").getAsJsonArray().size() == 0) continue;


            CameraGroupModel aGroup = new CameraGroupModel();
            aGroup.setLastUpdated(System.currentTimeMillis());

            aGroup.setId(aGroupJSON.get("id").getAsInt());
            aGroup.setTitle(aGroupJSON.get("title").getAsString());
            aGroup.setName(aGroupJSON.get("name").getAsString());
            // layout falls back to the group name when the key is missing, JSON null or an empty
            // string.
            if (aGroupJSON.has("layout") && !aGroupJSON.get("layout").isJsonNull() && !aGroupJSON.get("layout").getAsString().isEmpty()){
                aGroup.setLayout(aGroupJSON.get("layout").getAsString());
            } else {
                aGroup.setLayout(aGroup.getName());
            }
            aGroup.setPublic(isPublic);

            // Private groups keep only the camera numbers; public groups also store the cameras
            // themselves through _writePublicCamerasFromGroup, which fills the group's number list
            // as it goes.
            if (!isPublic) {
                if (!aGroupJSON.get("cameras").isJsonNull() && !aGroupJSON.get("cameras").getAsJsonArray().isJsonNull()) {

                    ArrayList<String> cameras = new ArrayList<>();
                    for (JsonElement aCameraJSON : aGroupJSON.get("cameras").getAsJsonArray()) {
                        cameras.add(aCameraJSON.getAsJsonObject().get("number").getAsString());
                    }

                    aGroup.setCameras(cameras);
                }
            } else {
                if (!aGroupJSON.get("cameras").isJsonNull()) {
                    _writePublicCamerasFromGroup(aGroup, aGroupJSON.get("cameras").getAsJsonArray());
                }
            }

            groups.add(aGroup);
        }

        // Every marker id in the camera table, not only those from this reply, is downloaded again
        // one after another, each through its own blocking request.
        for (String id : DbManager.get().getCameraClass().getCameraMarkerIds()){
            _getCameraMarker(id);
        }

        // The old groups of the same kind are deleted only after the new list is fully built, so
        // an exception while parsing leaves the stored groups in place, though public cameras are
        // already removed by then.
        DbManager.get().getGroupClass().removeGroups(isPublic);
        DbManager.get().getGroupClass().insertCameraGroups(groups);
    }


    /**
     * Maps a server "results" array to camera models, CameraFavModel for favorites and CameraModel
     * otherwise, and stores them with insertOrUpdateCameraList. Each field is set only when its
     * key is present and not JSON null, so absent keys keep the model defaults. The returned list
     * holds the new models in reply order.
     */
    private ArrayList<CameraModel> _writeCameras(JsonElement response, boolean isFavorite){

        ArrayList<CameraModel> cameras = new ArrayList<>();

        if (response.getAsJsonObject().has("results") && !response.getAsJsonObject().get("results").isJsonNull()) {

            if (isFavorite){
                Utils.printInfo(":: _writeCameras :: " + "Writting FAVS: ");
            } else {
                Utils.printInfo(":: _writeCameras :: " + "Writting cameras: ");
            }

            JsonArray resultsArray = response.getAsJsonObject().get("results").getAsJsonArray();

            for (JsonElement resultElem : resultsArray) {

                JsonObject result = resultElem.getAsJsonObject();

                //контейнер новой инфы по камере
                CameraModel aCamera = isFavorite ? new CameraFavModel() : new CameraModel();

                if (result.has("number") && ! result.get("number").isJsonNull())
                    aCamera.setNumber(result.get("number").getAsString());

                if (result.has("address") && ! result.get("address").isJsonNull())
                    aCamera.setAddress(result.get("address").getAsString());

                if (result.has("title") && ! result.get("title").isJsonNull())
                    aCamera.setTitle(result.get("title").getAsString());

                if (result.has("timezone") && ! result.get("timezone").isJsonNull())
                    aCamera.setTimezone(result.get("timezone").getAsString());


                if (result.has("is_fav") && !result.get("is_fav").isJsonNull())
                    aCamera.setFav(result.get("is_fav").getAsBoolean());

                if (result.has("is_public") && !result.get("is_public").isJsonNull())
                    aCamera.setPublic(result.get("is_public").getAsBoolean());

                // The non-short-circuit | evaluates both sides; the camera number is logged for
                // favorites and for any non-public camera.
                if (aCamera.isFav() | !aCamera.isPublic()){
                    Utils.printInfo(aCamera.getNumber());
                }

                // The inactivity start is parsed from ISO text into epoch milliseconds;
                // _getPreviewURL and getPreviewFromMP4 treat a value above 0 as an inactive camera
                // and return null.
                if (result.has("inactivity_period") && !result.get("inactivity_period").isJsonNull()){
                    JsonObject inactivityPeriod = result.get("inactivity_period").getAsJsonObject();
                    if (inactivityPeriod.has("start") && !inactivityPeriod.get("start").isJsonNull())
                        aCamera.setInactivityStart(parseISO(inactivityPeriod.get("start").getAsString()));
                    if (inactivityPeriod.has("reason") && !inactivityPeriod.get("reason").isJsonNull())
                        aCamera.setInactivityReason(inactivityPeriod.get("reason").getAsString());
                    if (inactivityPeriod.has("todo") && !inactivityPeriod.get("todo").isJsonNull())
                        aCamera.setInactivityToDo(inactivityPeriod.get("todo").getAsString());
                }

                if (result.has("tariff") && !result.get("tariff").isJsonNull()){
                    JsonObject tariff = result.get("tariff").getAsJsonObject();
                    if (tariff.has("name") && !tariff.get("name").isJsonNull())
                        aCamera.setTariff(tariff.get("name").getAsString());
                    if (tariff.has("dvr_size") && !tariff.get("dvr_size").isJsonNull())
                        aCamera.setTariffDvrSize(tariff.get("dvr_size").getAsInt());
                    if (tariff.has("dvr_hours") && !tariff.get("dvr_hours").isJsonNull())
                        aCamera.setTariffDvrHours(tariff.get("dvr_hours").getAsInt());
                }

                if (result.has("server") && !result.get("server").isJsonNull()){
                    JsonObject server = result.get("server").getAsJsonObject();
                    if (server.has("domain") && !server.get("domain").isJsonNull())
                        aCamera.setServer(server.get("domain").getAsString());
                    if (server.has("screenshot_domain") && !server.get("screenshot_domain").isJsonNull())
                        aCamera.setDomain_screenshot(server.get("screenshot_domain").getAsString());
                }

                if (result.has("token_l") && !result.get("token_l").isJsonNull())
                    aCamera.setTokenLive(result.get("token_l").getAsString());
                if (result.has("token_r") && !result.get("token_r").isJsonNull())
                    aCamera.setTokenArch(result.get("token_r").getAsString());
                if (result.has("permission") && !result.get("permission").isJsonNull())
                    aCamera.setPermission(result.get("permission").getAsInt());
                if (result.has("longitude") && !result.get("longitude").isJsonNull())
                    aCamera.setLongitude(result.get("longitude").getAsFloat());
                if (result.has("latitude") && !result.get("latitude").isJsonNull())
                    aCamera.setLatitude(result.get("latitude").getAsFloat());

                // lastUpdated is stamped with the current time on every parsed camera.
                aCamera.setLastUpdated(System.currentTimeMillis());

                cameras.add(aCamera);
            }

            DbManager.get().getCameraClass().insertOrUpdateCameraList(cameras, isFavorite);

            return cameras;
        } else {
            // When "results" is missing or JSON null, the stored favorite cameras are removed,
            // whichever list was requested, and an empty list is returned.
            Utils.printError(":: _writeCameras :: " + "Пустой массив камер ");
            DbManager.get().getCameraClass().removeFavoriteCameras();
            return cameras;
        }
    }

    /**
     * Joda's dateTimeParser accepts ISO-8601 date-time text with or without an offset and returns
     * epoch milliseconds; text it cannot parse raises IllegalArgumentException, which propagates
     * to the caller.
     */
    private long parseISO(String dateTime){

        DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();

        return parser.parseDateTime(dateTime).getMillis();
    }

    /**
     * Formats a Date in UTC with the millisecond part written as the literal .000 and a literal Z,
     * so sub-second precision is dropped; new Date(1500) ends in ":01.000Z". A new
     * SimpleDateFormat is built per call, which avoids sharing that non-thread-safe class between
     * threads.
     */
    private static String _formatUtc(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Метод разбирает список камер из ответа сервера
     */
    private ArrayList<CameraModel> _parseCameras(JsonElement response){

        // Uses the same mapping as _writeCameras but without favorite models, coordinates or a
        // database write. Here the inactivity start is read as a number, or parsed as ISO text
        // when it is a string.
        ArrayList<CameraModel> cameras = new ArrayList<>();

        if (response.getAsJsonObject().has("results") && !response.getAsJsonObject().get("results").isJsonNull()) {

            JsonArray resultsArray = response.getAsJsonObject().get("results").getAsJsonArray();

            for (JsonElement resultElem : resultsArray) {

                JsonObject result = resultElem.getAsJsonObject();

                //контейнер новой инфы по камере
                CameraModel aCamera = new CameraModel();

                if (result.has("number") && ! result.get("number").isJsonNull())
                    aCamera.setNumber(result.get("number").getAsString());

                if (result.has("address") && ! result.get("address").isJsonNull())
                    aCamera.setAddress(result.get("address").getAsString());

                if (result.has("title") && ! result.get("title").isJsonNull())
                    aCamera.setTitle(result.get("title").getAsString());

                if (result.has("timezone") && ! result.get("timezone").isJsonNull())
                    aCamera.setTimezone(result.get("timezone").getAsString());


                if (result.has("is_fav") && !result.get("is_fav").isJsonNull())
                    aCamera.setFav(result.get("is_fav").getAsBoolean());

                if (result.has("is_public") && !result.get("is_public").isJsonNull())
                    aCamera.setPublic(result.get("is_public").getAsBoolean());

                if (result.has("inactivity_period") && !result.get("inactivity_period").isJsonNull()){
                    JsonObject inactivityPeriod = result.get("inactivity_period").getAsJsonObject();
                    if (inactivityPeriod.has("start") && !inactivityPeriod.get("start").isJsonNull())
                        aCamera.setInactivityStart(inactivityPeriod.get("start").getAsJsonPrimitive().isNumber() ? inactivityPeriod.get("start").getAsLong() : parseISO(inactivityPeriod.get("start").getAsString()));
                    if (inactivityPeriod.has("reason") && !inactivityPeriod.get("reason").isJsonNull())
                        aCamera.setInactivityReason(inactivityPeriod.get("reason").getAsString());
                    if (inactivityPeriod.has("todo") && !inactivityPeriod.get("todo").isJsonNull())
                        aCamera.setInactivityToDo(inactivityPeriod.get("todo").getAsString());
                }

                if (result.has("tariff") && !result.get("tariff").isJsonNull()){
                    JsonObject tariff = result.get("tariff").getAsJsonObject();
                    if (tariff.has("name") && !tariff.get("name").isJsonNull())
                        aCamera.setTariff(tariff.get("name").getAsString());
                    if (tariff.has("dvr_size") && !tariff.get("dvr_size").isJsonNull())
                        aCamera.setTariffDvrSize(tariff.get("dvr_size").getAsInt());
                    if (tariff.has("dvr_hours") && !tariff.get("dvr_hours").isJsonNull())
                        aCamera.setTariffDvrHours(tariff.get("dvr_hours").getAsInt());
                }

                if (result.has("server") && !result.get("server").isJsonNull()){
                    JsonObject server = result.get("server").getAsJsonObject();
                    if (server.has("domain") && !server.get("domain").isJsonNull())
                        aCamera.setServer(server.get("domain").getAsString());
                    if (server.has("screenshot_domain") && !server.get("screenshot_domain").isJsonNull())
                        aCamera.setDomain_screenshot(server.get("screenshot_domain").getAsString());
                }

                if (result.has("token_l") && !result.get("token_l").isJsonNull())
                    aCamera.setTokenLive(result.get("token_l").getAsString());
                if (result.has("token_r") && !result.get("token_r").isJsonNull())
                    aCamera.setTokenArch(result.get("token_r").getAsString());
                if (result.has("permission") && !result.get("permission").isJsonNull())
                    aCamera.setPermission(result.get("permission").getAsInt());

                aCamera.setLastUpdated(System.currentTimeMillis());

                cameras.add(aCamera);
            }

            //сортируем, чтоб избранные наверх поставить
            Collections.sort(cameras, new Comparator<CameraModel>() {
                @Override
                public int compare(CameraModel o1, CameraModel o2) {

                    // Comparing o2 before o1 puts true ahead of false, so favorites come first.
                    // Collections.sort is stable, so the server's order is kept within each group.
                    return Boolean.compare(o2.isFav(), o1.isFav());
                }
            });

            return cameras;
        } else {
            // Same empty-reply handling as _writeCameras, except that nothing is removed from the
            // database.
            Utils.printError(":: _writeCameras :: " + "Пустой массив камер ");
            return cameras;
        }
    }

    /**
     * Метод заполняет публичные камеры
     */
    private void _writePublicCamerasFromGroup(CameraGroupModel group, JsonArray camerasJSON){

        // Builds a CameraModel for each public camera in a group, marks it public and stores the
        // batch with insertOrUpdateCameraList as non-favorites. A camera's number is appended to
        // group.getCameras() only when present, so the group list can be shorter than the stored
        // batch. The marker id saved here is what _writeGroups downloads afterwards.
        ArrayList<CameraModel> cameras = new ArrayList<>();

        for (JsonElement aCameraJSON : camerasJSON) {

            JsonObject cameraJSON = aCameraJSON.getAsJsonObject();

            CameraModel aCamera = new CameraModel();

            if (cameraJSON.has("number") && !cameraJSON.get("number").isJsonNull()) {
                aCamera.setNumber(cameraJSON.get("number").getAsString());
                group.getCameras().add(aCamera.getNumber());
            }

            if (cameraJSON.has("title") && !cameraJSON.get("title").isJsonNull())
                aCamera.setTitle(cameraJSON.get("title").getAsString());

            if (cameraJSON.has("marker_id") && !cameraJSON.get("marker_id").isJsonNull())
                aCamera.setMarkerId(cameraJSON.get("marker_id").getAsString());

            if (cameraJSON.has("address") && !cameraJSON.get("address").isJsonNull())
                aCamera.setAddress(cameraJSON.get("address").getAsString());

            if (cameraJSON.has("longitude") && !cameraJSON.get("longitude").isJsonNull())
                aCamera.setLongitude(cameraJSON.get("longitude").getAsFloat());

            if (cameraJSON.has("latitude") && !cameraJSON.get("latitude").isJsonNull())
                aCamera.setLatitude(cameraJSON.get("latitude").getAsFloat());

            aCamera.setPublic(true);
            aCamera.setLastUpdated(System.currentTimeMillis());

            cameras.add(aCamera);
        }

        DbManager.get().getCameraClass().insertOrUpdateCameraList(cameras, false);
    }

    /**
     * Returns the stored user, renewing its session first when the expiry time has passed, or null
     * when there is no user or a renewal fails. Renewal needs needNewTokenListener: a stored
     * password triggers _authByLogin, and a stored tokenSH then asks the listener for a fresh one,
     * saves it and runs _authByToken, so a user with both goes through both. Being synchronized
     * keeps two threads on the same instance from renewing at once.
     */
    private synchronized UcamsUser _checkAuth(String who){

        UcamsUser aUser = DbManager.get().getUserClass().getUser();

        if (aUser == null ) {
            Utils.printError(": _checkAuth : " + who + " :: Ucams user NULL");
            return null;
        }

        if (aUser.getExpires() < System.currentTimeMillis()) {
            Utils.printInfo(":: " + who + " :: нужно обновить токен");

            if (needNewTokenListener!=null) {
                if (aUser.getPassword() != null){
                    Utils.printInfo(":: " + who + " :: Обновляю токен по логину/паролю");
                    Echo echo = _authByLogin(aUser);
                    if (!echo.isSuccess()) return null;
                }

                if (aUser.getTokenSH() != null) {
                    Utils.printInfo(":: " + who + " :: Обновляю токен по токену УД");
                    // If needNewToken(false) returns null, that null is saved, _authByToken then
                    // fails on the null token, and this method returns null.
                    aUser.setTokenSH(needNewTokenListener.needNewToken(false));
                    DbManager.get().getUserClass().updateUser(aUser);

                    Echo eho = _authByToken(aUser.getTokenSH());

                    if (!eho.isSuccess()) {
                        Utils.printError(":: " + who + " :: Не удалось обновить токен. ");
                        return null;
                    }
                }
            }

            // Re-reading is needed because the auth methods save the new token through DbManager;
            // without a listener this returns the same, still expired user.
            aUser = DbManager.get().getUserClass().getUser();
        }

        return aUser;
    }

}
