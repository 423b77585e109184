/*
 * Sets up shared behaviour for the app's activities: on creation it applies the saved language and
 * font scale, hides the action bar, colours the system bars and keeps the active user in the user
 * field through the user manager's live data. Back presses pop fragment back stacks when any have
 * entries, and when none do, a second press within two seconds is needed to close the task. Each
 * resume queues a token request for the active user. Subclasses may call checkNewVersion, which
 * asks the server for the latest version number and offers a store update dialog.
 */
package ru.sybetra.smarthome.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.gson.JsonElement;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.Network.Network;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;

public class BaseActivity extends AppCompatActivity {

    public static final String CMD_INFO = "info";
    public static final String CMD_PROVIDER_UPDATED = "provider_updated";
    public static final String CMD_CALL_HISTORY = "goto_call_history";

    /**
     * Active user, read once in onCreate and then replaced by each non-null live-data value, so a
     * logout leaves the last user in place.
     */
    protected UserModel user;
    /**
     * Time in milliseconds of the last root-level back press. It is static, so every instance of
     * this class and its subclasses shares it, and it starts at 0, so the first press never exits.
     */
    private static long back_pressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is applied before super.onCreate, and a missing preference is passed on as
        // null.
        String lang = BaseApp.getSp().getString("prefs_app_lang", null);
        UtilsUI.setAppLanguage(this, lang);
        super.onCreate(savedInstanceState);
        user = UserManager.get().getActiveUser();
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BaseActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            BaseActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            BaseActivity.this.getWindow().setStatusBarColor(Color.parseColor("#294166"));
            BaseActivity.this.getWindow().setNavigationBarColor(getResources().getColor(R.color.un_blue2));
        }

        // The observer is tied to this activity's lifecycle, and null values are ignored.
        UserManager.get().getActiveUserLD().observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(final UserModel userModel) {
                if (userModel != null) {
                    user = userModel;
                }
            }
        });

        // The same adjustment runs again on every configuration change.
        UtilsUI.adjustFontScale(getBaseContext());
    }


    @Override
    public void onBackPressed() {
        try {
            int fragStack = getSupportFragmentManager().getBackStackEntryCount();
            // Counts fragments whose child managers have back entries, not the entries themselves:
            // two fragments with three child entries each give 2.
            int childFragStack = 0;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    childFragStack++;
                }
            }
            // The exit logic runs only when no stack has entries. Example: a press at 10000 ms
            // after one at 9000 ms passes 9000 + 2000 > 10000 and finishes the task, while a press
            // at 12000 ms shows the toast instead.
            if (Math.max(fragStack, childFragStack) == 0) {
                if (back_pressed + 2000 > System.currentTimeMillis()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();
                    } else {
                        finishAffinity();
                    }
                }
                else Toast.makeText(getBaseContext(), getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                // Stored after either branch, so each root press restarts the two-second window.
                back_pressed = System.currentTimeMillis();
            }

            // и лишь потом пытаться вернуться по бекстеку

            if (fragStack > 0) {
                getSupportFragmentManager().popBackStack();
            }

            // When both kinds of stack have entries, one press pops the top-level stack and every
            // non-empty child stack.
            if (childFragStack > 0) {
                fragments = getSupportFragmentManager().getFragments();
                for (Fragment f : fragments) {
                    if (f.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        f.getChildFragmentManager().popBackStack();
                        f.setUserVisibleHint(true);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs the default AppCompatActivity back handling, bypassing the fragment and double-press
     * logic above.
     */
    public void onBackPressedOriginal() {
        super.onBackPressed();
    }

    protected void onResume() {
        super.onResume();
        UserManager.get().addGetTokenQuery(UserManager.get().getActiveUser());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        UtilsUI.adjustFontScale(getBaseContext());
    }


    protected void checkNewVersion() {
        // Defaults to true; the dialog's neutral button stores false, after which every call
        // returns here.
        if (!BaseApp.getSp().getBoolean(Constants.SP_CHECK_NEW_VERSION, true))
            return;
        Network.getDataAPI().anyGetQuery(Constants.UD_SERVER + "/api/v0/mobile/settings/").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only a 200 reply with a body containing android_last_version is used, and
                // network failures go to the empty onFailure.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getAsJsonObject().has("android_last_version")) {
                        int version = response.body().getAsJsonObject().get("android_last_version").getAsInt();
                        // Compared with the fixed number 237: a reported 238 shows the dialog,
                        // while 237 or lower does not.
                        if (version > 237)
                            showUpdateDialog();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
            }
        });
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_update_title);
        builder.setMessage(getString(R.string.app_update_mes1) + " " + new String(Character.toChars(0x1F389)) + getString(R.string.app_update_mes2));
        builder.setCancelable(true);
        builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = "market://details?id=" + BaseApp.getInstance().getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("Не напоминать", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Turns off the preference read in checkNewVersion, so no later check reaches the
                // server.
                BaseApp.getSp().edit().putBoolean(Constants.SP_CHECK_NEW_VERSION, false).apply();
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
