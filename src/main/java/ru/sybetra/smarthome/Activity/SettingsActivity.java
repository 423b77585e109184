/*
 * Hosts the settings screen, stacking the main settings fragment, the player settings fragment
 * and, when the user's provider offers the SKUD service, the SKUD settings fragment into one
 * container. The fragments are created in onPostCreate and handed to an AsyncTask, which builds
 * the transaction and then commits it on the main thread.
 */
package ru.sybetra.smarthome.Activity;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.sybetra.authmodule.ServicesType;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.SettingsFragment;
import ru.sybetra.smarthome.Views.Toolbar;

public class SettingsActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        Toolbar tb = findViewById(R.id.toolbar);
        tb.setTitle(getString(R.string.ch_settings));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A fragment already in the container means the fragment manager restored them after
        // recreation, so adding them again would duplicate them.
        if (getSupportFragmentManager().findFragmentById(R.id.settings) != null)
            return;

        Fragment settingsFragment = new SettingsFragment();
        Fragment playerFragment = new ru.sybetra.justplayerex.SettingsFragment();
        // Null when the provider is missing or lacks SKUD; the task skips null entries.
        Fragment skudFragment = user.getProvider() != null && user.getProvider().getServices().contains(ServicesType.SKUD)
                ? new ru.sybetra.SkudModule.SettingsFragment() : null;
        new createFragments().execute(settingsFragment, playerFragment, skudFragment);
    }

    @Override
    public void onBackPressed() {
        onBackPressedOriginal();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UtilsUI.adjustFontScale(getBaseContext());
    }

    /**
     * doInBackground only queues the adds; onPostExecute commits with commitAllowingStateLoss, so
     * the commit still happens if state was saved in the meantime.
     */
    private class createFragments extends AsyncTask<Fragment, Void, FragmentTransaction> {
        @Override
        protected FragmentTransaction doInBackground(Fragment... f) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < f.length; i++)
                if (f[i] != null)
                    fragmentTransaction.add(R.id.settings, f[i]);
            return fragmentTransaction;
        }

        @Override
        protected void onPostExecute(FragmentTransaction fragmentTransaction) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
