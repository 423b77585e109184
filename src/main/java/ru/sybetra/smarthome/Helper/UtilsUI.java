/*
 * Static UI helpers covering dp and pixel conversion, screen size, font-scale and locale
 * overrides, a shared blocking progress dialog, styled toasts and a press animation. The dialog
 * and toast helpers post their work to the main looper, so they can be called from any thread but
 * take effect after the call returns. Both showWait overloads use the one static dialog field, so
 * a dialog shown by one can be dismissed by the other.
 */
package ru.sybetra.smarthome.Helper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Views.pushdownanim.PushDownAnim;

public class UtilsUI {

    /**
     * Scales by densityDpi / 160, the baseline density: at 480 dpi, 10 dp gives 30 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = BaseApp.getInstance().getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.densityDpi / 160f));
        return px;
    }

    /**
     * Inverse of dpToPx with rounding: at 480 dpi, 30 px gives 10 dp.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = BaseApp.getInstance().getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.densityDpi / 160f));
        return dp;
    }

    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = BaseApp.getInstance().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = BaseApp.getInstance().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * Forces fontScale to 1.0 and sets scaledDensity equal to density, so sp sizes render like dp
     * whatever the system font size setting. The context's resources are updated in place and
     * apply to resources loaded afterwards.
     */
    public static void adjustFontScale(Context context) {
        if (context == null) {
            return;
        }

        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = (float) 1.0;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        context.getResources().updateConfiguration(configuration, metrics);
    }


    /**
     * Builds a fresh Configuration holding only the locale, lowercasing the code first, and stores
     * the code as given under prefs_app_lang. A null lang or context leaves everything unchanged.
     */
    public static void setAppLanguage(Context context, String lang) {
        if (lang != null && context != null) {
            Locale locale = new Locale(lang.toLowerCase());
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = new Configuration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, displayMetrics);
            SharedPreferences.Editor prefs = BaseApp.getSp().edit();
            prefs.putString("prefs_app_lang", lang);
            prefs.apply();
        }
    }

    /**
     * Both showWait overloads share this one dialog. It is bound to the activity or context
     * current when built, and showWait(boolean) rebuilds it when MainActivity has been replaced.
     */
    private static Dialog dialog;

    public static void showWait(boolean show) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is rebuilt when it is missing or owned by an activity other than the
                // current MainActivity; the old one is dismissed first, ignoring errors from a
                // window that is already gone.
                if ((dialog == null || dialog.getOwnerActivity() != MainActivity.getInstance()) && MainActivity.getInstance() != null) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                    dialog = new Dialog(MainActivity.getInstance());
                    dialog.setOwnerActivity(MainActivity.getInstance());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Neither back nor an outside touch cancels it, so only a later
                    // showWait(false) hides it.
                    dialog.setCancelable(false);
                    ProgressBar progressBar = new ProgressBar(MainActivity.getInstance());
                    progressBar.setIndeterminate(true);
                    dialog.setContentView(progressBar);
                }
                try {
                    // This check also keeps a null dialog from being used when no MainActivity
                    // exists.
                    if (MainActivity.getInstance() == null || MainActivity.getInstance().isDestroyed()) return;
                    if(show) dialog.show();
                    else dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reuses any existing dialog, even one built by the other overload for another activity, and
     * creates one from context only when none exists yet.
     */
    public static void showWait(Context context, boolean show) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = new Dialog(context);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    ProgressBar progressBar = new ProgressBar(context);
                    progressBar.setIndeterminate(true);
                    dialog.setContentView(progressBar);
                }
                try {
                    if(show) dialog.show();
                    else dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Types 0 to 2 show short success, error and warning toasts with icons, 3 shows a plain short
     * toast, and 4 and 5 show long success and error toasts; any other type shows nothing.
     * Durations 0 and 1 are Toast's short and long lengths.
     */
    public static void CoolToast(String text, int type){
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case 0:
                            Toasty.success(BaseApp.getInstance(), text, 0, true).show();
                            break;
                        case 1:
                            Toasty.error(BaseApp.getInstance(), text, 0, true).show();
                            break;
                        case 2:
                            Toasty.warning(BaseApp.getInstance(), text, 0, true).show();
                            break;
                        case 3:
                            Toasty.normal(BaseApp.getInstance(), text, 0).show();
                            break;
                        case 4:
                            Toasty.success(BaseApp.getInstance(), text, 1, true).show();
                            break;
                        case 5:
                            Toasty.error(BaseApp.getInstance(), text, 1, true).show();
                            break;
                    }
                }
            });
        }
        catch (Exception e) {
        }
    }

    /**
     * Views shrink to 95 percent over 100 ms on press and restore over 100 ms; the long-click
     * listener returns true so a long press is consumed.
     */
    public static void setAnimation(View... views){
        PushDownAnim.setPushDownAnimTo(views).setDurationPush(100).setDurationRelease(100).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        }).setScale(0.95f);
    }
}
