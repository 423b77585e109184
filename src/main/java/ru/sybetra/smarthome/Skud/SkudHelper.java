/*
 * Turns a push message from the access-control (SKUD) system into an incoming SIP call with a
 * picture or video preview, and into a missed-call notification afterwards. createIncomingCall
 * makes sure the SKUD list is loaded and then hands off to generateMessage. generateMessage parses
 * SIP credentials from the push data, starts the SIP module when the phone is idle, and calls
 * makePicNotification. makePicNotification requests a screenshot and, on a separate thread, builds
 * a video or photo preview that is injected into the SIP module. The helper registers itself as
 * the SIP event listener, so end and missed events release the player and the SIP module and clear
 * the singleton. previewCacheKey links the screenshot cached at call start to the image shown in
 * the missed notification.
 */
package ru.sybetra.smarthome.Skud;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.brisara.notification_factory.NotificationFactory;
import ru.brisara.notification_factory.RemoteViewCreator;
import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.Models.SipMessage;
import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.SIPManager;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.justplayerex.MediaContentModel;
import ru.sybetra.justplayerex.PlayerHelper;
import ru.sybetra.justplayerex.PlayerView;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.Models.UcamsUser;
import ru.sybetra.ucams_module.UcamsManager;

/** SkudHelper - это вспомогательный класс для работы с пуш уведомлениями от СКУД системы.
 * Используется как прослойка между SkudManager и Приложением, добавляя дополнительные методы для работы с UI.
 * Для инициализации необходимо вызыать метод get(), это создаст правильный экземпляр и передаст его в статическую глобальную переменную
 * Для проверки вызовите isReady() это вернет true после успешной инициализации.
 * */
public class SkudHelper implements Interfaces.SipEventListener {

    /**
     * Single shared instance, created lazily by get() and set back to null by destroy(), so the
     * first get() after a finished call builds a fresh helper.
     */
    private static SkudHelper instance;
    private PlayerView videoPreview;
    private ImageView photoPreview;
    private boolean notifIsShowed = false;
    /**
     * Timestamp of the latest preview request, used as the cache file key. It is volatile so a
     * value written by one thread is visible to a thread that reads it later in showMissed.
     */
    private volatile long previewCacheKey;

    /**
     * Returns the current instance, creating one if none exists yet or if destroy() has cleared
     * it.
     */
    public static SkudHelper get(){
        if (instance == null){
            instance = new SkudHelper();
        }
        return instance;
    }

    /**
     * True from the first get() until destroy() runs at the end of a call.
     */
    public static boolean isReady(){
        return instance != null;
    }

    //Очищаем ресурсы: плеер, превью и SIP-модуль.
    private void destroy(){
        if (videoPreview != null){
            videoPreview.release();
            videoPreview = null;
        }
        photoPreview = null;

        if (SIPManager.getInstance() != null) {
            SIPManager.getInstance().release();
        }

        SkudHelper.instance = null;
        Utils.printInfo(":: SkudHelper :: release self");

    }

    //общий метод - запускает всю последоввательность действий для построения уведомления
    public void createIncomingCall(RemoteMessage message){

        // The active user's token authenticates both the SKUD list request and the SIP message, so
        // nothing can proceed without a user.
        final UserModel user = UserManager.get().getActiveUser();
        //Без пользователя продолжать нельзя
        if (user == null){
            Utils.printError(":: createIncomingCall ::  user null");
            return;
        }

        //включаем экран блокировки
        Utils.wakeDevice();

        //если список СКУД пуст, сначала загружаем его
        if (SkudManager.get().getAllSkud().isEmpty()) {
            // When the list is empty it is loaded asynchronously, and generateMessage runs only on
            // success. On error the failure is just logged and no call is set up. The onError
            // parameter named message shadows the push message inside that method.
            SkudManager.get().loadSkudObjects(user.getTokenSH(), new Interfaces.SkudCallback() {
                @Override
                public void onSuccess(List<SkudModel> skuds) {
                    generateMessage(message);
                }

                @Override
                public void onError(int code, String message) {
                    Utils.printError(" :: createIncomingCall :: Unable to get SKUD list: " + message);
                }
            });
        } else {
            generateMessage(message);
        }


    }

    //генерируем вкусный месседж
    private void generateMessage(RemoteMessage message){
        // The active user is read again because this can run later, from the load callback.
        final UserModel user = UserManager.get().getActiveUser();
        if (user == null){return;}

        //Парсинг пуш уведомления если все хоккей, то вести идем дальше
        boolean allDataPresent = message.getData().containsKey("username") &&
                message.getData().containsKey("skud_id") &&
                message.getData().containsKey("server") &&
                message.getData().containsKey("password");

        // All four keys must be present. If any one is missing, processing ends here with no call
        // and no preview.
        if (!allDataPresent){
            Utils.printError(":: generateMessage :: Учетные данные не обнаружены");
            return;
        }

        //генерация сообщения с входящим
        SipMessage sipMessage = new SipMessage();
        // The server value is split as host:port, so "host:5060" gives domain "host" and port
        // 5060. A value without a colon throws ArrayIndexOutOfBoundsException at server[1], and a
        // non-numeric port throws NumberFormatException.
        final String[] server = message.getData().get("server").split(":");
        sipMessage.setDomain(server[0]);
        sipMessage.setPort(Integer.parseInt(server[1]));
        // The parsed skud_id later selects the SKUD object and, through it, the camera used for
        // both previews.
        sipMessage.setSkudId(Integer.parseInt( message.getData().get("skud_id")));
        sipMessage.setToken(user.getTokenSH());
        sipMessage.setUsername(message.getData().get("username"));
        sipMessage.setPassword(message.getData().get("password"));

        //Проверяем состояние вызова, если уже ктото вызывает, то не беспокоим его.
        TelephonyManager telephonyManager =
                (TelephonyManager) BaseApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

        // SIP is started only when no phone call is active. The preview steps below run either
        // way, and each step that needs SIPManager.getInstance() stops at its null check if no
        // instance exists.
        if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE)
        {
            SIPManager.init(BaseApp.getInstance());
            SIPManager sipModule = SIPManager.getInstance();
            // Registering this helper as the listener routes end, missed and registration events
            // back here, which is how destroy() gets called.
            sipModule.setEventListener(SkudHelper.this);
            sipModule.createAndStart(sipMessage);
        }

        // This runs after the SIP module is started, so the screenshot callback and the preview
        // injection find an instance to hand their results to.
        makePicNotification(sipMessage.getSkudId());

    }

    //Добавляем уведомление
    private void makePicNotification(int id){


        final long timestamp = System.currentTimeMillis();
        // The same timestamp string is the cache key passed to savePreviewToCache. showMissed
        // reads it back from this field, so each new call overwrites the key and a missed
        // notification shows the latest screenshot.
        previewCacheKey = timestamp;

        //Получаем СКУД
        final SkudModel skud = SkudManager.get().getSkudById(id);
        if (skud == null){
            // For an unknown SKUD id, neither a screenshot nor a preview is requested.
            return;
        }

        //Грузим изображение с сервера
        UcamsManager
                .get()
                .getMediaClass()
                .getFastPreview(skud.getCameraNumber(), new ru.sybetra.ucams_module.Interfaces.OnNewScreenshot() {
                    // The screenshot is cached for the missed notification and given to the SIP
                    // module. getPhotoPreview later loads the picture from the SIP module, not
                    // from this bitmap.
                    @Override
                    public void onScreenshotReady(Bitmap screenshot) {
                        //Сохраняем скриншот в кеш и передаем его в SIP-модуль
                        UcamsManager.get().getMediaClass().savePreviewToCache(screenshot, String.valueOf(timestamp));
                        if (SIPManager.getInstance() != null) {
                            SIPManager.getInstance().setIncomingPicture(screenshot);
                        }
                    }
                });

        //Генерурем постер для видео, тоже паралельно. Устанавливаем в плеер видео или
        //через посредника вшиваем в уведомление
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        makePreview(id);
                    }
                })
                .start();

    }

    /**
     * Chooses between a video preview and a photo preview, based on the SIP module's settings and
     * the network state.
     */
    private void makePreview(int id){

        //Проверяем пользователя
        UserModel user = UserManager.get().getActiveUser();
        if (user == null){
            Utils.printError(":: makePreview :: пользователя не существует");
            return;
        }

        //делаем новую попытку загрузить скуд, дабы избежать неизвестного нам поведения.
        SkudModel skud = SkudManager.get().getSkudById(id);
        if (skud == null){
            // A second load is attempted with no callback, and the lookup is repeated right away.
            // It succeeds only if the list is already filled by the time of that second lookup.
            SkudManager.get().loadSkudObjects(UserManager.get().getTokenSH(user), null);
            skud = SkudManager.get().getSkudById(id);
        }

        //Сравниваем все на вшивость
        if (skud == null || user == null){
            Utils.printError(":: makePreview :: СКУД не найден или пользователя не существует");
            return;
        }

        // The camera linked to the SKUD supplies the number used for the stream URL.
        final CameraModel camera = UcamsManager.get().getCameraClass().getCameraByNumber(skud.getCameraNumber());
        if (camera == null){
            Utils.printError(":: makePreview :: Не могу создать превью - камера не найдена");
            return;
        }

        if (SIPManager.getInstance() == null){
            Utils.printError(":: makePreview :: SIP-модуль не инициализирован");
            return;
        }

        // The outcomes are as follows. If video is disabled, a photo preview is shown. If video is
        // limited to WiFi and the device is on WiFi, a video preview is built. If video is limited
        // to WiFi and the device is not on WiFi, nothing is injected. If video is not limited to
        // WiFi, a fast connection gets video and a slow one gets a photo.
        boolean videoPreviewIsConfigured =  SIPManager.getInstance().getSettings().isVideoPreviewEnabled();
        boolean onlyOverWiFi = SIPManager.getInstance().getSettings().isVideoPeviewOverWiFI();

        if (videoPreviewIsConfigured) {
            if (onlyOverWiFi && Connectivity.isConnectedWifi(BaseApp.getInstance())) {
                Utils.printInfo(":: makePreview ::  Создаем видео превью. Разрешено видео только по Wifi ");
                getVideoPreview(camera, skud.isSoundEnabled());
            } else if (!onlyOverWiFi) {
                //Оцениваем скорость интернета, для инициализации превью
                boolean connectionIsFast = Connectivity.isConnectedFast(BaseApp.getInstance());
                if (connectionIsFast) {
                    Utils.printInfo(":: makePreview ::  Создаем видео превью. Качество сети хорошее");
                    getVideoPreview(camera, skud.isSoundEnabled());
                } else {
                    Utils.printInfo(":: makePreview ::  Создаем фото превью. Не могу создать видео превью - плохое качество сети");
                    // Views must be created on the main thread, so the photo preview is built
                    // inside a main-looper post.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            SIPManager.getInstance().injectPreview(getPhotoPreview());
                        }
                    });
                }
                // This return only ends the method early; no further work follows the branch.
                return;
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    SIPManager.getInstance().injectPreview(getPhotoPreview());
                }
            });
        }





    }

    /**
     * If the camera service user is not yet authorized, it is authorized with the smart-home
     * token, and the stream URL is fetched in the success callback. Otherwise the URL is fetched
     * on a new thread.
     */
    private void getVideoPreview(CameraModel camera, boolean sound){
        final UserModel user = UserManager.get().getActiveUser();

        if (!UcamsManager.get().getUserClass().isAuthorized()) {

            //Последовательно получаем
            UcamsUser ucamsUser = new UcamsUser();
            ucamsUser.setTokenSH(user.getTokenSH());
            UcamsManager.get().getUserClass().authorize(ucamsUser, new ru.sybetra.ucams_module.Interfaces.Callback() {
                @Override
                public void onSuccess() {
                    String url = UcamsManager
                            .get()
                            .getMediaClass()
                            .getStreamUrl(camera.getNumber(), sound);
                    if (url == null){
                        Utils.printError(":: getVideoPreview ::  Не удалось получить URL потока");
                        return;
                    }
                    createVideoMediaModel(camera, url);
                }
                @Override
                public void onError(int code, String message) {
                    Utils.printError(":: getVideoPreview ::  Не удалось авторизовать пользователя UCAMS");
                }
            });
        } else {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The stream URL is requested only while the user still has a
                            // smart-home token.
                            if (UserManager.get().getTokenSH(user) != null) {
                                String url = UcamsManager
                                        .get()
                                        .getMediaClass()
                                        .getStreamUrl(camera.getNumber(), sound);
                                if (url == null){
                                    Utils.printError(":: getVideoPreview ::  Не удалось получить URL потока");
                                    return;
                                }
                                createVideoMediaModel(camera, url);

                            }

                        }
                    }).start();
        }
    }

    /**
     * Wraps the live URL in a content model with its UI hidden. The player itself is created on
     * the main looper because it is a view.
     */
    private void createVideoMediaModel(CameraModel camera, String url){
        final MediaContentModel contentModel = new MediaContentModel();
        contentModel.setCameraId(camera.getNumber());
        contentModel.setLiveURL(url);
        contentModel.setHideUI(true);

        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {

                        // Releasing the old player before replacing the field keeps a single
                        // player. The new one is what destroy() and registration states 0 and 3
                        // release later.
                        if (videoPreview != null) {
                            videoPreview.release();
                        }
                        videoPreview = new PlayerView(BaseApp.getInstance());
                        final PlayerHelper playerHelper = new PlayerHelper(BaseApp.getInstance());
                        playerHelper.setVideoView(videoPreview);
                        playerHelper.setContentSet(contentModel);

                        // Playback is started from the click handler on the preview view.
                        videoPreview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playerHelper.play();
                            }
                        });

                        SIPManager.getInstance().injectPreview(videoPreview);
                    }
                }
        );
    }


    /**
     * Builds a new ImageView on each call, replacing the field. Glide loads the SIP module's
     * incoming picture and falls back to the intercom placeholder through error() when the load
     * fails.
     */
    private View getPhotoPreview(){
        photoPreview = new ImageView(BaseApp.getInstance());
        Glide
                .with(photoPreview)
                .load(SIPManager.getInstance().getIncomingPic())
                .fitCenter()
                .centerInside()
                .error(SIPManager.getDomofonPlaceholder())
                .into(photoPreview);

        return photoPreview;
    }


    //показать пропущеный
    public void showMissed(){

        // The time of the last history event, formatted as HH:mm, is appended to the notification
        // title.
        SkudHistoryModel lastEvent = SkudManager.get().getAllSkudHistoryLast();
        // The id is the time in seconds, so missed calls in different seconds get distinct
        // notification ids.
        int id = (int) (System.currentTimeMillis() / 1000L);
        Bitmap finalMiss;

        // The cache is looked up by the same key that makePicNotification used in
        // savePreviewToCache.
        String miss = UcamsManager.get().getMediaClass().getPreviewFromCache(String.valueOf(previewCacheKey));
        Bitmap temp = null;

        // decodeFile gives null when the file is missing or cannot be decoded, and any exception
        // is swallowed. In both cases the placeholder drawable is used on the next line.
        try {
            temp = BitmapFactory.decodeFile(miss);
        } catch (Exception ignored){

        }

        finalMiss = temp == null ? BitmapFactory.decodeResource(BaseApp.getInstance().getResources(), R.drawable.placeholder_domofon) : temp;


        // Tapping the notification opens MainActivity with the call-history action.
        Intent intent = new Intent(BaseApp.getInstance(), MainActivity.class).setAction(MainActivity.CMD_CALL_HISTORY);

        NotificationFactory.with(BaseApp.getInstance())
                .createMediaNotification()
                .setId(id)
                .setTitle(BaseApp.getInstance().getString(R.string.skud_was_coming) + " " + Utils.millsToDateStringWithPattern(lastEvent.getTime(), "HH:mm"))
                .setMessage(BaseApp.getInstance().getString(R.string.skud_press_detail))
                .setChannel(BaseApp.getInstance().getString(R.string.skud_domofon))
                .setGroup(BaseApp.getInstance().getString(R.string.skud_missed))
                .setIcon(R.drawable.notification_icon)
                .setIntentTo(intent)
                .setAutocancel(true)
                .setImportance(NotificationManager.IMPORTANCE_LOW)
                .setRemoteViews(new RemoteViewCreator().createNoButtonsView(BaseApp.getInstance(),
                        BaseApp.getInstance().getString(R.string.skud_was_coming),
                        BaseApp.getInstance().getString(R.string.skud_press_detail),
                        finalMiss))
                .show();
    }

    @Override
    public void onServiceState(int state, String description) {
        Utils.printInfo(description);
    }

    @Override
    public void onRegistrationState(int code, String reason) {
        // Registration codes 2 and 4 are reported to analytics as ok and failed. Codes 0 and 3
        // release the video player. Any other code is only logged.
        Utils.printInfo(reason);

        Map<String, Object> params = new HashMap<>();
        switch (code){
            case 2:
                params.put("state", "ok");
                Analytics.EventSIP("Voip_registration", params);
                break;
            case 4:
                params.put("state", "failed");
                Analytics.EventSIP("Voip_registration", params);
                break;
            //в остальных отслеживаемых состояниях освобождаем видео превью
            case 0:
            case 3:
                if (videoPreview != null) {
                    videoPreview.release();
                    Utils.printInfo("video preview recycled");
                }
                break;
        }

    }

    @Override
    public void onCallStateEnd() {
        //освобождаем ресурсы
        destroy();
    }

    @Override
    public void onCallStateMissed() {
        //покажем нотификацию и освободим ресурсы
        showMissed();
        // showMissed runs before destroy() while the helper still holds previewCacheKey, and the
        // SIP module is released after the notification is posted.
        destroy();
    }

    @Override
    public void onCallStateAccepted() {

    }

    @Override
    public void onCallStateChanged(int code, String reason) {
        //отправляем в аналитику факт получения вызова
        if (code == 1){
            Map<String, Object> params = new HashMap<>();
            params.put("Call received", true);
            Analytics.EventSIP("Voip_call_state", params);
        }
    }



}
