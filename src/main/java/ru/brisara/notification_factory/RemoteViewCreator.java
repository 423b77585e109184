/*
 * Builds RemoteViews layouts for custom notification content, either with two image buttons or
 * with text, an image and a timestamp. The two-button variant registers its ButtonsListener in the
 * shared NotificationFactory list and wires each button to a PendingIntent for NotificationService
 * carrying the button code and notification id, so the service can call the matching listener.
 * Drawable resources are rasterized into bitmaps by a private helper before being placed in the
 * view.
 */
package ru.brisara.notification_factory;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("unused")
public class RemoteViewCreator {

    public RemoteViewCreator() {
    }

    /**
     * Receives left and right clicks for the notification whose id() matches; createTwoButtonsView
     * keeps at most one listener per id added through it.
     */
    public interface ButtonsListener{
        void OnLeftButtonClick();
        void OnRightButtonClick();
        int id();
    }

    /**
     * Sent as the "btnE" extra; NotificationFactory uses 0 in the same extra for a dismissal.
     */
    private final int BTN_LEFT = 1;
    private final int BTN_RIGHT = 2;

    /**
     * Needs a live shared factory from NotificationFactory.with(), not yet cleared by
     * showAndDestroy or the purge timer, since getInstance() is read directly here.
     */
    public RemoteViews createTwoButtonsView(@NonNull Context context, int NOTIFICATION_ID, String title, String subtext,
                                            Bitmap image, int lBtn, int rBtn, ButtonsListener buttonsListener) {
        RemoteViews remoteViews;

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_content);

        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.subtext, subtext);

        remoteViews.setImageViewResource(R.id.leftBtn, lBtn);
        remoteViews.setImageViewResource(R.id.rightBtn, rBtn);


        remoteViews.setImageViewBitmap(R.id.image, image);

        boolean changed = false;
        int index = -1;
        // Finds a listener already registered with the same id; if several match, the last one's
        // index wins and only that one is removed.
        for(ButtonsListener l : NotificationFactory.getInstance().buttonsListeners){
            if(buttonsListener != null && l != null)
                if(l.id() == buttonsListener.id()) {
                    index = NotificationFactory.getInstance().buttonsListeners.indexOf(l);
                    changed = true;
                }
        }
        if(changed)
            try {
                NotificationFactory.getInstance().buttonsListeners.remove(index);
            }catch (Exception ignored){
                ignored.printStackTrace();
            }
        // The new listener goes to the end of the shared list; a null listener leaves the list
        // unchanged.
        if(buttonsListener != null)
            NotificationFactory.getInstance().buttonsListeners.add(buttonsListener);

        Intent intentAnswer = new Intent(context, NotificationService.class);
        intentAnswer.setAction("TwoButtonsIntent");
        intentAnswer.putExtra("btnE", BTN_LEFT);
        intentAnswer.putExtra("id" , NOTIFICATION_ID);
        intentAnswer.setData(Uri.parse("http://" + NOTIFICATION_ID + "-1"));
        // FLAG_UPDATE_CURRENT refreshes the extras when the same notification id is built again.
        PendingIntent pendingIntent1 = PendingIntent.getService(context,NOTIFICATION_ID, intentAnswer, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.leftBtn, pendingIntent1);

        Intent intentDecline = new Intent(context, NotificationService.class);
        intentDecline.setAction("TwoButtonsIntent");
        intentDecline.putExtra("btnE",BTN_RIGHT);
        intentDecline.putExtra("id" , NOTIFICATION_ID);
        intentDecline.setData(Uri.parse("http://" + NOTIFICATION_ID + "-2"));
        PendingIntent pendingIntent2 = PendingIntent.getService(context,NOTIFICATION_ID, intentDecline, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.rightBtn, pendingIntent2);

        return remoteViews;
    }

    /**
     * The layout follows the night-mode bit: dark for NIGHT_YES, light for NIGHT_NO. An
     * imageRes of 0 or less leaves the layout's own image.
     */
    public RemoteViews createNoButtonsView(@NonNull Context context, String title,String subtext, int imageRes, boolean needBackground){
        // Masking uiMode keeps only the night bits, which are compared with UI_MODE_NIGHT_YES and
        // UI_MODE_NIGHT_NO.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        RemoteViews remoteViews = null;
        switch (nightModeFlags){
            case Configuration.UI_MODE_NIGHT_YES:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_content_no_btns_dark);
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_content_no_btns_light);
                break;
        }
        remoteViews.setTextViewText(R.id.title, title);
        // The red gradient background is applied to the root view only on request; otherwise the
        // layout's background stays.
        if(needBackground)
            remoteViews.setInt(R.id.root, "setBackgroundResource",
                    R.drawable.decore_gradient_red);
        remoteViews.setTextViewText(R.id.subtext, subtext);
        if(imageRes > 0)
            remoteViews.setImageViewBitmap(R.id.image, getBitmap(context,imageRes));

        // The "when" field shows build time as day, short month name and 24-hour time in the
        // default locale.
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM HH:mm");

        remoteViews.setTextViewText(R.id.when, dateFormat.format(currentTime));

        return remoteViews;
    }

    /**
     * Always uses the dark layout regardless of night mode; a null image keeps the layout's own
     * image.
     */
    public RemoteViews createNoButtonsView(@NonNull Context context, String title, String subtext, Bitmap image){
        RemoteViews remoteViews;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_content_no_btns_dark);
        remoteViews.setTextViewText(R.id.title, title);

        remoteViews.setTextViewText(R.id.subtext, subtext);
        if(image != null)
            remoteViews.setImageViewBitmap(R.id.image, image);

        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM HH:mm");
        remoteViews.setTextViewText(R.id.when, dateFormat.format(currentTime));

        return remoteViews;
    }



    /**
     * Draws a drawable resource onto a new ARGB_8888 bitmap at its intrinsic width and height.
     */
    private static Bitmap getBitmap(Context context, int drawableRes) {

        Resources resources = context.getResources();

        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableRes, null);

        Canvas canvas = new Canvas();

        try {
            final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bmp);

            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bmp;
        }catch (OutOfMemoryError e) {
            return null;
        }
    }

    }
