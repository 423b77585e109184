/*
 * Shows the settings screen as a stack of fragments chosen from the active user's provider and
 * services. onCreate sets the layout, toolbar, system bar paddings and back button; onPostCreate
 * then starts observing the active user. Each time a non-null user that differs from the last
 * arrives, an ordered fragment list is built and handed to an AsyncTask, which puts the first
 * fragment into the settings container with replace and adds the rest. When the user has the
 * "skud" service, its fragment is added at once and receives the intercom flats later, once the
 * skud objects have loaded.
 */
package ru.sybetra.smarthome.profile.settings.presenter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.sybetra.authmodule.Helpers.TypeStories;
import ru.sybetra.authmodule.Models.ContractObject;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.skudmodule.Callback;
import ru.sybetra.skudmodule.Models.FlatModel;
import ru.sybetra.skudmodule.Models.SkudModel;
import ru.sybetra.skudmodule.SkudManager;
import ru.sybetra.smarthome.BaseActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.SettingsAdditionalServicesFragment;
import ru.sybetra.smarthome.SettingsFragment;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.helpers.extension.Inset;
import ru.sybetra.smarthome.helpers.extension.InsetterUtilsKt;

public class SettingsActivity extends BaseActivity {
    /**
     * Argument key telling SettingsFragment whether password change is allowed; the value is false
     * when the provider is not found.
     */
    public static final String ALLOWED_CHANGE_PASSWORD = "password_allowed";

    AppBarLayout appBarLayout;
    Toolbar toolbar;

    LinearLayout llSettings;

    /**
     * Last user applied; compared by equals so an equal re-emission does not rebuild the
     * fragments.
     */
    UserModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        initViews();
        // Must follow initViews, because the back button is set on the toolbar found there.
        initListeners();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar);
        llSettings = findViewById(R.id.settings);
        InsetterUtilsKt.setSystemBarPaddings(this, appBarLayout);
        // The settings container takes only the bottom system bar inset; the app bar above takes
        // the default padding.
        InsetterUtilsKt.setSystemBarPaddings(this, llSettings, new Inset.Bottom());
        setSupportActionBar(toolbar);
    }

    private void runObservers() {
        // Observing with the activity as owner ties the callbacks to its lifecycle, and LiveData
        // removes the observer when the activity is destroyed.
        UserManager.get().getActiveUserLD().observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                if (userModel != null) {
                    if(!Objects.equals(user, userModel)) {
                        user = userModel;
                        // Order: optional additional services, the main settings (always present),
                        // optional skud, then smart home or null; index 0 is therefore never null.
                        List<Fragment> fragments = new ArrayList<>();
                        if (getProvider(user) != null) {
                            if (getProvider(user).getMobileContent().equals(TypeStories.VIDEO_WATCH.name())) {
                                SettingsAdditionalServicesFragment settingsFragment = new SettingsAdditionalServicesFragment();
                                fragments.add(settingsFragment);
                            }
                        }
                        ProviderModel providerModel = UserManager.get().getProviderById(userModel.getProviderId());
                        boolean isAllowed = false;
                        // Stays false when no provider matches the user's provider id.
                        if(providerModel != null) isAllowed = providerModel.isUserCanChangePassword();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(ALLOWED_CHANGE_PASSWORD, isAllowed);
                        ru.sybetra.smarthome.SettingsFragment settingsFragment = new SettingsFragment();
                        settingsFragment.setArguments(bundle);
                        fragments.add(settingsFragment);
                        if (user.getServices().contains("skud")) {
                            ru.sybetra.skudmodule.SettingsFragment skSett = new ru.sybetra.skudmodule.SettingsFragment();
                            fragments.add(skSett);
                            // The skud fragment is already in the list, so it is shown before its
                            // flats arrive.
                            SkudManager.get().withSkud().loadSkudObjects(userModel.getTokenAccess(), new Callback.SkudListResult() {
                                @Override
                                public void OnSuccess(List<SkudModel> skudModels) {
                                    // Both callbacks post to the app handler, so the fragment and
                                    // the Toast are touched on that handler's thread.
                                    BaseApp.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The flats are rebuilt from SkudManager's stored
                                            // list, not from the skudModels passed in.
                                            skSett.addFlats(collectIntercoms());
                                        }
                                    });
                                }

                                @Override
                                public void OnFail(int errorCode, String errorMessage) {
                                    BaseApp.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SettingsActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            });
                        }

                        Fragment fragment = null;
                        if (user.getServices().contains("smart_home")) {
                            fragment = new ru.sybetra.smarthomemodule.SettingsFragment();
                        }
                        // A null is added when the user lacks smart_home; the task skips nulls.
                        fragments.add(fragment);

                        // Example: with no additional services and both modules the array is
                        // [main, skud, smart home]; main replaces whatever the container held, so
                        // fragments from an earlier user are cleared, and the other two are added.
                        new createFragments().execute(fragments.toArray(new Fragment[0]));
                    }
                }
            }
        });
    }

    /**
     * For each contract object the first skud whose house equals the object's house makes one
     * FlatModel, built from the active user's login and the skud and flat data; the break stops at
     * that first match, and contains drops duplicates by FlatModel equality.
     */
    private ArrayList<FlatModel> collectIntercoms() {
        ArrayList<FlatModel> flats = new ArrayList<>();
        List<ContractObject> objects = UserManager.get().getContractObjectsByCurrentUser();
        for (ContractObject object : objects) {
            for (SkudModel skudModel : SkudManager.get().withSkud().getAllSkud()) {
                if(skudModel.getHouse() == object.getHouseId()) {
                    FlatModel flatModel = new FlatModel(Objects.requireNonNull(UserManager.get()).getActiveUser().getLogin(), skudModel.getId(), skudModel.getHouse(), object.getFlat(), skudModel.getAddress(), skudModel.getHouse() + object.getFlat());
                    if (!flats.contains(flatModel)) {
                        flats.add(flatModel);
                    }
                    break;
                }
            }
        }
        return flats;
    }

    public ProviderModel getProvider(UserModel userModel) {
        return UserManager.get().getProviderById(userModel.getProviderId());
    }

    private void initListeners() {
        addBackButton();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts only after onCreate has set up the views, so the first user update finds the
        // toolbar and container ready.
        runObservers();
    }

    private void addBackButton() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The icon set on the line above is tinted with the app's primary color.
        toolbar.getNavigationIcon().setTint(UtilsUI.getPrimaryColor(SettingsActivity.this));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the transaction in doInBackground and commits it in onPostExecute;
     * commitAllowingStateLoss keeps a commit made after the activity saved its state from
     * throwing, at the cost of that change possibly being lost.
     */
    private class createFragments extends AsyncTask<Fragment, Void, FragmentTransaction> {

        @Override
        protected FragmentTransaction doInBackground(Fragment... fragments) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                Fragment fragment = fragments[i];
                if (fragment != null) {
                    if (i == 0) {
                        // Only the first slot replaces, which removes every fragment already in
                        // the container before the rest are added.
                        transaction.replace(R.id.settings, fragment);
                    } else {
                        transaction.add(R.id.settings, fragment);
                    }
                }
            }
            return transaction;
        }

        @Override
        protected void onPostExecute(FragmentTransaction transaction) {
            transaction.commitAllowingStateLoss();
        }
    }
}
