/*
 * Renders only the large guard layout. It shows the hub name or a login prompt, a title, a
 * background and an icon that reflect whether the bound hub is armed, and a tap action that sends
 * ACTION_TOGGLE_GUARD back to the base class.
 */
package ru.sybetra.smarthome.widgets.providers.guard

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.RemoteViews
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthomemodule.HomeManager

class LargeGuardWidgetProvider: BaseGuardWidgetProvider() {

    override fun updateGuardWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        sharedPreferences: SharedPreferences
    ) {
        // check
        if (appWidgetManager.getAppWidgetInfo(widgetId) == null) return

        val guard = HomeManager.get().withHubs()
        val hubID = getHubId(widgetId)
        // The hub is looked up before the layout check, so the lookup also runs for widgets this
        // provider then skips.
        val hub = guard.getHubById(hubID)

        // set layout
        val widgetLayoutId = appWidgetManager.getAppWidgetInfo(widgetId).initialLayout
        val rv = RemoteViews(context.packageName, widgetLayoutId)

        // Any other layout returns before updateAppWidget, so small guard widgets are left
        // unchanged.
        if (widgetLayoutId != R.layout.widget_large_guard) return

        // The name line depends only on the login state, independently of whether the hub exists.
        if(UserManager.get()?.activeUser != null) {
            rv.setTextViewText(
                R.id.tvLargeGuardWidgetName,
                getHubName(sharedPreferences, widgetId)
            )
        } else {
            rv.setTextViewText(
                R.id.tvLargeGuardWidgetName,
                context.getString(R.string.login_required)
            )
        }

        // A missing hub gets only the "device missing" title; the background and icon keep their
        // layout defaults.
        if (hub != null) {
            if (hub.isOnGuard()) {
                val string = context.getString(R.string.hub_guarded)
                setTitle(rv, string)
                setBackground(rv, R.drawable.widget_large_green)
                setIcon(rv, R.drawable.ic_widget_protection_green)
            } else {
                val string = context.getString(R.string.hub_to_guard)
                setTitle(rv, string)
                setBackground(rv, R.drawable.ic_widget_large_red)
                setIcon(rv, R.drawable.ic_widget_protection_disabled)
            }
        } else {
            val string = context.getString(R.string.device_missing)
            setTitle(rv, string)
        }


        // click event listener
        setClickListenerForWidget(rv, context, widgetId)

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(widgetId, rv)
    }

    private fun setClickListenerForWidget(
        remoteViews: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        remoteViews.setOnClickPendingIntent(
            R.id.llWidgetGuardRoot,
            getPendingSelfIntent(context, ACTION_TOGGLE_GUARD, appWidgetId))
    }

    /**
     * The large widget colours its whole root layout, unlike the small widget, which colours only
     * its image view.
     */
    private fun setBackground(view: RemoteViews, icon: Int) {
        view.setInt(
            R.id.llWidgetGuardRoot,
            "setBackgroundResource",
            icon
        )
    }

    private fun setIcon(view: RemoteViews, icon: Int) {
        view.setInt(R.id.ivLargeGuardWidgetImage, "setImageResource", icon)
    }

    /**
     * This is the title line that shows the armed state or the "device missing" text, separate
     * from the name line.
     */
    private fun setTitle(view: RemoteViews, string: String?) {
        view.setTextViewText(R.id.tvLargeGuardWidgetTitle, string)
    }
}
