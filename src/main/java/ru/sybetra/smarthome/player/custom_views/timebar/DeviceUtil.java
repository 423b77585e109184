/*
 * Static helpers that report screen size and density and convert between dp and px.
 */
package ru.sybetra.smarthome.player.custom_views.timebar;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * DeviceUtil <br/>
 * 设备工具类     <br/>
 */
public class DeviceUtil {
    /**
     * 获取屏幕分辨率
     */
    public static int[] getScreenResolution(Context context) {
        // Reads the default display's metrics; element 0 holds the width and element 1 the height,
        // both in pixels.
        WindowManager wm = (WindowManager) context .getSystemService(Context.WINDOW_SERVICE);
        int[] res = new int[2];
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        res[0] = metrics.widthPixels;
        res[1] = metrics.heightPixels;
        return res;
    }

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    /***
     *  根据手机的分辨率从 dp 的单位 转成为 px (像素)
     *  解决不同密度的手机，为了实现在各种手机上显示的效果一致，通用的设置背景、文字大小
     */
    public static int dip2px(float dpValue) {
        // Uses the system resources' density, not a Context's. Adding 0.5 before truncating rounds
        // the result: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /***
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        final float scale = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
