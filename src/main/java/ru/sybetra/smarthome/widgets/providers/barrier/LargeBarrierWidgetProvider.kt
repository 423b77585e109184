/*
 * Renders the large barrier widget. updateWidget builds fresh views for one widget, with the
 * barrier name or a login prompt and a tap action, and pushes them. The three state overrides
 * restyle a RemoteViews that the caller passes in, and the caller must push it. In the success and
 * fail states the tap sends "barrier_widget_ignore", while the neutral state and updateWidget send
 * "barrier_widget_open", so taps made while a result is shown carry a different action.
 */
package ru.sybetra.smarthome.widgets.providers.barrier

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.RemoteViews
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.widgets.providers.WidgetActions

/**
 * Implementation of App Widget functionality.
 */
class LargeBarrierWidgetProvider: BaseBarrierWidgetProvider() {
    /**
     * Returned by getWidgetLayoutID; updateWidget declares a local of the same name that shadows
     * this field.
     */
    private val widgetLayoutID: Int = R.layout.widget_large_barrier

    override fun getWidgetLayoutID(): Int = widgetLayoutID

    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, widgetID: Int, sharedPreferences: SharedPreferences) {
        // AppWidgetManager returns null info for an id that is not bound, such as a widget already
        // removed, so there is nothing to draw.
        if (appWidgetManager.getAppWidgetInfo(widgetID) == null) return
        val widgetLayoutID = appWidgetManager.getAppWidgetInfo(widgetID).initialLayout
        // The provider only touches widgets placed with the large barrier layout; any other layout
        // is left as it is and gets no updateAppWidget call.
        if (widgetLayoutID != R.layout.widget_large_barrier) return

        val rv = RemoteViews(context.packageName, widgetLayoutID)

        // A null UserManager and a manager with no active user both show the login prompt instead
        // of the barrier name.
        if(UserManager.get()?.activeUser == null){
            rv.setTextViewText(
                R.id.tvLargeBarrierWidgetName,
                context.getString(R.string.login_required)
            )
        } else {
            rv.setTextViewText(
                R.id.tvLargeBarrierWidgetName,
                getBarrierName(sharedPreferences, widgetID)
            )
        }

        // вешаем обработчик нажатия
        rv.setOnClickPendingIntent(
            R.id.llLargeBarrierWidgetRoot,
            getPendingSelfIntent(context, "barrier_widget_open", widgetID)
        )

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(widgetID, rv)
    }

    /**
     * Restores the idle look: the plain barrier icon, the neutral background, the default title
     * and the open action on tap. It only records these actions in remoteViews and does not push
     * them.
     */
    override fun neutralAnim(remoteViews: RemoteViews, context: Context, widgetID: Int) {
        WidgetActions.setImageResource(
            remoteViews,
            R.id.ivLargeBarrierWidgetImage,
            R.drawable.ic_widget_barrier
        )

        WidgetActions.setBackground(
            remoteViews,
            R.id.llLargeBarrierWidgetRoot,
            R.drawable.widget_large_neutral
        )

        remoteViews.setOnClickPendingIntent(
            R.id.llLargeBarrierWidgetRoot,
            getPendingSelfIntent(
                context,
                "barrier_widget_open",
                widgetID
            )
        )

        remoteViews.setTextViewText(
            R.id.tvLargeBarrierWidgetTitle,
            context.getString(R.string.widget_large_barrier_title)
        )
    }

    /**
     * Shows the opened result: a pressed background, the open barrier icon and the "opened" title.
     */
    override fun successAnim(remoteViews: RemoteViews, context: Context, widgetID: Int) {
        WidgetActions.setBackground(
            remoteViews,
            R.id.llLargeBarrierWidgetRoot,
            R.drawable.widget_large_neutral_pressed
        )

        WidgetActions.setImageResource(
            remoteViews,
            R.id.ivLargeBarrierWidgetImage,
            R.drawable.ic_widget_barrier_open
        )

        // While the success look is shown, taps send the ignore action rather than the open
        // action.
        remoteViews.setOnClickPendingIntent(
            R.id.llLargeBarrierWidgetRoot,
            getPendingSelfIntent(
                context,
                "barrier_widget_ignore",
                widgetID
            )
        )

        remoteViews.setTextViewText(
            R.id.tvLargeBarrierWidgetTitle,
            context.getString(R.string.opened)
        )
    }

    /**
     * Shows the failure result: a red icon, a red background and the error title, with taps
     * switched to the ignore action.
     */
    override fun failAnim(remoteViews: RemoteViews, context: Context, widgetID: Int) {
        WidgetActions.setImageResource(
            remoteViews,
            R.id.ivLargeBarrierWidgetImage,
            R.drawable.ic_widget_barrier_red
        )

        WidgetActions.setBackground(
            remoteViews,
            R.id.llLargeBarrierWidgetRoot,
            R.drawable.ic_widget_large_red
        )

        remoteViews.setOnClickPendingIntent(
            R.id.llLargeBarrierWidgetRoot,
            getPendingSelfIntent(
                context,
                "barrier_widget_ignore",
                widgetID
            )
        )

        remoteViews.setTextViewText(
            R.id.tvLargeBarrierWidgetTitle,
            context.getString(R.string.error)
        )
    }
}
