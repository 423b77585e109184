/*
 * Base provider for hub guard (arm/disarm) widgets. Update requests, either from onUpdate or from
 * an ACTION_APPWIDGET_UPDATE broadcast, are handed to the subclass's updateGuardWidget once per
 * widget id. A tap arrives as ACTION_TOGGLE_GUARD and runs toggleGuard, then setGuard, then
 * changeGuard. That chain checks for a logged-in user and a PIN, asks for the PIN only when
 * disarming, and calls setToArm with the user's access token, reporting the result by toast. The
 * hub bound to each widget is kept in shared preferences under WIDGET_HUB_ID and WIDGET_HUB_NAME
 * plus the widget id, and onDeleted removes those keys.
 */
package ru.sybetra.smarthome.widgets.providers.guard

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.smarties.smartHome.EnterPinActivity
import ru.sybetra.smarthome.widgets.Constants
import ru.sybetra.smarthomemodule.Callback
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.smarthomemodule.Models.Hub

abstract class BaseGuardWidgetProvider: AppWidgetProvider() {

    /**
     * Renders one widget. It is only called with a non-null context and manager, and each subclass
     * decides which layouts it handles.
     */
    abstract fun updateGuardWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        sharedPreferences: SharedPreferences
    )

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // One preferences instance is fetched and reused for every id in the batch.
        val sharedPreferences = BaseApp.getSharedPreferences()
        // There may be multiple widgets active, so update all of them
        if (appWidgetIds != null) {
            for (appWidgetId in appWidgetIds) {
                if (context != null && appWidgetManager != null) {
                    updateGuardWidget(context, appWidgetManager, appWidgetId, sharedPreferences)
                }
            }
        }
    }

    /**
     * super.onReceive runs first, so AppWidgetProvider still dispatches its standard callbacks.
     * Because ACTION_WIDGET_UPDATE equals ACTION_APPWIDGET_UPDATE, an update broadcast that
     * carries widget ids reaches onUpdate through super, and then updateAllWidgets renders every
     * instance again.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val action = intent?.action
        if (action == ACTION_TOGGLE_GUARD) {
            Log.d("GuardWidget::", "pressed")
            if (context != null) {
                // intent cannot be null here, because action matched a non-null constant.
                toggleGuard(getObjectId(intent!!), context)
            }
        }
        if (action == ACTION_WIDGET_UPDATE) {
            Log.d("GuardWidget::", "updating from push")
            updateAllWidgets(context)
        }
    }

    /**
     * Finds every instance of the concrete subclass through a ComponentName for this.javaClass, so
     * each provider redraws only its own widgets.
     */
    private fun updateAllWidgets(context: Context?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val sharedPreferences = BaseApp.getSharedPreferences()

        if (context != null) {
            val appWidgetIds =
                appWidgetManager?.getAppWidgetIds(ComponentName(context, this.javaClass))
            val newAppWidgetIds =
                appWidgetManager?.getAppWidgetIds(ComponentName(context, this.javaClass))
            newAppWidgetIds?.forEach { appWidgetId ->
                updateGuardWidget(context, appWidgetManager, appWidgetId, sharedPreferences)
            }
            if (appWidgetIds != null) {
                for (elm in appWidgetIds.indices) {
                    updateGuardWidget(
                        context,
                        appWidgetManager,
                        appWidgetIds[elm],
                        sharedPreferences
                    )
                }
            }
        }
    }

    /**
     * The explicit intent targets this same provider class, so the tap comes back to onReceive.
     * Using widgetId as the request code keeps PendingIntents separate per widget, because extras
     * are ignored when matching PendingIntents. Without it, widgets 3 and 7 would share one
     * intent, and both would report widget 3. Android 12 and later require a mutability flag such
     * as FLAG_IMMUTABLE.
     */
    fun getPendingSelfIntent(context: Context, action: String, widgetId: Int): PendingIntent {
        val intent = Intent(BaseApp.getInstance(), this.javaClass)
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * There are three cases. With a user and a PIN, it goes straight to setGuard. With a user but
     * no PIN, setGuard is passed as the callback of startSetPin. With no user, only a login toast
     * is shown.
     */
    private fun toggleGuard(hubId: Int, context: Context) {
        Utils.printInfo("GuardWidget:: trying to open")
        if (hasUser() && userHasPin()) {
            setGuard(hubId, context)
        } else if (hasUser() && !userHasPin()) {
            EnterPinActivity.startSetPin {
                setGuard(hubId, context)
            }
        } else if (!hasUser()) {
            val string = context.getString(R.string.login_required)
            showMessage(string)
        }
    }

    /**
     * Arming runs without any check, while disarming happens only inside the requestPin callback.
     * An unknown hub gives the "device missing" toast.
     */
    private fun setGuard(idHub: Int, context: Context) {
        val hub = getHubById(idHub)
        if (hub == null) {
            val string = context.getString(R.string.device_missing)
            showMessage(string)
        } else if (!hub.isOnGuard) {
            changeGuard(true, context, idHub)
        } else {
            EnterPinActivity.requestPin {
                changeGuard(false, context, idHub)
            }
        }
    }

    fun showMessage(message: String) {
        UtilsUI.CoolToast(message, Toast.LENGTH_LONG)
    }

    private fun hasUser(): Boolean {
        return UserManager.get()?.activeUser != null
    }

    /**
     * The token is looked up by the active user's login. The result is only reported by toast;
     * this method does not redraw the widget.
     */
    private fun changeGuard(toGuard: Boolean, context: Context, hubId: Int) {
        val hc = HomeManager.get().withHubs()
        val accessToken = UserManager.get()?.getAccessToken(UserManager.get()?.activeUser?.login)
        hc.setToArm(accessToken, hubId, toGuard, object : Callback.Result {
            override fun OnSuccess() {
                if (context != null) {
                    val string: String = context.getString(R.string.hub_changing_guard)
                    showMessage(string)
                }
            }

            override fun OnFail(code: Int, cause: String?) {
                context?.getString(R.string.sh_unable_to_arm)?.let { string ->
                    showMessage(string)
                }
            }
        })
    }

    private fun userHasPin(): Boolean {
        return UserManager.get()?.activeUser?.pin != null
    }

    private fun getHubById(hubId: Int): Hub? {
        return HomeManager.get().HubClass().getHubById(hubId)
    }

    /**
     * Maps the tapped widget's id from the extras to its stored hub id. For example, widget 42
     * reads the key WIDGET_HUB_ID + "42" and returns -1 if that key is absent. An intent with no
     * extras returns 0.
     */
    private fun getObjectId(intent: Intent): Int {
        val sharedPreferences = BaseApp.getSharedPreferences()
        val mBundle = intent.extras
        var objId: Int? = null
        mBundle?.let {
            objId = mBundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        }
        return if (objId != null) {
            sharedPreferences.getInt(Constants.WIDGET_HUB_ID + objId, -1)
        } else {
            0
        }
    }

    /**
     * Returns -1 when no hub was stored for this widget.
     */
    fun getHubId(appWidgetId: Int): Int {
        val sharedPreferences = BaseApp.getSharedPreferences()
        return sharedPreferences.getInt(Constants.WIDGET_HUB_ID + appWidgetId, -1)
    }

    /**
     * An absent key gives an empty string; the "device missing" text is used only when getString
     * returns null.
     */
    fun getHubName(sharedPreferences: SharedPreferences, widgetId: Int): String {
        return sharedPreferences.getString(Constants.WIDGET_HUB_NAME + widgetId, "")
            ?: BaseApp.getInstance().getString(R.string.device_missing)
    }

    /**
     * Deletes both per-widget keys for each removed id, and apply writes them as one asynchronous
     * batch.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        val sharedPreferences = BaseApp.getSharedPreferences()
        val editor = sharedPreferences.edit()
        val length = appWidgetIds!!.size
        for (i in 0 until length) {
            val appWidgetId = appWidgetIds[i]
            editor.remove(Constants.WIDGET_HUB_NAME + appWidgetId)
            editor.remove(Constants.WIDGET_HUB_ID + appWidgetId)
        }
        editor.apply()
    }

    companion object {
        /**
         * This is the action carried by the subclasses' tap intents and checked in onReceive.
         */
        const val ACTION_TOGGLE_GUARD = "guard_widget_guard"
        const val ACTION_WIDGET_UPDATE = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    }
}
