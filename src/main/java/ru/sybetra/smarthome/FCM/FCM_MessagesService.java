/*
 * Receives Firebase pushes and new device tokens for the app, and hands each new token to the user
 * manager for device registration. Each message first requests application setup and is dropped
 * when there is no active user. A background thread then checks that a smart-home token can be
 * obtained and, if so, posts the dispatch to the main thread. Dispatch follows the "reason" entry:
 * "sip" starts an incoming call, "info" stores and shows an information message, and anything else
 * goes to the smart-home manager. Messages without a reason are ignored.
 */
package ru.sybetra.smarthome.FCM;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ru.brisara.notification_factory.NotificationFactory;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.InfoMessages.InfoMessageActivity;
import ru.sybetra.smarthome.Skud.SkudHelper;
import ru.sybetra.smarthome.Smarthouse.SmarthomeNotificationHelper;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class FCM_MessagesService extends FirebaseMessagingService {
    public static final String PUSH_REASON_OTH = "donoo";
    /**
     * These are the same reason strings that Event uses to choose its group.
     */
    public static final String PUSH_REASON_SIP = "sip";
    public static final String PUSH_REASON_INFO = "info"; // Information messages

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
        Utils.printInfo("new FCM token " + token);
        UserManager.get().registerDevice(token, null);
    }



    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Application setup is requested before any manager below is used.
        BaseApp.postInitApplication();



        final UserModel user = UserManager.get().getActiveUser();

        if (user == null) {
            Utils.printError(":: onMessageReceived ::   User NULL - Abort");
            return;
        }




        // The token lookup runs off the main thread, and the message is processed only when it
        // returns non-null.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (UserManager.get().getTokenSH(user) == null) {
                    Utils.printError(":: onMessageReceived ::   Не удалось получить токен");
                    return;
                }


                // All notification, preference and manager work is posted back to the main looper.
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (remoteMessage.getData().containsKey("reason")) {
                            String push_reason = (String) remoteMessage.getData().get("reason");

                            switch (push_reason) {
                                case PUSH_REASON_SIP:

                                    // With calls disabled, the push is only logged: no call is
                                    // created and no analytics event is sent.
                                    if (!SkudManager.get().getSettings().isDisableCalls()) {
                                        // Входящий звонок
                                        SkudHelper.get().createIncomingCall(remoteMessage);
                                        // Входящий звонок на Андроид
                                        Analytics.EventSIP("Voip_recieve_push", null);


                                    } else  {
                                        Utils.printError(":: onMessageReceived ::   Calls disabled - Abort");
                                    }

                                    break;


                                // Информационные сообщения !
                                case PUSH_REASON_INFO:




                                    String title = (String) remoteMessage.getData().get("title");
                                    String message = (String) remoteMessage.getData().get("body");
                                    // The id is the current millisecond count modulo 100000, so
                                    // 123456789 gives 23456. Two info pushes whose times differ by
                                    // a multiple of 100000 ms share an id, and the later
                                    // notification replaces the earlier one.
                                    int id_message = (int)(System.currentTimeMillis()%100000);

                                    // сохранить сообщение в настройках приложения
                                    JsonObject o = new JsonObject();
                                    o.addProperty("title", title);
                                    o.addProperty("message", message);
                                    o.addProperty("time", System.currentTimeMillis());


                                    // Reads the saved JSON array, using an empty array when the
                                    // key is absent, appends the new entry and writes it back
                                    // asynchronously with apply. Nothing here removes old entries.
                                    JsonArray arr = new Gson().fromJson(BaseApp.getSp().getString(Constants.SP_INFO_MESSAGES, new JsonArray().toString()), JsonArray.class);
                                    arr.add(o);
                                    BaseApp.getSp().edit().putString(Constants.SP_INFO_MESSAGES, arr.toString()).apply();

                                    Intent i = new Intent(BaseApp.getInstance(), InfoMessageActivity.class);
                                    // The fixed request code 123 with FLAG_UPDATE_CURRENT makes
                                    // every info notification share one PendingIntent to the
                                    // message list.
                                    PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.getInstance(), 123, i, PendingIntent.FLAG_UPDATE_CURRENT);


                                    NotificationFactory.with(BaseApp.getInstance())
                                            .createMediaNotification()
                                            .setCategory("Info")
                                            .setId(id_message)
                                            .setMessage(message)
                                            .setIntentTo(i)
                                            .setAutocancel(true)
                                            .setPendingIntent(pendingIntent)
                                            .setTitle(title)
                                            .showAndDestroy();



                                    break;


                                default:
                                    /*
                                        Все оставшиеся push сообщения от умного дома
                                     */

                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            SmarthomeNotificationHelper.create();
                                            // Passes the smart-home token stored on the user model
                                            // together with the raw message.
                                            SmarthomeManager.get().putPushMessage(user.getTokenSH(), remoteMessage);
                                        }
                                    });

                                    break;
                            }

                        }
                    }
                });

            }
        });
        t.start();
    }

}
