package ru.sybetra.smarthome.widgets.providers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews

/**
 * What a home-screen widget that opens an object does: draw itself, open its object on a tap, and
 * show the result (success or failure) for a moment before it goes back to its neutral look.
 */
interface WidgetActions {

    val widgetLayoutID: Int

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, widgetID: Int, sharedPreferences: SharedPreferences)

    fun openWidgetObject(context: Context, widgetID: Int, objectID: Int, objectDoorNumber: Int)

    fun getPendingSelfIntent(context: Context, action: String, widgetId: Int): PendingIntent

    fun neutralAnim(remoteViews: RemoteViews, context: Context, widgetID: Int)

    fun successAnim(remoteViews: RemoteViews, context: Context, widgetID: Int)

    fun failAnim(remoteViews: RemoteViews, context: Context, widgetID: Int)

    /** The widget the tap came from; null when the intent names none. */
    fun getWidgetID(intent: Intent): Int? =
        intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?.takeIf { it != AppWidgetManager.INVALID_APPWIDGET_ID }

    /** Shows the result of the tap ([action]: it succeeded), then the neutral look again. */
    fun updateWidgetAnim(context: Context, appWidgetManager: AppWidgetManager, widgetID: Int, action: Boolean) {
        val result = RemoteViews(context.packageName, widgetLayoutID)
        if (action) successAnim(result, context, widgetID) else failAnim(result, context, widgetID)
        appWidgetManager.partiallyUpdateAppWidget(widgetID, result)
        Handler(Looper.getMainLooper()).postDelayed({
            val neutral = RemoteViews(context.packageName, widgetLayoutID)
            neutralAnim(neutral, context, widgetID)
            appWidgetManager.partiallyUpdateAppWidget(widgetID, neutral)
        }, RESULT_SHOWN_MILLIS)
    }

    fun RemoteViews.setImageResource(viewId: Int, resId: Int) = setImageResource(this, viewId, resId)

    fun RemoteViews.setBackground(viewId: Int, resId: Int) = setBackground(this, viewId, resId)

    companion object {
        const val RESULT_SHOWN_MILLIS = 3000L

        fun setImageResource(remoteViews: RemoteViews, viewId: Int, resId: Int) = remoteViews.setImageViewResource(viewId, resId)

        fun setBackground(remoteViews: RemoteViews, viewId: Int, resId: Int) = remoteViews.setInt(viewId, "setBackgroundResource", resId)
    }
}
