/*
 * Builds the main settings screen from the settings XML and wires its entries to this fragment as
 * click and change listener. Change events write the test-server flag to the app's
 * SharedPreferences or apply a theme mode; click events open the protected-apps activity or
 * navigate to the permissions or password screens. Fragment arguments decide whether the password
 * entry is shown, and PowerResolver decides whether the protected-apps entry is shown.
 * showWarningIcon is called after the preferences are built and again on every resume.
 */
package ru.sybetra.smarthome.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.NavigationMainKt;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.PowerResolver;
import ru.sybetra.smarthome.helpers.ThemeUtils;

public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    private SharedPreferences prefs;
    private CheckBoxPreference testServer;
    private CheckBoxPreference darkTheme;
    private Preference checkAllPermissions;
    private Preference changePassword;
    private Preference addToProtectedAppsPreference;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment instance on every call.
     */
    public static Fragment get() {
        return new SettingsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        // Must be set before any change event, since onPreferenceChange writes through it.
        prefs = BaseApp.getSharedPreferences();

        testServer = findPreference("main_for_test");
        testServer.setOnPreferenceChangeListener(this);
        showWarningIcon();

        checkAllPermissions = findPreference("main_check_all_permissions");
        checkAllPermissions.setOnPreferenceClickListener(this);

        changePassword = findPreference("main_change_password");
        // Without arguments the password entry keeps the visibility declared in the XML and gets
        // no click listener.
        if (getArguments() != null) {
            // Defaults to false when the key is absent, which hides the entry.
            boolean isAllowChangePassword = getArguments().getBoolean("password_allowed");
            if (isAllowChangePassword) {
                changePassword.setVisible(true);
                changePassword.setOnPreferenceClickListener(this);
            } else {
                changePassword.setVisible(false);
            }
        }

        addToProtectedAppsPreference = findPreference("main_add_to_protected_apps");
        if (addToProtectedAppsPreference != null) {
            addToProtectedAppsPreference.setOnPreferenceClickListener(this);
        }

        // Hides the protected-apps entry whenever PowerResolver.needShow returns false for this
        // context.
        if (!PowerResolver.needShow(getContext())) {
            addToProtectedAppsPreference.setVisible(false);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.getKey().equals("main_for_test")) {
            // Stores the new value under the same key with apply(), which writes to disk
            // asynchronously.
            prefs.edit().putBoolean("main_for_test", (Boolean) newValue).apply();
        }

        if (preference.getKey().equals("theme_modes")) {
            // The selected string is mapped to a ThemeMode and applied at once.
            ThemeUtils.Companion.setNightMode(ThemeUtils.ThemeMode.Companion.getByString(newValue.toString()), true);
        }

        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals("main_add_to_protected_apps")) {
            PowerResolver.startProtectedAppsActivity(getContext());
        }

        if (preference.getKey().equals("main_check_all_permissions")) {
            NavigationMainKt.navigateToSettingsAllPermissions(SettingsFragment.this);
        }

        if (preference.getKey().equals("main_change_password")) {
            NavigationMainKt.navigateToChangeUserPassword(this);
        }

        // Returning false reports the click as not consumed, so the preference's default click
        // handling can still run after these actions.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the call from onCreatePreferences each time the screen returns to the
        // foreground.
        showWarningIcon();
    }

    private void showWarningIcon() {
    }
}
