/*
 * Large door widget: it redraws only widgets whose initial layout is widget_large_skud, showing
 * the saved name or a login prompt, and routes root taps to ACTION_OPEN. Three state setters each
 * change the lock icon, background, title and tap action of the root view. Neutral re-enables
 * opening, while success and fail switch the tap to ACTION_IGNORE.
 */
package ru.sybetra.smarthome.widgets.providers.skud

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.RemoteViews
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.widgets.providers.WidgetActions

 class LargeSkudWidgetProvider : BaseSkudWidgetProvider() {

     override val widgetLayoutID: Int = R.layout.widget_large_skud

     override fun updateWidget(
         context: Context,
         appWidgetManager: AppWidgetManager,
         widgetID: Int,
         sharedPreferences: SharedPreferences,
     ) {
         // Widgets with no info, or with another provider's layout, are left untouched.
         if (appWidgetManager.getAppWidgetInfo(widgetID) == null) return
         val layoutId = appWidgetManager.getAppWidgetInfo(widgetID).initialLayout
         if (layoutId != R.layout.widget_large_skud) return
         val remoteViews = RemoteViews(context.packageName, layoutId)

         // Without a logged-in user the name line shows the login prompt instead of the object
         // name.
         if (UserManager.get()?.activeUser != null)
             remoteViews.setTextViewText(R.id.tvLargeSkudWidgetName, getSkudName(sharedPreferences, widgetID))
         else
             remoteViews.setTextViewText(R.id.tvLargeSkudWidgetName, context.getString(R.string.login_required))
         // An empty saved name means the widget has no object set up, so the title reports the
         // missing device.
         if (getSkudName(sharedPreferences, widgetID).isEmpty()) remoteViews.setTextViewText(R.id.tvLargeSkudWidgetTitle, context.getString(R.string.device_missing))

         // PRESSED
         remoteViews.setOnClickPendingIntent(R.id.llLargeSkudWidgetRoot, getPendingSelfIntent(context, ACTION_OPEN, widgetID))

         appWidgetManager.updateAppWidget(widgetID, remoteViews)
     }

     /**
      * Restores the locked look and the open action, so the widget can be tapped again.
      */
     override fun neutralAnim(remoteViews: RemoteViews, context: Context,widgetID: Int) {
         remoteViews.setImageResource(R.id.ivLargeSkudWidgetImage, R.drawable.ic_widget_lock)
         remoteViews.setBackground(R.id.llLargeSkudWidgetRoot,R.drawable.widget_large_neutral)
         remoteViews.setOnClickPendingIntent(R.id.llLargeSkudWidgetRoot, getPendingSelfIntent(context, ACTION_OPEN, widgetID))
         remoteViews.setTextViewText(R.id.tvLargeSkudWidgetTitle, context.getString(R.string.widget_large_skud_title))
     }

     /**
      * The tap becomes ACTION_IGNORE, so repeated presses while "opened" shows send no new
      * request.
      */
     override fun successAnim(remoteViews: RemoteViews, context: Context,widgetID: Int) {
         remoteViews.setBackground(R.id.llLargeSkudWidgetRoot,R.drawable.widget_large_neutral_pressed)
         remoteViews.setImageResource(R.id.ivLargeSkudWidgetImage, R.drawable.ic_widget_lock_open)
         remoteViews.setOnClickPendingIntent(R.id.llLargeSkudWidgetRoot, getPendingSelfIntent(context, ACTION_IGNORE, widgetID))
         remoteViews.setTextViewText(R.id.tvLargeSkudWidgetTitle, context.getString(R.string.opened))
     }

     /**
      * Red lock and error title; taps are ignored here as well, until the neutral state restores
      * ACTION_OPEN.
      */
     override fun failAnim(remoteViews: RemoteViews, context: Context,widgetID: Int) {
         remoteViews.setImageResource(R.id.ivLargeSkudWidgetImage, R.drawable.ic_widget_lock_red)
         remoteViews.setBackground(R.id.llLargeSkudWidgetRoot,R.drawable.ic_widget_large_red)
         remoteViews.setOnClickPendingIntent(R.id.llLargeSkudWidgetRoot, getPendingSelfIntent(context, ACTION_IGNORE, widgetID))
         remoteViews.setTextViewText(R.id.tvLargeSkudWidgetTitle, context.getString(R.string.error))
     }
 }
