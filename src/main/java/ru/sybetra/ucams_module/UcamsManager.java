/*
 * Singleton facade over UcamsHelper that lets app code authorize a user, load and search cameras
 * and groups, fetch events, and get preview, stream and archive URLs. Five inner classes (User,
 * Cameras, Groups, Events, Media) wrap the helper's underscore methods and the local DbManager
 * tables. Most calls start a new thread, or use a shared executor, to run a helper request, then
 * report through a callback and leave the data in the database for synchronous getters and
 * LiveData to read. Some callbacks are posted to the main looper and others run on the worker
 * thread. Call create(ctx) before other calls so the instance has a context, and call
 * setConnectUrl so Network has a service to use.
 */
package ru.sybetra.ucams_module;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import ru.sybetra.ucams_module.Database.DbManager;
import ru.sybetra.ucams_module.Helpers.Echo;
import ru.sybetra.ucams_module.Helpers.Network;
import ru.sybetra.ucams_module.Helpers.UcamsHelper;
import ru.sybetra.ucams_module.Helpers.Utils;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.Models.EventModel;
import ru.sybetra.ucams_module.Models.UcamsUser;

/**
 * The inner classes are non-static, so each holds the UcamsManager that created it and reads that
 * manager's context. A Cameras or Media object obtained before release() keeps pointing at the old
 * manager after a new one is built.
 */
public class UcamsManager extends UcamsHelper {

    /**
     * Process-wide instance: built lazily by get() and set back to null by release().
     */
    private static UcamsManager instance = null;
    /**
     * Written only by the two setConnectUrl overloads. The no-argument overload reads preferences
     * only while this is still null.
     */
    private static volatile String connectUrl = null;

    private static Future<?> threadSheduler = null;
    /**
     * Handle of the pending delayed search. Both search methods cancel it before scheduling, so
     * server and local searches share one debounce slot: starting either one drops a pending
     * search of the other kind.
     */
    private static ScheduledFuture<?> searchSheduler = null;

    /**
     * Ten-thread pool, created on first use by the getPreviewUrlAsync overloads. It is static, so
     * it survives release() and is shared by every manager instance.
     */
    private static ExecutorService threadService = null;
    /**
     * Single-thread scheduler, so scheduled searches run one at a time, in the order they become
     * due.
     */
    private static ScheduledExecutorService searchService = null;

    /**
     * Each of these five holders is created on first request by its getter below and then reused
     * for the life of this manager.
     */
    private Cameras cameraClass;
    private Groups groupClass;
    private User userClass;
    private Events eventClass;
    private Media mediaClass;


    /**
     * Returns the token listener field held by the helper base, as set by setNeedNewTokenListener.
     */
    public Interfaces.UcamsNeedNewToken getNeedNewTokenListener() {
        return needNewTokenListener;
    }

    /**
     * On the very first call, get() runs before context is assigned, so it logs a null context and
     * skips its URL restore; later get() calls find the context set here. A DbManager is created
     * only when none exists, and an existing one is kept as is.
     */
    public static UcamsManager create(Context ctx){
        get(); // create instance
        instance.context = ctx;
        if (DbManager.get() == null){
            DbManager.create(ctx);
        }
        return instance;
    }
    /**
     * A null URL is only logged, and the stored URL and Network service are left unchanged.
     * Otherwise the URL is kept in connectUrl and Network builds its service for it.
     */
    public static void setConnectUrl(Context ctx, String url){
        if (url == null){
            Utils.printError(":: setConnectUrl ::  Ошибка создания CameraManager");
        } else {
            connectUrl = url;
            Network.createService(ctx, url);
        }
    }
    /**
     * Restores the last URL saved in preferences, but only while connectUrl is still unset. If
     * nothing was saved, the null value read from preferences is stored and handed to
     * Network.createService as is.
     */
    public static void setConnectUrl(Context ctx){
        if (connectUrl != null){
            Utils.printError(":: setConnectUrl ::  попытка установки последлнего значения");
        } else {
            SharedPreferences sp = ctx.getSharedPreferences(Constants.UCAMS_PREF, Context.MODE_PRIVATE);
            connectUrl = sp.getString(Constants.LAST_URL, null);
            Network.createService(ctx, connectUrl);
        }
    }
    /**
     * Always returns an instance, even without a context; that case is only logged. When
     * Network.url is empty and a context is known, the URL is restored from the LAST_URL
     * preference. For example, after a process restart, create(ctx) followed by any get() refills
     * Network.url from preferences.
     */
    public static UcamsManager get(){
        if (instance == null) {
            instance = new UcamsManager();
        }

        if (instance.context == null){
            Utils.printError(":: UcamsManager get() :: Ctx NULL" );
        }

        if (Network.url == null && instance.context != null){
            SharedPreferences sp = instance.context.getSharedPreferences(Constants.UCAMS_PREF, Context.MODE_PRIVATE);
            Network.url = sp.getString(Constants.LAST_URL, null);
            Utils.printError(":: UcamsManager get() ::  Network.url NULL, new value is  " + Network.url );

        }

        return instance;
    }
    /**
     * Readiness is decided entirely by Network, not by this manager's own state.
     */
    public static boolean isReady(){
        return Network.isReady();
    }

    public void setNeedNewTokenListener(Interfaces.UcamsNeedNewToken needNewTokenListener) {
        this.needNewTokenListener = needNewTokenListener;
    }


    /**
     * Releases the database and drops the singleton. The static executors, the search handle and
     * connectUrl stay as they were, and the next get() builds a manager with no context until
     * create is called.
     */
    public static void release(){
        DbManager.release();
        instance = null;
    }
    /**
     * Runs synchronously on the calling thread and needs an existing DbManager, because these
     * removal methods call DbManager.get() without creating one. removeUsers also deletes the
     * saved LAST_URL, and clearCache removes the preview files on disk.
     */
    public static void logout(){
        UcamsManager.get().getCameraClass().removeFavoriteCameras();
        UcamsManager.get().getCameraClass().removePivateCameras();
        UcamsManager.get().getCameraClass().removeAllCameras();
        UcamsManager.get().getGroupClass().removeGroups();
        UcamsManager.get().getUserClass().removeUsers();
        UcamsManager.get().getMediaClass().clearCache();
    }
    /**
     * Created on first request and reused; the camera, group, event and media getters follow the
     * same pattern.
     */
    public User getUserClass() {
        if (userClass == null){
            userClass = new User();
        }
        return userClass;
    }
    public Cameras getCameraClass() {
        if (cameraClass == null){
            cameraClass = new Cameras();
        }
        return cameraClass;
    }
    public Groups getGroupClass() {
        if (groupClass == null){
            groupClass = new Groups();
        }
        return groupClass;
    }
    public Events getEventClass() {
        if (eventClass == null){
            eventClass = new Events();
        }
        return eventClass;
    }
    public Media getMediaClass() {
        if (mediaClass == null){
            mediaClass = new Media();
        }
        return mediaClass;
    }

    /*Classes*/
    public class User {

        public User() {
        }

        /**
         * The lock covers only the checks and the clearing of stored users. The login request
         * itself runs on a separate thread after the lock is released, so two authorize calls can
         * still have requests in flight at the same time.
         */
        synchronized public void authorize(UcamsUser user, Interfaces.Callback callback){
            if (DbManager.get() == null) DbManager.create(context);

            if (user == null){
                Utils.printError(":: authorize ::  user NULL");
                if (callback != null) callback.onError(-1, "User null");
                return;
            }
            // Remaining token lifetime in milliseconds. If getExpires is 10000 ms ahead of now,
            // expires is 10000, and success is reported at once with no network call. A value of
            // zero or less goes on to re-authenticate.
            long expires = user.getExpires()- System.currentTimeMillis();
            if (expires > 0 ) {
                Utils.printInfo(":: authorize ::  авторизация не требуется");
                if (callback != null) callback.onSuccess();
                return;
            }
            // Stored users are cleared before the request starts, so from here on isAuthorized()
            // is false unless something writes a user again.
            DbManager.get().getUserClass().clearUsers();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo auth;
                    // Password login takes priority, and the token is used only when this branch
                    // is skipped. With no credentials, a failed Echo is built locally, so the
                    // callback still gets an answer.
                    if (user.getPassword() != null && user.getPassword() != null){
                        auth = get()._authByLogin(user);
                    } else if (user.getTokenSH() != null) {
                        auth = get()._authByToken(user.getTokenSH());
                    } else {
                        auth = new Echo(false, -1, "Учетные данные пользователя пусты");
                    }

                    // The callback runs on the worker thread, not the main thread.
                    if (callback != null){
                        if (auth.isSuccess()){
                            callback.onSuccess();
                        } else {
                            callback.onError(auth.getCode(), auth.getCause());
                        }
                    }
                }
            }).start();
        }
        /**
         * Needs an existing DbManager; the answer is simply whether the user table holds a user.
         */
        public boolean isAuthorized(){
            return DbManager.get().getUserClass().getUser() != null;
        }
        public UcamsUser getUser(){
            return DbManager.get().getUserClass().getUser();
        }
        /**
         * Also deletes the saved LAST_URL, so later get() and setConnectUrl(ctx) calls have no URL
         * to restore from preferences.
         */
        public void removeUsers(){
            DbManager.get().getUserClass().clearUsers();
            SharedPreferences sp = context.getSharedPreferences(Constants.UCAMS_PREF, Context.MODE_PRIVATE);
            sp.edit().remove(Constants.LAST_URL).apply();
        }
    }
    public class Cameras {

        public Cameras() {
        }

        /**
         * The callback is handed to _getCameras, which is responsible for calling it. The true
         * flag and page 1 are fixed here.
         */
        public void loadFavoriteCamerasAsync(Interfaces.CameraListCallback callback){
            if (DbManager.get() == null)
                DbManager.create(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    _getCameras(true, null, 1, callback);
                }
            }).start();
        }
        /**
         * Reads only the local favorites table; no request is made.
         */
        public List<CameraModel> getCameraFavorite() {
            if (DbManager.get() == null)
                DbManager.create(context);
            return DbManager.get().getCameraClass().getCamerasFavorite();
        }
        public LiveData<List<CameraModel>> getCameraFavoriteLiveData() {
            return DbManager.get().getCameraClass().getCamerasFavoriteLiveData();
        }
        /**
         * Looks up the camera on the worker thread, then checks the favorites table by number: no
         * favorite row means add, an existing row means remove. Unlike its siblings, this method
         * does not create a missing DbManager.
         */
        public void toggleFavorite(String cameraNumber, Interfaces.Callback4 callback4){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CameraModel camera = _getCameraByNumber(cameraNumber, false);
                    if (DbManager.get().getCameraClass().getCameraFavByNumber(cameraNumber) == null){
                        _favoriteAdd(camera, callback4);
                    } else {
                        _favoriteRemove(camera, callback4);
                    }
                }
            }).start();
        }
        /**
         * The new order is sent from a background thread; this method gives no result back.
         */
        public void setNewFavoriteSort(List<CameraModel> sortedList){
            if (DbManager.get() == null) DbManager.create(context);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    _favoriteNewSort(sortedList);
                }
            }).start();
        }
        public void removeFavoriteCameras(){
            DbManager.get().getCameraClass().removeFavoriteCameras();
        }


        /**
         * Blocks the caller while the request runs. Private cameras are deleted first, and the
         * Echo is ignored, so the caller sees only what the table holds afterwards, which may be
         * empty on failure. Page values of zero or less become 1; for example, 0 and -3 both load
         * page 1.
         */
        public List<CameraModel> loadPrivateCameras(int page) {
            if (DbManager.get() == null) DbManager.create(context);

            if (page <= 0) page = 1;
            DbManager.get().getCameraClass().removePrivateCameras();

            get()._getCameras(false, null, page, null);

            return DbManager.get().getCameraClass().getCamerasPrivate();
        }


        /**
         * overridePermissions and the callback go straight to _getCameras. A page of zero or less
         * is sent as 1.
         */
        public void loadPrivateCamerasByPageAsync(int page, List<Integer> overridePermissions,
                                                  Interfaces.CameraListCallback callback) {

            if (DbManager.get() == null) DbManager.create(context);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    _getCameras(false, overridePermissions, page <= 0 ? 1 : page, callback);
                }
            }).start();
        }
        /**
         * Reports only success or failure. The cameras themselves must be read from the table or
         * from LiveData afterwards.
         */
        public void loadPrivateCamerasAsync(int page, Interfaces.Callback callback){
            if (DbManager.get() == null) DbManager.create(context);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = _getCameras(false, null, page <= 0 ? 1 : page, null);
                    if (echo.isSuccess()){
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) callback.onError(echo.getCode(), echo.getCause());
                    }
                }
            }).start();
        }
        public List<CameraModel> getCamerasPrivate() {
            if (DbManager.get() == null) DbManager.create(context);
            return DbManager.get().getCameraClass().getCamerasPrivate();
        }

        /**
         * Returns an empty list when no DbManager exists, where most sibling methods create one
         * instead.
         */
        public List<String> getGroupsByLayout(String layout) {
            if (DbManager.get() == null){
                Utils.printError(":: getGroupsByLayout :: DbManager is null");
                return new ArrayList<>();
            }
            return DbManager.get().getGroupClass().getGroupsByLayout(layout);
        }
        /**
         * Works in two steps: the group table maps the layout and groups to camera numbers, then
         * the camera table turns those numbers into models. It needs an existing DbManager.
         */
        public List<CameraModel> getCamerasByLayout(String layout, List<String> groups) {
             List<String> camerasNumbers = DbManager.get().getGroupClass().getCamerasByLayout(layout, groups);
             return DbManager.get().getCameraClass().getCamerasByNumbers(camerasNumbers);
        }

        /**
         * Returns LiveData from the camera table filtered by the given permission value.
         */
        public LiveData<List<CameraModel>> getCamerasByPermission(int permission) {
            if (DbManager.get() == null) DbManager.create(context);
            return DbManager.get().getCameraClass().getrCamerasByPermission(permission);
        }

        public LiveData<List<CameraModel>> getCameraPrivateLiveData() {
            if (DbManager.get() == null) DbManager.create(context);
            return DbManager.get().getCameraClass().getCamerasPrivateLiveData();
        }
        public void removePivateCameras(){
            DbManager.get().getCameraClass().removePrivateCameras();
        }
        public void removeAllCameras(){
            DbManager.get().getCameraClass().removeAllCameras();
        }


        /**
         * Passes false to _getCameraByNumber, while the callback overload below passes true. The
         * two overloads therefore do not make the same call.
         */
        public CameraModel getCameraByNumber(String number) {
            return _getCameraByNumber(number, false);
        }
        /**
         * Reads only the local table; this needs an existing DbManager.
         */
        public CameraModel getCameraByNumberDB(String number) {
            return DbManager.get().getCameraClass().getCameraByNumber(number);
        }
        /**
         * A null result is turned into onError with code -1. Both outcomes are delivered on the
         * worker thread.
         */
        public void getCameraByNumber(String number, Interfaces.CameraCallback callback){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CameraModel camera = _getCameraByNumber(number, true);
                    if (callback != null) {
                        if (camera == null){
                            callback.onError(-1, "Камера не найдена");
                        } else {
                            callback.onSuccess(camera);
                        }
                    }
                }
            }).start();
        }
        /**
         * Reads only the local table. A null number and a missing row both log an error and return
         * null.
         */
        public CameraModel getActualCamera(String cameraNumber) {
            if (cameraNumber == null){
                Utils.printError(":: getActualCamera ::  Камера NULL");
                return null;
            } else {
                CameraModel camera = DbManager.get().getCameraClass().getCameraByNumber(cameraNumber);
                if (camera == null){
                    Utils.printError(":: getActualCamera ::  Камера NULL");
                    return null;
                }
                return camera;
            }
        }
        /**
         * The single number is wrapped in a list so it can share the list-based helper. On success
         * the camera is read back from the table, so onSuccess may receive null if no row exists
         * for that number.
         */
        public void getCameraDetails(String cameraNumber, Interfaces.CameraCallback callback){
            if (DbManager.get() == null) DbManager.create(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> request = new ArrayList<>();
                    request.add(cameraNumber);
                    Echo echo = get()._getCameraDetail(request);
                    if (callback != null) {
                        if (echo.isSuccess()){
                            CameraModel camera = DbManager.get().getCameraClass().getCameraByNumber(cameraNumber);
                            callback.onSuccess(camera);
                        } else {
                            callback.onError(echo.getCode(), echo.getCause());
                        }
                    }
                }
            }).start();
        }
        /**
         * On success, the models are read back from the table by number, so cameras with no row
         * are absent from the list.
         */
        public void getCamerasDetails(List<String> cameraNumbers, Interfaces.CameraListCallback callback){
            if (DbManager.get() == null) DbManager.create(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = get()._getCameraDetail(cameraNumbers);
                    if (callback != null) {
                        if (echo.isSuccess()){
                            List<CameraModel> cameras = DbManager.get().getCameraClass().getCamerasByNumbers(cameraNumbers);
                            callback.onSuccess(cameras);
                        } else {
                            callback.onError(echo.getCode(), echo.getCause());
                        }
                    }
                }
            }).start();
        }
        /**
         * Synchronous variant: runs on the caller's thread and returns the helper's Echo
         * unchanged.
         */
        public Echo getCamerasDetails(List<String> cameraNumbers){
            if (DbManager.get() == null) DbManager.create(context);
            return _getCameraDetail(cameraNumbers);
        }
        /**
         * Builds the marker bitmap with Utils from the manager's context and the camera number.
         */
        public Bitmap getCameraMarker(String cameraNumber){
            return Utils.getBitmapMarker(context, cameraNumber);
        }
        /**
         * Writes the model, then reads it back by number, so the returned object is the stored row
         * rather than the argument.
         */
        public CameraModel updateCamera(CameraModel camera){
            if (DbManager.get() == null) DbManager.create(context);
            DbManager.get().getCameraClass().updateCamera(camera);
            return DbManager.get().getCameraClass().getCameraByNumber(camera.getNumber());
        }
        /**
         * Returns the fixed Constants.PAGE_SIZE.
         */
        public int getPageSize(){
            return Constants.PAGE_SIZE;
        }



        /**
         * The passed model and its row change only after the server reports success. On failure
         * the camera keeps its old title. The callback runs on the worker thread.
         */
        public void renameCamera(CameraModel camera, String newTitle, Interfaces.CameraCallback callback){
            if (DbManager.get() == null) DbManager.create(context);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = get()._renameCamera(camera, newTitle);
                    if (echo.isSuccess()){
                        camera.setTitle(newTitle);
                        DbManager.get().getCameraClass().updateCamera(camera);
                    }
                    if (callback != null){
                        if (echo.isSuccess()){
                            callback.onSuccess(camera);
                        } else {
                            callback.onError(echo.getCode(), echo.getCause());
                        }
                    }
                }
            }).start();
        }
        /**
         * Returns the numbers of the cameras the camera table lists for the city; this needs an
         * existing DbManager.
         */
        public List<String> getCamerasOfCity(String city) {
            return DbManager.get().getCameraClass().getCamerasByCity(city);
        }



        // Debounced: a new query cancels the pending one
        public void cameraSearchOnServer(String queryString, Interfaces.CameraListCallback callback) {
            // Only one search can wait at a time, because searchSheduler is shared with
            // cameraSearchLocalPublic.
            if (DbManager.get() == null)
                DbManager.create(context);

            if (searchService == null) {
                searchService = Executors.newSingleThreadScheduledExecutor();
            }

            // cancel(false) does not interrupt a search that is already running. Such a search
            // still finishes and calls its own callback.
            if (searchSheduler != null) {
                searchSheduler.cancel(false);
            }

            // With a 500 ms delay, typing "ab" and then "abc" within half a second sends only
            // "abc" to the server.
            searchSheduler = searchService.schedule(new Runnable() {
                @Override
                public void run() {
                    ArrayList<CameraModel> list = _searchOnServer(queryString);
                    if (callback != null){
                        // An empty result is reported as onError(-1), not as an empty success. The
                        // callback runs on the scheduler thread.
                        if (!list.isEmpty()){
                            callback.onSuccess(list);
                        } else {
                            callback.onError(-1, "Нет результатов");
                        }
                    }
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
        /**
         * Waits one second before searching, and cancels any pending server search as well,
         * because both methods share searchSheduler.
         */
        public void cameraSearchLocalPublic(String query, List<String> camerasOfCity,
                                            Interfaces.CameraListCallback callback){
            if (DbManager.get() == null) DbManager.create(context);

            if (searchService == null) {
                searchService = Executors.newSingleThreadScheduledExecutor();
            }
            if (searchSheduler != null) {
                searchSheduler.cancel(false);
            }
            searchSheduler = searchService.schedule(new Runnable() {
                @Override
                public void run() {
                    List<CameraModel> models
                            = DbManager.get().getCameraClass()
                            .searchPublicCameraByTitle(query, camerasOfCity);
                    if (callback != null){
                        if (!models.isEmpty()){
                            // The result is copied into a new ArrayList, the same list type the
                            // server search passes to onSuccess.
                            callback.onSuccess(new ArrayList<>(models));
                        } else {
                            callback.onError(-1, "Нет результатов");
                        }
                    }
                }
            }, 1, TimeUnit.SECONDS);
        }
    }
    public class Groups {
        public Groups() {
        }

        /**
         * On success, the list passed back is read from the group table filtered by the mine flag,
         * not taken from the response.
         */
        public void loadCameraGroups(boolean mine, Interfaces.GroupsListCallback callback){

            if (DbManager.get() == null)  DbManager.create(context);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = get()._getCameraGroups(mine);
                    if (echo.isSuccess()) {
                        if (callback != null) callback.onSuccess(DbManager.get().getGroupClass().getCameraGroups(mine));
                    } else {
                        if (callback != null) callback.onError(echo.getCode(), echo.getCause());
                    }
                }
            }).start();
        }
        /**
         * Returns the public layouts the group table holds.
         */
        public List<String> getCameraGroupsPublicLayouts() {
            return DbManager.get().getGroupClass().getCameraGroupPublicLayouts();
        }
        /**
         * Returns the id the group table gives for the name.
         */
        public int getGroupIdByName(String name) {
            return DbManager.get().getGroupClass().getGroupIdByName(name);
        }
        /**
         * Searches the local table only and is not debounced; each call starts its own thread.
         */
        public void searchGroupByName(String query, Interfaces.GroupsListCallback callback) {
            if (DbManager.get() == null)  DbManager.create(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<CameraGroupModel> list = DbManager.get().getGroupClass().searchGroupByName(query);
                    if (callback != null){
                        if (!list.isEmpty()){
                            callback.onSuccess(new ArrayList<>(list));
                        } else {
                            callback.onError(-1, "Нет результатов");
                        }
                    }
                }
            }).start();
        }
        /**
         * Returns the group the table holds for the id.
         */
        public CameraGroupModel getGroupById(int id){
            return DbManager.get().getGroupClass().getGroupById(id);
        }
        /**
         * Returns LiveData from the group table filtered by the mine flag.
         */
        public LiveData<List<CameraGroupModel>> getCameraGroupsLiveData(boolean isMine) {
            if (DbManager.get() == null)  DbManager.create(context);
            return DbManager.get().getGroupClass().getCameraGroupsLiveData(isMine);
        }
        /**
         * Clears both the mine and the non-mine group sets.
         */
        public void removeGroups(){
            DbManager.get().getGroupClass().removeGroups(true);
            DbManager.get().getGroupClass().removeGroups(false);
        }
    }
    public class Events {
        public Events() {
        }
        /**
         * The user is checked only for null and is not passed to the request. A null user is
         * reported synchronously on the caller's thread, and every other result arrives on the
         * worker thread.
         */
        public void loadAllEvents(UcamsUser user, String cameraNumber, String start, String end,
                                  Interfaces.Callback callback){
            Log.d("UcamsManager::", "start: " + start + "end: " + end);
            if (user == null){
                Utils.printError(":: loadAllEvents ::  user NULL");
                if (callback != null) callback.onError(-1, "User null");
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = _loadAllEvents(cameraNumber, start, end);
                    if (callback != null){
                        if (echo.isSuccess()){
                            callback.onSuccess();
                        } else {
                            callback.onError(echo.getCode(), echo.getCause());
                        }
                    }
                }
            }).start();

        }
        /**
         * A JSONException raised while building or reading the request becomes a failed Echo with
         * code -1 and the exception message, so the callback still fires.
         */
        public void loadThermalVisionEvents(UcamsUser user, CameraModel camera, String start, String end, String temperatureMin,
                                  String temperatureMax, Boolean alarm, String query, Interfaces.Callback callback){
            if (user == null){
                Utils.printError(":: loadAllThermalVisionEvents ::  user NULL");
                if (callback != null) callback.onError(-1, "User null");
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = null;
                        try {
                            echo = _loadThermalVisionEvents(camera, start, end, temperatureMin, temperatureMax, alarm, query);
                            Log.d("UcamsManager::", "" + echo.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            echo = new Echo(false, -1, e.getMessage());
                        }
                    if (callback != null){
                        if (echo.isSuccess()){
                            callback.onSuccess();
                        } else {
                            callback.onError(echo.getCode(), echo.getCause());
                        }
                    }
                }
            }).start();

        }
        /**
         * Same pattern as the thermal loader. number and access go to the helper as given, and the
         * user is only null-checked.
         */
        public void loadCarNumberEvents(UcamsUser user, CameraModel camera, String start, String end,
                                        String number, Boolean access, String query, Interfaces.Callback callback){
            if (user == null){
                Utils.printError(":: loadAllCarNumberEvents ::  user NULL");
                if (callback != null) callback.onError(-1, "User null");
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = null;
                        try {
                            echo = _loadCarNumberEvents(camera, start, end, number, access, query);
                            Log.d("UcamsManager::", "" + echo.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            echo = new Echo(false, -1, e.getMessage());
                        }
                    if (callback != null){
                        if (echo.isSuccess()){
                            callback.onSuccess();
                        } else {
                            callback.onError(echo.getCode(), echo.getCause());
                        }
                    }
                }
            }).start();

        }
        /**
         * Same pattern again, with only a time range and a query string. The error log reuses
         * another method's tag.
         */
        public void loadMotionEvents(UcamsUser user, CameraModel camera, String start, String end,
                                        String query, Interfaces.Callback callback){
            if (user == null){
                Utils.printError(":: loadAllCarNumberEvents ::  user NULL");
                if (callback != null) callback.onError(-1, "User null");
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = null;
                        try {
                            echo = _loadMotionEvents(camera, start, end, query);
                            Log.d("UcamsManager::", "" + echo.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            echo = new Echo(false, -1, e.getMessage());
                        }
                    if (callback != null){
                        if (echo.isSuccess()){
                            callback.onSuccess();
                        } else {
                            callback.onError(echo.getCode(), echo.getCause());
                        }
                    }
                }
            }).start();

        }
        /**
         * Returns LiveData over every event stored in the event table.
         */
        public LiveData<List<EventModel>> getAllEventsLD(){
            return DbManager.get().getEventClass().getAllEventsLD();
        }
        /**
         * Returns the stored events for one camera number.
         */
        public List<EventModel> getAllEventsByCamera(String cameraNumber){
            return DbManager.get().getEventClass().getAllEventsByCamera(cameraNumber);
        }
    }
    public class Media {
        public Media() {
        }

        /**
         * A null camera is reported at once on the caller's thread. Otherwise the URL is built on
         * the shared ten-thread pool and the result is posted to the main looper, with a null URL
         * reported as onError(-1).
         */
        public void getPreviewUrlAsync(CameraModel camera, boolean small, Interfaces.Callback2 callback){
            if (camera == null) {
                Utils.printError("camera null");
                if (callback != null) callback.onError(-1, "Camera null");
                return;
            }
            if (threadService == null){
                threadService = Executors.newFixedThreadPool(10);
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String url = _getPreviewURL(camera, small);
                    if (callback != null){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (url != null){
                                    callback.onSuccess(url);
                                } else {
                                    callback.onError(-1, "usr is null");
                                }
                            }
                        });
                    }
                }
            };

            threadService.submit(runnable);
        }
        /**
         * The camera lookup runs on the calling thread before the task is submitted. The result of
         * that lookup goes to _getPreviewURL as is, even if it is null.
         */
        public void getPreviewUrlAsync(String cameraNumber, boolean small, Interfaces.Callback2 callback){
            if (cameraNumber == null) {
                Utils.printError("camera null");
                if (callback != null) callback.onError(-1, "Camera null");
                return;
            }
            if (threadService == null){
                threadService = Executors.newFixedThreadPool(10);
            }

            CameraModel camera = _getCameraByNumber(cameraNumber, false);

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String url = _getPreviewURL(camera, small);
                    if (callback != null){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (url != null){
                                    callback.onSuccess(url);
                                } else {
                                    callback.onError(-1, "usr is null");
                                }
                            }
                        });
                    }
                }
            };

            threadService.submit(runnable);
        }
        /**
         * Synchronous: the URL is built on the caller's thread, and a null camera returns null.
         */
        public String getPreviewUrl(CameraModel camera, boolean small) {
            if (camera == null) {
                Utils.printError("::getPreviewUrl:: camera null");
                return null;
            }
            return _getPreviewURL(camera, small);
        }
        /**
         * The stream URL is built on a new thread and posted to the main looper. A null URL
         * becomes onError(-1).
         */
        public void getStreamUrlAsync(String cameraNumber, boolean isSoundEnabled, Interfaces.Callback2 callback2){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String streamUrl = _getStreamUrl(cameraNumber, isSoundEnabled);
                    if (callback2 != null){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (streamUrl != null){
                                    callback2.onSuccess(streamUrl);
                                } else {
                                    callback2.onError(-1, "Ошибка получения потока");
                                }
                            }
                        });
                    }
                }
            }).start();
        }
        /**
         * Synchronous: runs _getStreamUrl on the caller's thread.
         */
        public String getStreamUrl(String cameraNumber, boolean isSoundEnabled) {
            return _getStreamUrl(cameraNumber, isSoundEnabled);
        }
        /**
         * Nothing is done when the listener is null. The bitmap is delivered on the worker thread,
         * so UI code must switch threads itself.
         */
        public void getFastPreview(String cameraNumber, Interfaces.OnNewScreenshot onNewScreenshot){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (onNewScreenshot != null){
                        Bitmap bitmap = getPreviewFromMP4(cameraNumber);
                        onNewScreenshot.onScreenshotReady(bitmap);
                    }
                }
            }).start();
        }
        /**
         * Same as getFastPreview, but the frame is taken from the given MP4 URL rather than from a
         * camera number.
         */
        public void getPreviewFromMp4Url(String mp4Url, Interfaces.OnNewScreenshot onNewScreenshot){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (onNewScreenshot != null){
                        Bitmap bitmap = getPreviewFromMP4FromUrl(mp4Url);
                        onNewScreenshot.onScreenshotReady(bitmap);
                    }
                }
            }).start();
        }

        /**
         * Writing to disk happens on a new thread; no completion is reported.
         */
        public void savePreviewToCache(Bitmap bitmap, String m3uUrl) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveBitmapToCache(bitmap, m3uUrl, Constants.PREVIEW_PATH);
                }
            }).start();
        }
        /**
         * Deletes only the files directly inside the preview directory, then the directory itself.
         * A subdirectory that is not empty fails to delete, and the directory delete then fails
         * too; both failures are logged rather than thrown.
         */
        public void clearCache(){
            File cacheDir = new File(context.getCacheDir()+"/"+Constants.PREVIEW_PATH);

            cacheDir.getAbsolutePath();

            try {
                if(cacheDir.exists()){
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (!file.delete()) Utils.printError(":: clearCache ::  " + file.getName());
                        }
                    }
                    if (!cacheDir.delete()) Utils.printError(":: clearCache ::  " + cacheDir.getAbsolutePath());
                }
            } catch (Exception e){
                Utils.printError(":: clearCache ::  " + e.getMessage());
            }
        }
        /**
         * Given an m3u URL, returns a String; the two-argument overload below returns a Bitmap
         * instead.
         */
        public String getPreviewFromCache(String m3uUrl) {
            return _getPreviewFromCache(m3uUrl);
        }
        /**
         * Looks up a cached Bitmap by file name and time.
         */
        public Bitmap getPreviewFromCache(String fileName, String time) {
            return _getPreviewFromCache(fileName, time);
        }

        /**
         * Does nothing at all when the callback is null. Events are loaded first with no time
         * bounds and their result is ignored. Fragments are then requested with start 0 and
         * duration 0, and a null or empty list becomes onError on the main thread.
         */
        public void getArchiveFragments(String cameraNumber, boolean split,
                                        Interfaces.CamerasArchCallback callback) {

            if (callback != null){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        _loadAllEvents(cameraNumber, null, null);
                        List recordsList =
                                _getArchFragments(cameraNumber, 0, 0, split);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (recordsList == null || recordsList.isEmpty()){
                                    callback.onError();
                                }
                                else{
                                    callback.onSuccess(recordsList);
                                }
                            }
                        });
                    }
                }).start();
            }
        }
        /**
         * Same delivery as getArchiveFragments, but with no event load first. The start in
         * milliseconds and the duration in seconds go to _getArchFragments.
         */
        public void getArchiveFragmentsByTime(String cameraNumber, boolean split,
                                              long startInMs, int duraInSec, Interfaces.CamerasArchCallback callback) {
            if (callback != null){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List recordsList
                                = _getArchFragments(cameraNumber, startInMs, duraInSec, split);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (recordsList == null || recordsList.isEmpty()){
                                    callback.onError();
                                }
                                else{
                                    callback.onSuccess(recordsList);
                                }
                            }
                        });
                    }
                }).start();
            }
        }
        public void getDownloadUrlArch(String numberCamera, long start, int dura, Interfaces.Callback2 callback2){
            if (callback2 == null){
                Utils.printError(":: getDownloadUrlArch ::  callback is NULL");
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CameraModel camera = DbManager.get().getCameraClass().getCameraByNumber(numberCamera);
                    if (camera == null){
                        callback2.onError(-1, "Камера не найдена");
                        return;
                    }
                    String accessToken = _getTokenDownloadArch(numberCamera, start, dura);
                    if (accessToken == null){
                        callback2.onError(-1, "Ошибка скачивания архива");
                        return;
                    }

                    String downloadUrl = "http://"+camera.getServer()+"/"+camera.getNumber()
                            +"/archive-"+start+ "-" + dura+".mp4?token="+accessToken;
                    callback2.onSuccess(downloadUrl);
                }
            }).start();
        }
    }

}
