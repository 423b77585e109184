/*
 * Shows a preference screen from settings_additional_services with one switch under the
 * isEnableVideoDozor key, and writes each new switch value to UserManager. The change listener
 * attached in onCreatePreferences is a lambda; onPreferenceChange applies the same write when
 * invoked for that key.
 */
package ru.sybetra.smarthome.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.profile.settings.CustomSwitchPreference;

public class SettingsAdditionalServicesFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener {

    private CustomSwitchPreference videoDozor;
    /**
     * Key shared by the XML lookup and the key comparison in onPreferenceChange.
     */
    public static String isEnableVideoDozor = "isEnableVideoDozor";

    public SettingsAdditionalServicesFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment instance on every call.
     */
    public static Fragment get() {
        return new SettingsAdditionalServicesFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list exists by now because PreferenceFragmentCompat builds it in onCreateView; this
        // turns off the overscroll effect.
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_additional_services, rootKey);

        // The XML must declare a preference with this key; otherwise findPreference returns null
        // and the next line throws.
        videoDozor = findPreference(isEnableVideoDozor);
        videoDozor.setOnPreferenceChangeListener(
                (preference, newValue) -> {
                    // Casting a non-Boolean value would throw ClassCastException; returning true
                    // lets the preference keep the new state.
                    UserManager.get().setEnableVideoDozor((Boolean) newValue);
                    return true;
                });
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.getKey().equals(isEnableVideoDozor)) {
            UserManager.get().setEnableVideoDozor((Boolean) newValue);
        }

        return true;
    }
}
