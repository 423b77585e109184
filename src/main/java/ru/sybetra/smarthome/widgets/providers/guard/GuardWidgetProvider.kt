/*
 * Renders guard widgets whose layout is not the large guard layout. It looks up the hub bound to
 * the widget, colours the image by whether the hub is armed, sets the stored hub name, and sends
 * ACTION_TOGGLE_GUARD to the base class on tap.
 */
package ru.sybetra.smarthome.widgets.providers.guard

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.RemoteViews
import ru.sybetra.smarthome.R
import ru.sybetra.smarthomemodule.HomeManager

/**
 * Implementation of App Widget functionality.
 */
class GuardWidgetProvider : BaseGuardWidgetProvider() {

    override fun updateGuardWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        sharedPreferences: SharedPreferences
    ) {
        if (appWidgetManager.getAppWidgetInfo(widgetId) == null) return
        // initialLayout tells which layout this instance was placed with, and it is used both to
        // inflate the views and to pick the branch below.
        val widgetLayoutID = appWidgetManager.getAppWidgetInfo(widgetId).initialLayout

        val rv = RemoteViews(context.packageName, widgetLayoutID)

        // inserting content
        val guard = HomeManager.get().withHubs()
        val hubID = getHubId(widgetId)
        val hub = guard.getHubById(hubID)

        // Widgets with the large guard layout are skipped entirely, including updateAppWidget, and
        // are left to LargeGuardWidgetProvider.
        if (widgetLayoutID != R.layout.widget_large_guard) {
            // When no hub is found, no image actions are recorded, so the image keeps its look
            // from the layout.
            if (hub != null) {
                // The neutral pair is recorded first. The branch below always records a second
                // pair, and because RemoteViews actions apply in order, the green or red look is
                // the one shown.
                setBackground(rv, R.drawable.ic_widget_small_neutral)
                setIcon(rv, R.drawable.ic_widget_protection_circled)
                if (hub.isOnGuard) {
                    setBackground(rv, R.drawable.ic_widget_small_green)
                    setIcon(rv, R.drawable.ic_widget_protection_circled_green)
                } else {
                    setBackground(rv, R.drawable.ic_widget_small_red)
                    setIcon(rv, R.drawable.ic_widget_protection_disabled_circled)
                }
            }

            // click event listener
            setClickListenerForWidget(rv, context, widgetId)

            rv.setTextViewText(
                R.id.tv_custom_name,
                getHubName(sharedPreferences, widgetId)
            )

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(widgetId, rv)
        }
    }

    private fun setClickListenerForWidget(
        remoteViews: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        remoteViews.setOnClickPendingIntent(
            R.id.llWidgetGuardRoot,
            getPendingSelfIntent(
                context,
                ACTION_TOGGLE_GUARD, appWidgetId
            )
        )
    }

    /**
     * This calls ImageView.setImageResource by name through RemoteViews' reflection on the small
     * widget's image.
     */
    private fun setIcon(view: RemoteViews, icon: Int) {
        view.setInt(R.id.ivSmallGuardWidgetImage, "setImageResource", icon)
    }

    /**
     * This sets the background of the same ImageView, not the root layout as the large widget
     * does.
     */
    private fun setBackground(view: RemoteViews, icon: Int) {
        view.setInt(R.id.ivSmallGuardWidgetImage, "setBackgroundResource", icon)
    }
}
