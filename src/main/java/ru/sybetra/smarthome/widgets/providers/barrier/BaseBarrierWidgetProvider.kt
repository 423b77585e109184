/*
 * Handles taps and lifecycle broadcasts for barrier widgets. onUpdate hands each id to the
 * subclass's updateWidget. onReceive runs openBarrier on an IO coroutine and keeps the broadcast
 * alive until the result is drawn. showResult swaps in the subclass's result look and later
 * restores its neutral look. onDeleted drops the per-widget preference keys that the configuration
 * screen wrote.
 */
package ru.sybetra.smarthome.widgets.providers.barrier

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.widgets.Constants
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Base for barrier widgets: a tap ("barrier_widget_open") opens the barrier stored for the widget
 * (Constants.WIDGET_BARRIER_ID / WIDGET_BARRIER_MODULE_ID plus the widget id) and shows the result
 * for a moment before the neutral look comes back.
 */
abstract class BaseBarrierWidgetProvider : AppWidgetProvider() {

    abstract fun getWidgetLayoutID(): Int

    abstract fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, widgetID: Int, sharedPreferences: SharedPreferences)

    abstract fun neutralAnim(remoteViews: RemoteViews, context: Context, widgetID: Int)

    abstract fun successAnim(remoteViews: RemoteViews, context: Context, widgetID: Int)

    abstract fun failAnim(remoteViews: RemoteViews, context: Context, widgetID: Int)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Every id is passed on; subclasses skip ids whose layout isn't theirs.
        appWidgetIds.forEach { updateWidget(context, appWidgetManager, it, BaseApp.sharedPreferences) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so the standard widget broadcasts still reach onUpdate and onDeleted;
        // only the open action goes further.
        super.onReceive(context, intent)
        if (intent.action != ACTION_OPEN) return
        val widgetID = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Checks run in order: first a signed-in user, then a stored barrier. Each failed check
        // ends with a long toast and sends no request.
        val login = UserManager.get()?.activeUser?.login
            ?: return UtilsUI.CoolToast(context.getString(R.string.login_required), Toast.LENGTH_LONG)
        val barrierId = BaseApp.sharedPreferences.getInt(Constants.WIDGET_BARRIER_ID + widgetID, UNDEFINED)
        if (barrierId == UNDEFINED) return UtilsUI.CoolToast(context.getString(R.string.device_missing), Toast.LENGTH_LONG)
        // The module id is optional: an unset key becomes null rather than -1.
        val moduleId = BaseApp.sharedPreferences.getInt(Constants.WIDGET_BARRIER_MODULE_ID + widgetID, UNDEFINED).takeIf { it != UNDEFINED }

        // goAsync keeps the broadcast alive after onReceive returns, until pending.finish runs on
        // the main thread once the result is drawn.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // Only success or failure of the returned result matters; it picks the look shown.
            val opened = UcamsManager.get().withBarrier().openBarrier(login, barrierId, moduleId).isSuccess
            withContext(Dispatchers.Main) {
                showResult(context, widgetID, opened)
                pending.finish()
            }
        }
    }

    private fun showResult(context: Context, widgetID: Int, opened: Boolean) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val result = RemoteViews(context.packageName, getWidgetLayoutID())
        if (opened) successAnim(result, context, widgetID) else failAnim(result, context, widgetID)
        appWidgetManager.partiallyUpdateAppWidget(widgetID, result)
        // After RESULT_SHOWN_MILLIS (3000 ms), the neutral look and its open action are merged
        // back in. A partial update leaves untouched any views that the new RemoteViews doesn't
        // set.
        Handler(Looper.getMainLooper()).postDelayed({
            val neutral = RemoteViews(context.packageName, getWidgetLayoutID())
            neutralAnim(neutral, context, widgetID)
            appWidgetManager.partiallyUpdateAppWidget(widgetID, neutral)
        }, RESULT_SHOWN_MILLIS)
    }

    /** One PendingIntent per widget (the widget id is the request code), sent to this very provider. */
    fun getPendingSelfIntent(context: Context, action: String, widgetId: Int): PendingIntent {
        val intent = Intent(context, this.javaClass)
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Intents with different actions count as different, so a widget's open and ignore intents
        // are separate PendingIntents. Two with the same action and widget resolve to one, and
        // because the extra equals the request code, the reused intent still carries the right id.
        return PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Gives empty text when no name was stored.
     */
    protected fun getBarrierName(sharedPreferences: SharedPreferences, widgetID: Int): String =
        sharedPreferences.getString(Constants.WIDGET_BARRIER_NAME + widgetID, "").orEmpty()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // One editor collects the removals for all deleted ids and is applied once.
        val editor = BaseApp.sharedPreferences.edit()
        appWidgetIds.forEach {
            editor.remove(Constants.WIDGET_BARRIER_NAME + it)
            editor.remove(Constants.WIDGET_BARRIER_ID + it)
            editor.remove(Constants.WIDGET_BARRIER_MODULE_ID + it)
        }
        editor.apply()
    }

    companion object {
        const val ACTION_OPEN = "barrier_widget_open"
        private const val UNDEFINED = -1
        private const val RESULT_SHOWN_MILLIS = 3000L
    }
}
