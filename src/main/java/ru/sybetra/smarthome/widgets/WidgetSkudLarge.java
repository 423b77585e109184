/*
 * Draws a home-screen widget that opens the door controller bound to each instance with one tap.
 * The instance's display name and controller id are stored in shared preferences under
 * Constants.SP_SKUD_WIDGET_NAME and SP_SKUD_WIDGET_SK_ID, each followed by the widget id.
 * updateAppWidget shows the name and binds a tap to an ACTION_OPEN broadcast carrying the widget
 * id. onReceive turns that broadcast into SkudManager.openDoor with the active user's token, then
 * shows success or the error text in a toast on the main thread.
 */
package ru.sybetra.smarthome.Widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;

public class WidgetSkudLarge extends AppWidgetProvider {
    /**
     * This action string is the same value as WidgetSkudSmall.ACTION_OPEN.
     */
    public static final String ACTION_OPEN = "skud_widget_open_door";
    private long lastOpen = 0;

    /**
     * With no stored name, the title falls back to "не найдено". If the manager has no info for
     * this id, the method returns without drawing anything.
     */
    public static void updateAppWidget(Context c, AppWidgetManager appWidgetManager,
                                       int appWidgetId, SharedPreferences prefs) {

        String name = prefs.getString(Constants.SP_SKUD_WIDGET_NAME + appWidgetId, "не найдено");
        AppWidgetProviderInfo appWidgetProviderInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        if (appWidgetProviderInfo == null) {
            return;
        }
        int layoutId = appWidgetProviderInfo.initialLayout;
        RemoteViews remoteViews = new RemoteViews(c.getPackageName(), layoutId);
        // The title is written only for the large layout, so any other layout keeps its own text.
        if (layoutId == R.layout.widget_skud_large) {
            remoteViews.setTextViewText(R.id.widget_skud_title, name);
        }
        Intent intentClick = new Intent(c, WidgetSkudLarge.class);
        intentClick.setAction(ACTION_OPEN);
        intentClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(c, appWidgetId, intentClick, 0);
        // The request code is the widget id, so under FLAG_UPDATE_CURRENT each instance keeps its
        // own EXTRA_APPWIDGET_ID.
        remoteViews.setOnClickPendingIntent(R.id.wigdet_skud_item_root, getPendingSelfIntent(c, ACTION_OPEN, appWidgetId));

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The preferences are fetched once and shared by every instance in the loop.
        SharedPreferences prefs = BaseApp.getSp();
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, prefs);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Removes only the stored name of each deleted instance. commit() writes synchronously.
        super.onDeleted(context, appWidgetIds);
        SharedPreferences.Editor editor = BaseApp.getSp().edit();
        for (int ap : appWidgetIds) {
            editor.remove(Constants.SP_SKUD_WIDGET_NAME + ap);
        }
        editor.commit();
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        // super handles the standard widget actions. Only ACTION_OPEN is acted on below, and every
        // other action ends here.
        super.onReceive(mContext, intent);
        String action = intent.getAction();
        SharedPreferences prefs = BaseApp.getSp();
        if (action.equals(ACTION_OPEN)) {
            Bundle extras = intent.getExtras();
            int mAppWidgetId = 0;
            if (extras != null) {
                mAppWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            }
            // 0 means the widget id extra was missing, so nothing is opened and an error toast
            // appears.
            if (mAppWidgetId == 0) {
                UtilsUI.CoolToast("Ошибка", 1);
                return;
            } else {
                // -1 is the default when no controller is bound. The lookup runs twice: once as
                // this check and once to pass the controller to openDoor.
                if (SkudManager.get().getSkudById(prefs.getInt(Constants.SP_SKUD_WIDGET_SK_ID + mAppWidgetId, -1)) != null) {
                    SkudManager.get().openDoor(
                            SkudManager.get().getSkudById(prefs.getInt(Constants.SP_SKUD_WIDGET_SK_ID + mAppWidgetId, -1)),
                            UserManager.get().getActiveUser().getTokenSH(), new Interfaces.SkudOpenCallback() {
                                @Override
                                public void onSuccess() {
                                    // Posting to the main Looper shows the toast on the UI thread,
                                    // whatever thread runs the callback.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UtilsUI.CoolToast("Открыто", 0);
                                        }
                                    });

                                }

                                @Override
                                public void onError(String couse) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The error text from openDoor is shown as it is, with
                                            // duration code 1.
                                            UtilsUI.CoolToast(couse, 1);
                                        }
                                    });
                                }
                            }
                    );
                } else {
                    // This path covers an instance with no bound controller, or one whose
                    // controller is no longer known to SkudManager.
                    UtilsUI.CoolToast("Ошибка", 1);
                }
            }
        }
    }

    /**
     * The intent is built with BaseApp's context, and the PendingIntent with the given one. The
     * request code is the widget id, so each instance keeps a distinct intent.
     */
    protected static PendingIntent getPendingSelfIntent(Context context, String action, int id) {
        Intent intent = new Intent(BaseApp.getInstance(), WidgetSkudLarge.class);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
