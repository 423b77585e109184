/*
 * Draws a home-screen widget showing whether the smart-home hub bound to each instance is armed,
 * and lets a tap start the PIN screen for that hub. Each instance's hub id is kept in shared
 * preferences under Constants.SP_GUARD_WIDGET_SK_ID plus the widget id. updateWidget reads that
 * id, looks up the hub and the active user, and draws one of three states: a "connect Smart home"
 * placeholder, a "set a PIN" prompt, or the guard button. A "guard_action" broadcast is caught by
 * a receiver registered once per process, which redraws every instance 20 seconds later.
 * updateGuard lets other code push a known armed state to the widgets bound to one contract's hub.
 */
package ru.sybetra.smarthome.Widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.Activity.SplashActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Smarthouse.SmarthomePinActivity;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class WidgetGuard extends AppWidgetProvider {

    /**
     * Static, so it lasts as long as the process. It is set only in updateAppWidget and keeps
     * pinReceiver from being registered a second time.
     */
    private static boolean pinReceiverRegistered = false;

    /**
     * All instances share this receiver. Each "guard_action" broadcast shows a wait toast and
     * starts its own 20-second timer, so two broadcasts 5 s apart give two redraws, at 20 s and at
     * 25 s.
     */
    private static BroadcastReceiver pinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UtilsUI.CoolToast("Ожидайте...", 3);
            // The timer runs 20000 ms with 1000 ms ticks; only onFinish does work, and onTick is
            // empty.
            new CountDownTimer(20000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The receiver's context is captured by the anonymous timer and used for the
                    // redraw when the timer ends.
                    updateAll(context, AppWidgetManager.getInstance(context), BaseApp.getSp());
                }
            }.start();
        }
    };


    
    /**
     * The widget ids come from a fresh manager lookup for this provider; the passed manager is
     * used only to draw. With no instances placed, the loop does nothing.
     */
    public static void updateAll(Context c, AppWidgetManager appWidgetManager,
                                 SharedPreferences prefs) {
        AppWidgetManager awm = AppWidgetManager.getInstance(c);
        ComponentName cn = new ComponentName(c, WidgetGuard.class);
        int[] mAppWidgetId = awm.getAppWidgetIds(cn);

        for (int id : mAppWidgetId) {
            updateAppWidget(c, appWidgetManager, id, prefs);
        }
    }

    /**
     * Registers pinReceiver once, on the first call, before drawing. The prefs argument is not read on this
     * path, because updateWidget reads BaseApp.getSp() itself.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                       int appWidgetId, SharedPreferences prefs) {

        if (!pinReceiverRegistered) {
            // The application instance holds the registration, so it lives as long as the process
            // rather than one broadcast or one call's context.
            BaseApp.getInstance().registerReceiver(pinReceiver, new IntentFilter("guard_action"));
            pinReceiverRegistered = true;
        }
        // The context and manager passed in are also unused here, because updateWidget takes both
        // from BaseApp.
        updateWidget(appWidgetId);

    }

    /**
     * The request code is the widget id. Otherwise FLAG_UPDATE_CURRENT would let one instance's
     * extra overwrite another's. For example, widgets 12 and 15 each keep their own
     * EXTRA_APPWIDGET_ID.
     */
    protected static PendingIntent getPendingSelfIntent(Context context, String action, int id) {
        Intent intent = new Intent(context, WidgetGuard.class);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, BaseApp.getSp());
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Drops each deleted instance's hub binding. commit() writes synchronously before the
        // method returns.
        super.onDeleted(context, appWidgetIds);
        SharedPreferences.Editor editor = BaseApp.getSp().edit();
        for (int ap : appWidgetIds) {
            editor.remove(Constants.SP_GUARD_WIDGET_SK_ID + ap);
        }
        editor.commit();
    }

    /**
     * These actions travel in this provider's own click intents, and onReceive matches them.
     */
    private static final String WIDGET_GUARD = "widget_guard";
    private static final String WIDGET_GUARD_OPEN = "widget_guard_open";


    @Override
    public void onReceive(Context mContext, Intent intent) {
        // super routes the standard widget broadcasts to onUpdate and onDeleted. Those actions
        // then also reach the final else below, so they cause a full redraw as well.
        super.onReceive(mContext, intent);
        Log.d("widget", "onResive");
        if (intent.getAction().equals(WIDGET_GUARD)) {
            Log.d("widget", "WIDGET_GUARD");
            Bundle extras = intent.getExtras();
            // 0 stands for "no widget id", and it is also the default when the extra is missing.
            int mAppWidgetId = 0;
            if (extras != null) {
                mAppWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            }
            // The PIN screen opens only when a widget id came with the intent and a user is logged
            // in. Otherwise every instance is redrawn, which puts up the matching placeholder.
            boolean w = mAppWidgetId != 0;
            w = (UserManager.get().getActiveUser() == null) ? false : w;
            if (w) {
                Intent oIntent = new Intent(BaseApp.getInstance(), SmarthomePinActivity.class);
                // Passes the hub id stored for this instance, or 0 if the widget was never bound.
                oIntent.putExtra("forHub", BaseApp.getSp().getInt(Constants.SP_GUARD_WIDGET_SK_ID + String.valueOf(mAppWidgetId), 0));
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                oIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApp.getInstance().startActivity(oIntent);
                // Redraws only the tapped instance. The state change itself is drawn later, after
                // a guard_action broadcast.
                updateWidget(mAppWidgetId);
            } else {
                updateAll(mContext, AppWidgetManager.getInstance(mContext), BaseApp.getSp());
            }

        } else if (intent.getAction().equals(WIDGET_GUARD_OPEN)) {
            Log.d("widget", "WIDGET_GUARD_OPEN");
            Intent intentActivity = null;
            // A logged-in user gets MainActivity on page 3. If that start throws, the code falls
            // back to SplashActivity.
            if (UserManager.get().getActiveUser() != null) {
                try {
                    intentActivity = new Intent(BaseApp.getInstance(), MainActivity.class);
                    intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentActivity.putExtra("page", 3);
                    BaseApp.getInstance().startActivity(intentActivity);
                } catch (Exception e) {
                    // CLEAR_TOP together with SINGLE_TOP reuses a splash screen already on top of
                    // the task instead of stacking a new one.
                    intentActivity = new Intent(BaseApp.getInstance(), SplashActivity.class).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intentActivity);
                }

            } else {
                intentActivity = new Intent(BaseApp.getInstance(), SplashActivity.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApp.getInstance().startActivity(intentActivity);
            }

        } else {
            // Every other action, including standard broadcasts that super already handled,
            // redraws all instances.
            updateAll(mContext, AppWidgetManager.getInstance(mContext), BaseApp.getSp());
        }
    }

    /**
     * Pushes the armed state given in bool (true means armed) to every widget whose stored hub id
     * equals the id of the hub found for this contract. Each match is first redrawn from the hub
     * model, then its label, icon and button color are set from bool. Example: widgets 7 and 9
     * bound to hub 4 are both updated, while widget 10 bound to hub 5 is left alone.
     */
    public static void updateGuard(final boolean bool, final int id){
        int[] widgetIds = AppWidgetManager.getInstance(BaseApp.getInstance())
                .getAppWidgetIds(new ComponentName(BaseApp.getInstance(), WidgetGuard.class));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApp.getInstance());
        // The lookup here is by contract id, but preferences store the hub's own id, so the two
        // are compared through hub.getId().
        HubTecoModel hub = SmarthomeManager.get().withHub().getHubByContractId(id);
        for (int widgetId : widgetIds) {
            if(hub.getId() == BaseApp.getSp().getInt(Constants.SP_GUARD_WIDGET_SK_ID + String.valueOf(widgetId), 0)){
                updateAppWidget(BaseApp.getInstance(), appWidgetManager, widgetId, BaseApp.getSp());
            // These views go to widgetId only, so other guard widgets keep their own look.
            int layoutId = appWidgetManager.getAppWidgetInfo(widgetId).initialLayout;
            // These views are built fresh from the provider's initial layout, and only the
            // properties set below are applied on top of it.
            RemoteViews remoteViews = new RemoteViews(BaseApp.getInstance().getPackageName(), layoutId);

            AppWidgetManager awm = AppWidgetManager.getInstance(BaseApp.getInstance());
            // The mapping matches updateWidget: armed shows the disarm label on green, not armed
            // shows the arm label on red.
            if (bool) {
                remoteViews.setTextViewText(R.id.widget_text_lock, "Снять\nс охраны");
                remoteViews.setImageViewResource(R.id.widget_ic_lock, R.drawable.legacy_sf_mainpic_guard_ok);
                remoteViews.setInt(R.id.widget_btn, "setBackgroundResource", R.drawable.legacy_decore_gradient_green);
            } else {
                remoteViews.setTextViewText(R.id.widget_text_lock, "Поставить\nна охрану");
                remoteViews.setImageViewResource(R.id.widget_ic_lock, R.drawable.legacy_sf_mainpic_guard_no);
                remoteViews.setInt(R.id.widget_btn, "setBackgroundResource", R.drawable.legacy_decore_gradient_red);
            }
            awm.updateAppWidget(widgetId, remoteViews);
            }

        }
    }

    /**
     * Draws one instance from preferences, the hub list and the active user. A stored id of 0 or
     * an unknown id gives a null hub. No hub or no user shows the "connect Smart home" notice with
     * the button hidden and no click action.
     */
    public static void updateWidget(int widgetId) {
        int id = BaseApp.getSp().getInt(Constants.SP_GUARD_WIDGET_SK_ID + String.valueOf(widgetId), 0);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApp.getInstance());
        AppWidgetProviderInfo appWidgetProviderInfo = appWidgetManager.getAppWidgetInfo(widgetId);
        int layoutId = appWidgetProviderInfo.initialLayout;
        RemoteViews remoteViews = new RemoteViews(BaseApp.getInstance().getPackageName(), layoutId);
        AppWidgetManager awm = AppWidgetManager.getInstance(BaseApp.getInstance());
        HubTecoModel hub = SmarthomeManager.get().withHub().getHubById(id);
        if (hub != null && UserManager.get().getActiveUser() != null) {
            // A null PIN and an empty PIN both count as "no PIN". In that case only a prompt is
            // shown, and tapping it sends WIDGET_GUARD_OPEN.
            if (UserManager.get().getActiveUser().getPin() == null || UserManager.get().getActiveUser().getPin().equals("")) {
                remoteViews.setViewVisibility(R.id.widget_na, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_guard_house, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_btn, View.GONE);
                remoteViews.setTextViewText(R.id.widget_na, "Задайте в приложении PIN\nдля управления охраной");
                remoteViews.setOnClickPendingIntent(R.id.widget_na, getPendingSelfIntent(BaseApp.getInstance(), WIDGET_GUARD_OPEN, widgetId));
                // Every update in this method targets widgetId, so only this instance receives
                // these views.
                awm.updateAppWidget(widgetId, remoteViews);
                // Returning here skips the address and lock views, so this update never sets them.
                return;
            } else {
                // Shows the guard views and hides the notice, the reverse of the two placeholder
                // branches.
                remoteViews.setViewVisibility(R.id.widget_na, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_guard_house, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_btn, View.VISIBLE);
            }

            remoteViews.setTextViewText(R.id.widget_addres, hub.getAddressModel().getStringView());
            // getGuard() true means armed, so the label offers to disarm on green. false offers to
            // arm on red.
            if (hub.getGuard()) {
                remoteViews.setTextViewText(R.id.widget_text_lock, "Снять\nс охраны");
                remoteViews.setImageViewResource(R.id.widget_ic_lock, R.drawable.legacy_sf_mainpic_guard_ok);
                remoteViews.setInt(R.id.widget_btn, "setBackgroundResource", R.drawable.legacy_decore_gradient_green);
            } else {
                remoteViews.setTextViewText(R.id.widget_text_lock, "Поставить\nна охрану");
                remoteViews.setImageViewResource(R.id.widget_ic_lock, R.drawable.legacy_sf_mainpic_guard_no);
                remoteViews.setInt(R.id.widget_btn, "setBackgroundResource", R.drawable.legacy_decore_gradient_red);
            }
            // Only this branch binds a click to the button; in the placeholder states it is
            // hidden.
            remoteViews.setOnClickPendingIntent(R.id.widget_btn, getPendingSelfIntent(BaseApp.getInstance(), WIDGET_GUARD, widgetId));

            awm.updateAppWidget(widgetId, remoteViews);
        } else {
            // Placeholder for a missing hub or user: the notice is shown, and the address and lock
            // views get fixed default text.
            remoteViews.setViewVisibility(R.id.widget_na, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_guard_house, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_btn, View.GONE);
            remoteViews.setTextViewText(R.id.widget_addres, "Мой адрес");
            remoteViews.setTextViewText(R.id.widget_text_lock, "Поставить\nна охрану");
            remoteViews.setTextViewText(R.id.widget_na, "Подключите услугу \"Умный дом\"");
            remoteViews.setImageViewResource(R.id.widget_ic_lock, R.drawable.legacy_sf_mainpic_guard_ok);
            awm.updateAppWidget(widgetId, remoteViews);
        }

    }
}
