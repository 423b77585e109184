/*
 * Draws the small barrier widget in three looks: neutral, opened and failed. Each look sets the
 * icon, the background and what a tap sends. BaseBarrierWidgetProvider calls updateWidget for
 * every id in onUpdate. After an open attempt it calls successAnim or failAnim, and calls
 * neutralAnim three seconds later.
 */
package ru.sybetra.smarthome.widgets.providers.barrier

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.RemoteViews
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.widgets.providers.WidgetActions

/** The small barrier widget: the barrier's name and one button that opens it. */
class BarrierWidgetProvider : BaseBarrierWidgetProvider() {

    override fun getWidgetLayoutID(): Int = R.layout.widget_small_barrier

    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, widgetID: Int, sharedPreferences: SharedPreferences) {
        // Only instances whose initial layout is the small barrier layout are drawn here.
        if (appWidgetManager.getAppWidgetInfo(widgetID)?.initialLayout != R.layout.widget_small_barrier) return
        // Reaching here means the id belongs to a small barrier widget. An id the manager doesn't
        // know gives null info and has already returned above.
        val rv = RemoteViews(context.packageName, R.layout.widget_small_barrier)
        // With no signed-in user, the name is replaced by the login prompt. Otherwise the stored
        // name is shown, or empty text if none was stored.
        rv.setTextViewText(
            R.id.tvSmallBarrierWidgetName,
            if (UserManager.get()?.activeUser == null) context.getString(R.string.login_required) else getBarrierName(sharedPreferences, widgetID)
        )
        // A full update sets the neutral look and its open action, so a redraw while a result is
        // shown also ends that result.
        neutralAnim(rv, context, widgetID)
        appWidgetManager.updateAppWidget(widgetID, rv)
    }

    override fun neutralAnim(remoteViews: RemoteViews, context: Context, widgetID: Int) =
        show(remoteViews, context, widgetID, R.drawable.ic_widget_barrier, R.drawable.widget_large_neutral, ACTION_OPEN)

    override fun successAnim(remoteViews: RemoteViews, context: Context, widgetID: Int) =
        show(remoteViews, context, widgetID, R.drawable.ic_widget_barrier_open, R.drawable.widget_large_neutral_pressed, "barrier_widget_ignore")

    /**
     * The failure look uses red resources, and its tap is ignored just like the success look's.
     */
    override fun failAnim(remoteViews: RemoteViews, context: Context, widgetID: Int) =
        show(remoteViews, context, widgetID, R.drawable.ic_widget_barrier_red, R.drawable.ic_widget_large_red, "barrier_widget_ignore")

    /** While a result shows, a tap sends "barrier_widget_ignore", so the barrier isn't opened twice. */
    private fun show(remoteViews: RemoteViews, context: Context, widgetID: Int, image: Int, background: Int, action: String) {
        WidgetActions.setImageResource(remoteViews, R.id.ivSmallBarrierWidgetImage, image)
        WidgetActions.setBackground(remoteViews, R.id.llSmallBarrierWidgetRoot, background)
        remoteViews.setOnClickPendingIntent(R.id.llSmallBarrierWidgetRoot, getPendingSelfIntent(context, action, widgetID))
    }
}
