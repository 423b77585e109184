/*
 * Shared behaviour for the door widgets: each widget's object id, name and door number are kept in
 * BaseApp.sharedPreferences under keys made by appending the widget id to a Constants prefix.
 * Drawing is left to each subclass's updateWidget, which wires taps back to this provider as
 * ACTION_OPEN broadcasts. onReceive handles a tap by checking, in order, that the object exists,
 * that it is active and that a user is logged in. openWidgetObject then asks SkudManager to open
 * the door and passes the outcome to updateWidgetAnim. onDeleted drops the saved keys of removed
 * widgets.
 */
package ru.sybetra.smarthome.widgets.providers.skud

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.widgets.Constants
import ru.sybetra.smarthome.widgets.providers.WidgetActions

abstract class BaseSkudWidgetProvider : AppWidgetProvider(),WidgetActions {

    companion object {
        /**
         * Action set on the tap intent in the neutral state, and the only custom action onReceive
         * acts on.
         */
        const val ACTION_OPEN = "skud_widget_open_door"
        /**
         * Set after a success or failure; onReceive has no branch for it, so taps in that state do
         * nothing.
         */
        const val ACTION_IGNORE = "skud_widget_ignore"
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?,
    ) {
        val sp = BaseApp.sharedPreferences
        // Perform this loop procedure for each App Widget that belongs to this provider
       appWidgetIds?.forEach { id ->
           if (context != null && appWidgetManager != null) {
               // Ids are skipped while context or manager is null; otherwise the subclass redraws
               // that widget from its saved settings in sp.
               updateWidget(context, appWidgetManager, id, sp)
           }
       }
    }

    /**
     * Looks the object up again on each call; an id that was never saved (-1) or not known to
     * SkudManager counts as not found.
     */
    private fun skudNotFound(skudId: Int) =
        SkudManager.get().SkudClass().getSkudById(skudId) == null

    private fun showMessage(message: String) = UtilsUI.CoolToast(message, Toast.LENGTH_LONG)
    private fun hasUser() = UserManager.get()?.activeUser != null
    /**
     * True only when the object exists and carries an inactivity reason; a missing object gives
     * false here.
     */
    private fun isInactiveSkud(skudId: Int) : Boolean =
        SkudManager.get().SkudClass().getSkudById(skudId)?.inactivityReason != null

    /**
     * Reads the widget id from the extras (0 if that extra is absent) and then the object id saved
     * for it, or -1 if none was saved; 0 comes back only when the intent has no extras. Example:
     * widget 17 reads key WIDGET_SKUD_ID + 17.
     */
    private fun getSkudId(intent: Intent): Int {
        return intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            0
        )?.let { widgetID ->
            BaseApp.sharedPreferences.getInt(
                Constants.WIDGET_SKUD_ID + widgetID,
                -1
            )
        } ?: 0
    }

    /**
     * Gives an empty string when no name was saved, which the large widget treats as an
     * unconfigured device.
     */
    protected fun getSkudName(sharedPreferences: SharedPreferences, widgetID: Int) : String =
        sharedPreferences.getString(
            Constants.WIDGET_SKUD_NAME + widgetID,
            ""
        ).orEmpty()

    /**
     * Same lookup as getSkudId but for the door number key; -1 when unsaved, 0 when the intent has
     * no extras.
     */
    private fun getSkudDoorNumber(intent: Intent): Int {
        return intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            0
        )?.let { widgetID ->
            BaseApp.sharedPreferences.getInt(
                Constants.WIDGET_SKUD_DOOR_NUMBER + widgetID,
                -1
            )
        } ?: 0
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        val editor = BaseApp.sharedPreferences.edit()
       // All three keys go in one editor so a later widget reusing the id starts clean; apply
       // writes them in the background.
       appWidgetIds!!.forEach { appWidgetId ->
            editor.remove(Constants.WIDGET_SKUD_NAME + appWidgetId)
            editor.remove(Constants.WIDGET_SKUD_ID + appWidgetId)
            editor.remove(Constants.WIDGET_SKUD_DOOR_NUMBER + appWidgetId)
        }
        editor.apply()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The super call keeps AppWidgetProvider dispatching the standard update and delete
        // broadcasts to onUpdate and onDeleted.
        super.onReceive(context, intent)
        if (intent == null) return
        when (intent.action) {
            ACTION_OPEN -> {
                Log.d("SkudWidget::","pressed")
                context?.let { context ->
                    if(skudNotFound(getSkudId(intent))) return@onReceive showMessage(context.getString(R.string.error))
                    // Shows the object's own inactivity text, falling back to the generic error
                    // string.
                    if (isInactiveSkud(getSkudId(intent))) return@onReceive showMessage(getInactivityReasonText(intent) ?: context.getString(
                        R.string.error))
                    if (hasUser()) {
                        // A null widget id from the intent ends in the error toast rather than an
                        // open request.
                        getWidgetID(intent)?.let {
                            openWidgetObject(context, it, getSkudId(intent),getSkudDoorNumber(intent) )
                        } ?: showMessage(context.getString(R.string.error))
                    } else showMessage(context.getString(R.string.login_required))
                }
            }
        }
    }

    private fun getInactivityReasonText(intent: Intent): String? =
        SkudManager.get().SkudClass().getSkudById(getSkudId(intent))?.inactivityReason

    /**
     * The token is fetched for the active user's login; the callback redraws the widget with
     * action true on success and false on failure.
     */
    override fun openWidgetObject(context: Context, widgetID: Int, objectID: Int, objectDoorNumber: Int) {
        SkudManager
            .get()
            .withSkud()
            .openSkudObject(
                objectID,
                UserManager.get()
                    ?.getAccessToken(UserManager.get()?.activeUser?.login),
                objectDoorNumber,
                object : Callback.Result {
                    override fun OnSuccess() {
                        updateWidgetAnim(context,AppWidgetManager.getInstance(context),widgetID,action = true )
                    }

                    override fun OnFail(code: Int, cause: String?) {
                       updateWidgetAnim(context,AppWidgetManager.getInstance(context),widgetID,action = false )
                    }
                }
            )
    }

    override fun getPendingSelfIntent(context: Context, action: String, widgetId: Int): PendingIntent {
        // An explicit component of the concrete subclass sends the tap back to the same provider
        // type that drew the widget.
        val intent = Intent(BaseApp.instance, this.javaClass)
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Using the widget id as request code keeps one PendingIntent per widget, since intents
        // differing only in extras would otherwise match and share one.
        return PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
