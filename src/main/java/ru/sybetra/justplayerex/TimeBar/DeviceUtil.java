/*
 * Converts between display units and reads display metrics. getScreenResolution and getDensity
 * query the default display through the given context's WindowManager, while dip2px and px2dip
 * take no context and use the density from the system Resources instead. The conversions round to
 * the nearest whole unit.
 */
package ru.sybetra.justplayerex.TimeBar;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DeviceUtil {
    /**
     * Returns a two-element array: index 0 is the width and index 1 is the height, both in pixels
     * as reported by the default display.
     */
    public static int[] getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        int[] resOut = new int[2];
        resOut[0] = metrics.widthPixels;
        resOut[1] = metrics.heightPixels;
        return resOut;
    }



    public static float getDensity(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.density;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results half up: at density 1.5, 3 dip gives
     * 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dip2px(float dip) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dip*scale + 0.5f);
    }

    /**
     * Same rounding in the other direction: 5 px at density 1.5 gives 3.33 + 0.5 = 3.83, which
     * truncates to 3 dip.
     */
    public static int px2dip(float px) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px/scale + 0.5f);
    }
}
