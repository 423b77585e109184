/*
 * Builds Android notifications through a fluent MediaNotification builder, posts them, and tracks
 * per-id dismiss and button listeners in two lists shared with RemoteViewCreator and a
 * notification service. A caller gets the shared factory from with(), configures a
 * MediaNotification, then calls show(), showAndDestroy() or getNotification(). show() also starts
 * a one-second timer that compares the registered dismiss listeners with the notifications still
 * active, drops listeners whose notification has gone, and stops itself and clears the shared
 * factory once no listener is left. All listener-list changes and the timer's scan synchronize on
 * the factory instance.
 */
package ru.brisara.notification_factory;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("unused")
public class NotificationFactory {

    /**
     * Shared factory returned by with() and getInstance(); showAndDestroy() and the purge timer
     * set it back to null, so the next with() builds a fresh factory with empty listener lists.
     */
    private static NotificationFactory instance;
    private Context context;
    public static int MODE_SMALL = 1;
    public static int MODE_BIG_PICTURE = 2;
    /**
     * Dismiss listeners matched to notifications by id(); read and changed under this factory's
     * monitor by the builder, remove(), removeAll() and the purge timer.
     */
    List<NotificationEventListener>eventListeners = new ArrayList<>();
    /**
     * Button listeners registered by RemoteViewCreator.createTwoButtonsView, matched by id() and
     * dropped together with the dismiss listener of the same id in remove().
     */
    List<RemoteViewCreator.ButtonsListener> buttonsListeners = new ArrayList<>();
    /**
     * Non-null only while the purge watcher runs; the watcher cancels it and sets it back to null
     * when the dismiss list empties.
     */
    private Timer cleanTimer;

    public NotificationFactory(Context context){
        this.context = context;
    }

    /**
     * The context argument is only used when no instance exists yet; while one exists, every call
     * returns it with its original context.
     */
    public static NotificationFactory with(Context context){
        if(instance == null)
            synchronized (NotificationFactory.class) {
                instance = new NotificationFactory(context);
            }
        return instance;
    }

    static NotificationFactory getInstance(){
        return instance;
    }


    /**
     * Cancels the posted notification with this id and unregisters every dismiss and button
     * listener reporting that id; any exception is caught and logged, so callers never see a
     * failure.
     */
    public synchronized void remove(int id){
        try {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the list; null entries are skipped and kept.
            for(Iterator<NotificationEventListener> it = eventListeners.iterator(); it.hasNext(); ) {
                NotificationEventListener el = it.next();
                if(el != null && el.id() == id)
                    it.remove();
            }
            for(Iterator<RemoteViewCreator.ButtonsListener> it = buttonsListeners.iterator(); it.hasNext(); ) {
                RemoteViewCreator.ButtonsListener bl = it.next();
                if(bl != null && bl.id() == id)
                    it.remove();
            }
        }catch (Exception ex){
            Log.e("Notification Factory"
                    , "cant remove Notification");
        }
    }

    /**
     * Only ids known from dismiss listeners are cancelled; a notification posted without a dismiss
     * listener stays shown, though both listener lists are emptied.
     */
    public synchronized void removeAll(){
        try {
            NotificationManager notificationManager = (NotificationManager)
                    context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            for(NotificationEventListener el: eventListeners)
                if(el != null)
                    notificationManager.cancel(el.id());
            eventListeners.clear();
            buttonsListeners.clear();
        }catch (Exception ex){
            Log.e("Notification Factory"
                    , "cant remove all Notifications");
        }
    }


    /**
     * id() must return the same id passed to MediaNotification.setId, since cancelling, purging
     * and the delete intent all match on it.
     */
    public interface NotificationEventListener {
        void OnDismiss();
        int id();
    }

    public MediaNotification createMediaNotification(){
        return new MediaNotification();
    }

    /**
     * Posts once with id 0 and no dismiss tracking, then clears the shared instance through
     * showAndDestroy().
     */
    public void createSimpleNotification(String channel, String title, String text, Intent intent){
        new MediaNotification()
                .setTitle(title)
                .setMessage(text)
                .setIntentTo(intent)
                .setChannel(channel)
                .showAndDestroy();
    }

    /**
     * Starts only when no timer exists and at least one dismiss listener is registered, so
     * repeated show() calls share one timer.
     */
    private synchronized void startPurgeWatcher(){
        if(cleanTimer == null && !eventListeners.isEmpty()) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            cleanTimer = new Timer();
            // First check after 1000 ms, then every 1000 ms until the dismiss list is empty.
            cleanTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Takes the same monitor as remove() and setDismissListener, so the list
                    // cannot change mid-scan; the nested remove() call re-enters that lock.
                    synchronized (NotificationFactory.this) {
                        StatusBarNotification[] bars = notificationManager.getActiveNotifications();
                        List<NotificationEventListener> deprecated = new ArrayList<>();
                        for (NotificationEventListener el : eventListeners)
                            if (el != null) {
                                boolean shown = false;
                                for (StatusBarNotification bar : bars)
                                    if (bar.getId() == el.id())
                                        shown = true;
                                if (!shown)
                                    deprecated.add(el);
                            }
                        for (NotificationEventListener aDeprecated : deprecated) {
                            remove(aDeprecated.id());
                            eventListeners.remove(aDeprecated);
                        }
                        // Stopping here also nulls the shared instance, so a later with() starts
                        // with a new factory.
                        if(eventListeners.isEmpty()) {
                            cleanTimer.cancel();
                            cleanTimer = null;
                            instance = null;
                        }
                    }
                }
            }, 1000, 1000);
        }
    }




    /**
     * Mutable builder for one notification; each setter stores a field and returns this, and
     * nothing reaches the system until show(), showAndDestroy() or getNotification().
     */
    public class MediaNotification{
        private String title;
        private String message;
        private Intent intentTo;
        private PendingIntent pIntent;
        private String channel;
        private String group;
        private RemoteViews remoteViews;
        private Class target = null;
        /**
         * Defaults to 0 when setId is never called; it is the id passed to notify() and the
         * request code of the delete intent.
         */
        private int id;
        private Bitmap bigPicture;
        private Bitmap largeIcon;
        private int mode = MODE_SMALL;
        private NotificationManager notificationManager;
        /**
         * A negative value means the library's universal_notif_icon drawable is used as the small
         * icon.
         */
        private int icon = -1;
        private String category;
        /**
         * Passed straight to setPriority; values above 0 also wake the screen in
         * showNotification(), and values of PRIORITY_MAX or more add a full-screen intent.
         */
        private int importance = 0;
        private boolean ongoing = false;
        private boolean customSound = false;
        private boolean autocancel = false;
        private NotificationEventListener eventListener;

        public MediaNotification setId(int id){
            this.id = id;
            return this;
        }

        /**
         * Registers the listener with the factory immediately, before anything is shown; the purge
         * timer only starts at show().
         */
        public MediaNotification setDismissListener(NotificationEventListener el){
            eventListener = el;
            synchronized (NotificationFactory.this) {
                eventListeners.add(el);
            }
            return this;
        }

        public MediaNotification setIntentTo(Intent intentTo ){
            this.intentTo = intentTo;
            return this;
        }

        public MediaNotification setAlarmSound(){
            customSound = true;
            return this;
        }

        public MediaNotification setOngoing(boolean ongoing){
            this.ongoing = ongoing;
            return this;
        }

        public MediaNotification setImportance(int importance){
            this.importance = importance;
            return this;
        }

        public MediaNotification setTargetClass(Class target){
            this.target = target;
            return this;
        }


        public MediaNotification setTitle(String title) {
            this.title = title;
            return this;
        }

        public MediaNotification setMessage(String message){
            this.message = message;
            return this;
        }

        public MediaNotification setChannel(String channel){
            this.channel = channel;
            return this;
        }

        public MediaNotification setIcon(int icon){
            this.icon = icon;
            return this;
        }

        public MediaNotification setAutocancel(boolean autocancel){
            this.autocancel = autocancel;
            return this;
        }

        public MediaNotification setMode(int mode){
            this.mode = mode;
            return this;
        }

        public MediaNotification setGroup(String name){
            group = name;
            return this;
        }

        public MediaNotification setCategory(String category){
            this.category = category;
            return this;
        }

        public MediaNotification setPendingIntent(PendingIntent intent){
            pIntent = intent;
            return this;
        }

        /**
         * A non-null bitmap switches the mode to MODE_BIG_PICTURE; passing null keeps the current
         * mode.
         */
        public MediaNotification setBigPicture(Bitmap bigPicture){
            this.bigPicture = bigPicture;
            if(bigPicture != null)
                mode = MODE_BIG_PICTURE;
            return this;
        }

        public MediaNotification setLargeIcon(Bitmap largeIcon){
            this.largeIcon = largeIcon;
            return this;
        }


        public MediaNotification setRemoteViews(RemoteViews remoteViews){
            this.remoteViews = remoteViews;
            return this;
        }

        /**
         * createNotification() must run first because it assigns the notificationManager field
         * that showNotification() uses for the group summary before rebuilding.
         */
        public Notification show(){

            createNotification();
            startPurgeWatcher();
            return showNotification();
        }

        /**
         * Posts without starting the purge watcher, then clears the shared instance, so dismiss
         * listeners set on this builder are not watched.
         */
        public void showAndDestroy(){
            createNotification();
            showNotification();
            instance = null;
        }

        /**
         * Builds the notification without posting it or starting the watcher; on Android O and
         * later the channel and channel group are still created.
         */
        public Notification getNotification(){

            return createNotification().build();
        }

        /**
         * Picks the content intent and channel, applies every stored option to a
         * NotificationCompat.Builder and returns it unbuilt; it can run several times per show
         * because showNotification() calls it again.
         */
        NotificationCompat.Builder createNotification(){
            // Priority of the click target: an explicit PendingIntent from setPendingIntent, then
            // setIntentTo, then an intent for the target class, else an empty Intent.
            Intent intent = target != null ? new Intent(context.getApplicationContext(), target):new Intent();
            if(intentTo != null)
                intent = intentTo;
            // Request code 0 with FLAG_UPDATE_CURRENT means a later filter-equal Intent updates
            // the extras of the PendingIntent already handed out.
            PendingIntent contentIntent = PendingIntent.getActivity(context,0,
                    intent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if(pIntent != null)
                contentIntent = pIntent;

            NotificationCompat.Builder builder;
            notificationManager = context.getSystemService(NotificationManager.class);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                String cnnl = "default_channel";
                String gr;
                gr = getApplicationName();
                if(channel != null){
                    // A named channel gets the decimal absolute value of its hashCode as id, so
                    // the same name always maps to the same channel; a hashCode of
                    // Integer.MIN_VALUE stays negative under Math.abs.
                    cnnl = String.valueOf(Math.abs(channel.hashCode()));
                    gr = channel;
                }
                NotificationChannel nc = new NotificationChannel(cnnl,
                        gr, NotificationManager.IMPORTANCE_HIGH);
                nc.enableLights(true);
                nc.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                nc.enableVibration(true);
                if (customSound) {
                        nc.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() +
                        "/" + R.raw.notif_alarm), new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build());
                }

                // Each channel gets its own group whose id is the channel id plus "_" and whose
                // name matches the channel name.
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(cnnl + "_",
                        gr));
                nc.setGroup(cnnl + "_");
                notificationManager.createNotificationChannel(nc);
                builder = new NotificationCompat.Builder(context,cnnl)
                        .setSmallIcon(icon < 0 ? R.drawable.universal_notif_icon : icon, 1)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message))
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setPriority(importance)
                        .setTicker(title)
                        .setContentIntent(contentIntent);
            }else {
                // Before Android O the channel id is ignored by the platform, so the group name
                // passed here has no channel effect.
                builder = new NotificationCompat.Builder(context.getApplicationContext(), group)
                        .setSmallIcon(icon < 0 ? R.drawable.universal_notif_icon : icon, 1)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setTicker(title)
                        .setAutoCancel(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setShowWhen(false)
                        .setPriority(importance)
                        .setContentIntent(contentIntent);
                if(customSound)
                    builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() +
                            "/" + R.raw.notif_alarm), AudioAttributes.CONTENT_TYPE_SONIFICATION);


            }
            // For importance of PRIORITY_MAX (2) or more, the full-screen intent set below from
            // contentIntent replaces this one whenever contentIntent is non-null.
            if(importance >= NotificationCompat.PRIORITY_MAX)
                if (intentTo != null){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 0,
                                intentTo, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    }
                    else{
                        PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 0,
                                intentTo, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    }

                }
                // установка полноэкранного интента

            if(importance >= NotificationCompat.PRIORITY_MAX && contentIntent != null)
                builder.setFullScreenIntent(contentIntent, true);

            if(category != null)
                builder.setCategory(category);



            // Ongoing notifications also get auto-cancel.
            if(ongoing) {
                builder.setOngoing(true);
                builder.setAutoCancel(true);
            }

            if(largeIcon != null)
                builder.setLargeIcon(largeIcon);

            if(autocancel)
                builder.setAutoCancel(true);

            // Only built when a dismiss listener is set; the service receives btnE 0 and the
            // notification id, which tells a dismissal apart from the two-button actions that use
            // 1 and 2.
            if(eventListener != null){
                Intent onDismiss = new Intent(context, NotificationService.class);
                onDismiss.putExtra("btnE", 0);
                onDismiss.putExtra("id", id);
                // Using the id as request code keeps each notification's delete intent separate.
                PendingIntent deleteIntent = PendingIntent.getService(context, id, onDismiss, PendingIntent.FLAG_IMMUTABLE);
                builder.setDeleteIntent(deleteIntent);
            }

            // The same custom view replaces the collapsed, heads-up and expanded layouts.
            if(remoteViews != null) {
                builder.setCustomContentView(remoteViews);
                builder.setCustomHeadsUpContentView(remoteViews);
                builder.setCustomBigContentView(remoteViews);
            }

            // Replaces the BigTextStyle set above; setMode(MODE_BIG_PICTURE) alone has no effect
            // without a bitmap.
            if(mode == MODE_BIG_PICTURE && bigPicture != null)
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bigPicture));

            // Pre-O grouping: the notification joins the group and, for alarm sound, gets a URI
            // built from the raw resource's package, type and entry names plus default vibration.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                if(group != null){
                    builder.setGroup(group);
                    if(customSound){
                        Resources res = context.getResources();
                        Uri soundUri = new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                                .authority(res.getResourcePackageName(R.raw.notif_alarm))
                                .appendPath(res.getResourceTypeName(R.raw.notif_alarm))
                                .appendPath(res.getResourceEntryName(R.raw.notif_alarm))
                                .build();
                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                        builder.setSound(soundUri);

                    }
                }


            return builder;
        }

        /**
         * Wakes the screen for positive importance, posts a group summary before Android O when a
         * group is set, then rebuilds and posts the notification under its id.
         */
        Notification showNotification(){
            Notification groupNotification;
            Notification notification;
            PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            if(importance > 0) {
                if (powerManager != null) {
                    PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getApplicationName() + "_WAKELOCK");
                    // The timed acquire releases the wake lock by itself after 10000 ms.
                    wl.acquire(10000);
                }
            }
            if(group != null)
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    groupNotification = new NotificationCompat.Builder(context, group)
                            .setContentTitle(group)
                            .setContentText(context.getString(R.string.new_events))
                            .setSmallIcon(R.drawable.universal_notif_icon)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.InboxStyle())
                            .setGroup(group)
                            .setGroupSummary(true)
                            .build();
                    // The summary always uses this fixed id, so one summary per app is replaced
                    // rather than stacked.
                    notificationManager.notify(1285, groupNotification);
                }

            notification = createNotification().build();
            notificationManager.notify(id, notification);


            return notification;
        }
        /**
         * Uses the label resource when one is set; when labelRes is 0 it falls back to the
         * manifest's literal label.
         */
        String getApplicationName() {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        }
        }

    /**
     * Opens the system notification settings for the given context's package; any failure, such as
     * no matching activity, is swallowed.
     */
    public void goToNotificationSettings(Context context) {
        String packageName = context.getPackageName();
        try {
            Intent intent = new Intent();
            // Above O the NEW_TASK flag lets a non-activity context start the screen; below O the
            // package and uid are passed under plain string extras.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception ignored) { }
    }

    }
