/*
 * Small door widget: it redraws only widgets laid out as widget_small_skud, setting the saved name
 * and a root tap that sends ACTION_OPEN. Its state setters change just the circled lock image and
 * its background. Neutral restores the open action, and success and fail make taps use
 * ACTION_IGNORE.
 */
package ru.sybetra.smarthome.widgets.providers.skud

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.RemoteViews
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.widgets.providers.WidgetActions

class SkudWidgetProvider : BaseSkudWidgetProvider() {

     override val widgetLayoutID = R.layout.widget_small_skud

    override fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetID: Int,
        sharedPreferences: SharedPreferences,
    ) {
        // A widget id with no info, or one using the large layout, is skipped so each provider
        // draws only its own widgets.
        if (appWidgetManager.getAppWidgetInfo(widgetID) == null) return
        val layoutId =  appWidgetManager.getAppWidgetInfo(widgetID).initialLayout
        if (layoutId != R.layout.widget_small_skud) return
        val remoteViews = RemoteViews(
            context.packageName,
            layoutId
        )

        // The whole root is the tap target, and the widget id rides in the intent so the base
        // class can find this widget's saved object and door.
        remoteViews.setOnClickPendingIntent(
            R.id.smallWidgetSkudRoot,
            getPendingSelfIntent(
                context,
                ACTION_OPEN,
                widgetID
            )
        )

        // Unlike the large widget, the saved name is shown even when no user is logged in, and an
        // empty name leaves the field blank.
        remoteViews.setTextViewText(R.id.tv_custom_name, getSkudName(sharedPreferences, widgetID))

        appWidgetManager.updateAppWidget(widgetID, remoteViews)
    }

     override fun neutralAnim(remoteViews: RemoteViews, context: Context,widgetID: Int) {
        // The background is set on the image view itself, not the root, in all three states.
        remoteViews.setImageResource(R.id.ivSmallSkudWidgetImage,R.drawable.ic_widget_lock_circled)
        remoteViews.setBackground(R.id.ivSmallSkudWidgetImage, R.drawable.ic_widget_small_neutral)
        remoteViews.setOnClickPendingIntent(R.id.smallWidgetSkudRoot, getPendingSelfIntent(context, ACTION_OPEN, widgetID))
    }

     /**
      * After a successful open, taps are switched to ACTION_IGNORE, so they send no further open
      * requests.
      */
     override fun successAnim(remoteViews: RemoteViews, context: Context,widgetID: Int) {
        remoteViews.setImageResource(R.id.ivSmallSkudWidgetImage,R.drawable.ic_widget_lock_open_circled)
        remoteViews.setBackground(R.id.ivSmallSkudWidgetImage, R.drawable.ic_widget_small_green)
        remoteViews.setOnClickPendingIntent(R.id.smallWidgetSkudRoot, getPendingSelfIntent(context, ACTION_IGNORE, widgetID))
    }

     /**
      * A failure also ignores taps; only the neutral state turns ACTION_OPEN back on.
      */
     override fun failAnim(remoteViews: RemoteViews, context: Context,widgetID: Int) {
        remoteViews.setImageResource(R.id.ivSmallSkudWidgetImage,R.drawable.ic_widget_lock_circled_red)
        remoteViews.setBackground(R.id.ivSmallSkudWidgetImage, R.drawable.ic_widget_small_red)
        remoteViews.setOnClickPendingIntent(R.id.smallWidgetSkudRoot, getPendingSelfIntent(context, ACTION_IGNORE, widgetID))
    }
}
