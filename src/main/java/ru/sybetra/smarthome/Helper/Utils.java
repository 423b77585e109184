/*
 * Static helpers used across the app for logging and log export, device naming, Play Services
 * detection, Gson conversion, Joda date formatting, downloading and opening files, screen metrics
 * and bitmap storage. Most of them reach global state through BaseApp, either its application
 * instance or its shared preferences. saveBitmapToFile, getBitmapByPath and getBitmapFileByPath
 * share one cache file, tempFace.jpg, so a save must come before a load for the load to return a
 * bitmap. Many helpers swallow exceptions and return an empty or null value instead, so callers
 * must check what they get back.
 */
package ru.sybetra.smarthome.Helper;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.images.Size;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;

@SuppressLint("HardwareIds")
public class Utils {

    /**
     * Masks screenLayout down to its size bits, so LARGE and XLARGE layouts count as tablets while
     * SMALL and NORMAL do not.
     */
    public static boolean isTablet() {
        return (BaseApp.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Saved asynchronously with apply; getLastTab reads the same key and falls back to tab_fav
     * when nothing has been saved yet.
     */
    public static synchronized void setLastTab(String tab) {
        SharedPreferences.Editor editor = BaseApp.getSp().edit();
        editor.putString("perms_last_tab", tab);
        editor.apply();

    }

    public static String getLastTab() {
        return BaseApp.getSp().getString("perms_last_tab","tab_fav");
    }

    /**
     * Every print helper logs at error level under a fixed tag, so even printInfo lines pass the
     * *:E filter used by getLogs.
     */
    public static void printError(String err, Exception e){
        Log.e("----- MainApp Error", err, e);
    }

    public static void printError(String err, Throwable e){
        Log.e("----- MainApp Error", err, e);
    }

    public static void printError(String err){
        Log.e("----- MainApp Error", err);
    }


    public static void printInfo(String err){
        Log.e("-- MainApp INFO", err);
    }


    /**
     * Dumps this process's error-level logcat into appLog.log in the cache dir, after a header
     * holding the date, the given user, app name, device name and OS release. Any failure is
     * swallowed and the File is still returned, so it may be missing or hold only part of the
     * output.
     */
    public static File getLogs(String user) {
        File log = new File(BaseApp.getInstance().getCacheDir(), "appLog.log");
        int pid = android.os.Process.myPid();
        try {
            if (log.exists()) {
                log.delete();
            } else {
                log.createNewFile();
            }
            // -d makes logcat print its buffer and exit, which is what lets the read loop below
            // end; --pid limits the output to this process.
            String command = String.format("logcat -d -v time tag -s *:E --pid=" + pid);
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder logLines = new StringBuilder();
            String split;
            String line;
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            split = "==========================================================================";

            String header = split + "\n" +
                    "Date     : " + format.format(date) + "\n" +
                    "User     : " + user + "\n" +
                    "Software : " + (BaseApp.getInstance().getString(R.string.app_name) + "/Android [2.1.26]/" + getDeviceName() + "/OS " + Build.VERSION.RELEASE) + "\n" +
                    split + "\n\n";
            logLines.append(header);
            logLines.append("SystemLog: " + "\n");
            Thread.sleep(50);

            // Reads until the logcat process closes its output; the whole log is held in memory
            // before being written.
            while ((line = bufferedReader.readLine()) != null) {
                logLines.append(line).append('\n');
            }
            bufferedReader.close();
            process.destroy();
            FileWriter fileWriter = new FileWriter(log);
            fileWriter.write(logLines.toString());
            fileWriter.close();
        } catch (Exception e) {
            // IGNORE
        }
        return log;
    }

    /**
     * Avoids repeating the brand when the model already starts with it, compared
     * case-insensitively: manufacturer acme and model X1 give "Acme X1", while model "Acme X1" is
     * returned alone as "Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Uppercases only the first character and leaves the rest untouched; null or empty input
     * yields an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * Only ConnectionResult.SUCCESS counts; any other result, including one the user could
     * resolve, returns false and sends LocationHelper to its LocationManager path.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        return result == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }


    public static String objectToJson(Object a){
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        return gson.toJson(a);
    }

    /**
     * Any parse error is swallowed and yields null, and casting null also gives null, so the
     * result must be null-checked.
     */
    public static <T> T jsonToObject(String inp, Class<T> classOf) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(inp, classOf);
        }
        catch (Exception e) {
        }
        return classOf.cast(t);
    }

    /**
     * Same parse as jsonToObjectStringList, but a parse error yields an empty list instead of
     * null.
     */
    public static List<String> jsonToStringList(String inp) {
        List<String> list;
        try {
            Type type = new TypeToken<List<String>>(){}.getType();
            Gson gson = new Gson();
            list = gson.fromJson(inp, type);
        }
        catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<String> jsonToObjectStringList(String inp) {
        List<String> list = null;
        try {
            Type type = new TypeToken<List<String>>(){}.getType();
            Gson gson = new Gson();
            list =  gson.fromJson(inp, type);
        }
        catch (Exception e) {
        }
        return list;
    }


    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap. Only OutOfMemoryError is
     * caught and turned into null; other errors, such as a null drawable, propagate.
     */
    public static Bitmap getBitmapFromVector(int layot, Context context) {
        try {
            Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), layot, null);
            Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        }
        catch (java.lang.OutOfMemoryError e) {
            return null;
        }
    }


    /**
     * isFullDate selects a two-digit-year date with hours and minutes, otherwise a four-digit-year
     * date alone, both in the default time zone.
     */
    public static String millsToDateString(long mills, boolean isFullDate) {
        if (isFullDate) {
            return new DateTime(mills).toString("dd.MM.yy HH:mm");
        }
        else {
            return new DateTime(mills).toString("dd.MM.yyyy");
        }
    }

    /**
     * A pattern Joda rejects is caught and yields an empty string.
     */
    public static String millsToDateStringWithPattern(long mills, String pattern) {

        String date = "";
        try {
            date = new DateTime(mills).toString(pattern);
            return date;
        }
        catch (Exception e) {
        }
        return date;

    }

    /**
     * Accepts the ISO 8601 forms that Joda's dateTimeParser understands; unparseable input yields
     * an empty string rather than null.
     */
    public static String ISOtoDateTime(String iso8, boolean withTime){
        DateTime dt = null;
        String ret = null;
        try {
            dt = ISODateTimeFormat.dateTimeParser().parseDateTime(iso8);
            if (withTime) {
                ret = dt.toString("dd MMM YYYY HH:mm:ss");
            } else {
                ret = dt.toString("dd MMM YYYY");
            }
        }
        catch (Exception e) {
            ret = "";
        }
        return ret;
    }

    /**
     * Queues a download into the app's external Downloads/VideoFiles folder. Once a completion
     * broadcast arrives, it opens either that folder (type 1) or the video itself (type 2) in
     * another app; any other type opens the file with an empty MIME type.
     */
    public static void downloadFile(String uRl, Context context, String fileName, int type) {
        String dirPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "VideoFiles" + "/";
        // Drops slashes, colons and hyphens, keeps the first 11 characters and adds .mp4; a name
        // with fewer than 11 characters left throws StringIndexOutOfBoundsException before
        // anything is queued.
        String titleF = fileName.replace("/", "").replace(":", "").replace("-", "").substring(0, 11) + ".mp4";

        File direct = new File(dirPath);
        if(!direct.exists()) {
            direct.mkdir();
        }

        BroadcastReceiver onComplete = new BroadcastReceiver() {
            public void onReceive(Context context_broadcast, Intent intent) {

                final Context broadcastCon = context_broadcast;
                // Unregisters on the first completion broadcast it receives, so each call reacts
                // to one finished download and the receiver does not stay registered.
                context.unregisterReceiver(this);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        String mimeType = "";

                        switch (type) {
                            case 1:
                                mimeType = "resource/folder*";
                                break;
                            case 2:
                                mimeType = "video/*";
                                break;
                        }

                        File newPath = new File(dirPath);
                        if (!newPath.exists()) {
                            newPath.mkdirs();
                        }

                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        Uri data;
                        File fileForOpen = new File(dirPath + titleF);

                        if (type == 1) {
                            // The authority must match the FileProvider declared for this app, and
                            // the target must lie inside one of its configured paths, or
                            // getUriForFile throws IllegalArgumentException.
                            data = FileProvider.getUriForFile(broadcastCon, "ru.sybetra.smarthome", fileForOpen.getParentFile());
                        } else {
                            data = FileProvider.getUriForFile(broadcastCon, "ru.sybetra.smarthome", fileForOpen);
                        }
                        intent.setDataAndType(data, mimeType);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // NEW_TASK is required because broadcastCon need not be an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            broadcastCon.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException e) {
                            Utils.printError("cant open downloaded file", e);
                        }
                    }
                });
            }
        };

        // Registered before enqueue so that a fast download cannot finish before the receiver is
        // in place.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if(!onComplete.isOrderedBroadcast()){
            context.registerReceiver(onComplete, filter);
        }

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uRl));

        request.setTitle(context.getString(R.string.downloading_file));
        request.setDescription(titleF);

        request.setAllowedOverRoaming(false);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        // This path must stay equal to dirPath + titleF, or the receiver would try to open a file
        // that was never written.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "/VideoFiles/" + titleF);
        manager.enqueue(request);
    }

    /**
     * Turns the screen on at full brightness for up to 10 seconds, and the timeout releases the
     * lock without an explicit release. Failures, such as a missing WAKE_LOCK permission, are only
     * logged.
     */
    public static void wakeDevice() {
        PowerManager powerManager = (PowerManager) BaseApp.getInstance().getSystemService(Context.POWER_SERVICE);
        try {
            @SuppressLint({"InvalidWakeLockTag"})
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock_app");
            wakeLock.acquire(10 *1000);
        } catch (Exception e) {
            Utils.printError("cant wake up device", e);
        }
    }



    /**
     * Multiplies by the density factor and rounds: 24 dp at density 2.75 gives 66 px.
     */
    public static int convertDpToPx(Context context, float dp){
        return Math.round(dp*(context.getResources().getDisplayMetrics().density));
    }


    /**
     * Replaces tempFace.jpg in the cache dir with a JPEG at quality 95. Errors are printed, not
     * thrown, and the stream is closed whenever it was opened.
     */
    public static void saveBitmapToFile(Context context, Bitmap bit){
        File destination = null;
        FileOutputStream out = null;

        try {
            destination = new File(context.getCacheDir(), "tempFace.jpg");
            if(destination.exists()){
                destination.delete();
            }

            out = new FileOutputStream(destination);
            bit.compress(Bitmap.CompressFormat.JPEG, 95, out);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when tempFace.jpg does not exist; decodeStream itself returns null for a file
     * it cannot decode.
     */
    public static Bitmap getBitmapByPath(Context context){
        File f = null;

        try {
            f = new File(context.getCacheDir(), "tempFace.jpg");

            FileInputStream in = new FileInputStream(f);
            try {
                Bitmap loadedBut = BitmapFactory.decodeStream(in);
                return loadedBut;
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns the path without checking whether the file exists.
     */
    public static File getBitmapFileByPath(Context context){
        try {

            File f = new File(context.getCacheDir(), "tempFace.jpg");
            return  f;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the size from the window manager's display, unlike UtilsUI, which uses resource
     * display metrics.
     */
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        return height;
    }
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }


    /**
     * On a device that is naturally portrait this divides the long side by the short side. Metrics
     * of 1080 x 2400 at rotation 0 give 2400 / 1080 ≈ 2.22, and the swapped 2400 x 1080 at
     * rotation 90 gives the same.
     */
    public static float getScreenRatio(Context app) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        int rotation = getScreenRotation(app);

        float ratio;
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            ratio = (float) metrics.widthPixels / (float) metrics.heightPixels;
        } else {
            ratio = (float) metrics.heightPixels / (float) metrics.widthPixels;
        }
        return ratio;
    }

    public static int getScreenRotation(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    /**
     * Converts element by element, keeping order and length.
     */
    public static Size[] sizeToSize(android.util.Size[] inpSize){
        Size[] res = new Size[inpSize.length];
        for(int i = 0; i < inpSize.length; i++){
            res[i] = new Size(inpSize[i].getWidth(), inpSize[i].getHeight());
        }

        return res;
    }

}
