/*
 * Shows the player's preference screen from an XML resource and copies each change of three
 * boolean preferences into the private "jp_prefs" file, where Settings reads them. get hands out
 * one cached fragment instance.
 */
package ru.sybetra.justplayerex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ru.sybetra.justplayerex.Helpers.Constants;

public class SettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener {

    private SharedPreferences prefs;
    private static SettingsFragment instance=null;

    public SettingsFragment(){

    }
    public static Fragment get(){
        if(instance == null) instance = new SettingsFragment();
        return instance;
    }
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.module_player_settings, rootKey);
        prefs = getContext().getSharedPreferences("jp_prefs",Context.MODE_PRIVATE);
        // findPreference returns null for a key missing from the XML, so each of these keys must
        // be defined there.
        findPreference(Constants.PREFS_RTSP_TRANSPORT_UDP).setOnPreferenceChangeListener(this);
        findPreference(Constants.PREFS_RTSP_LOW_LATENCY).setOnPreferenceChangeListener(this);

        findPreference(Constants.PREFS_NO_SPLIT_ARCH).setOnPreferenceChangeListener(this);
        loadData();
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if(preference.getKey().equals(Constants.PREFS_NO_SPLIT_ARCH))
        {
            // The cast needs these to be boolean preferences such as switches or checkboxes.
            prefs.edit().putBoolean(Constants.PREFS_NO_SPLIT_ARCH,(Boolean) o).apply();
        }
        if(preference.getKey().equals(Constants.PREFS_RTSP_TRANSPORT_UDP)){
            prefs.edit().putBoolean(Constants.PREFS_RTSP_TRANSPORT_UDP,(Boolean) o).apply();
        }
        if(preference.getKey().equals(Constants.PREFS_RTSP_LOW_LATENCY)){
            prefs.edit().putBoolean(Constants.PREFS_RTSP_LOW_LATENCY,(Boolean) o).apply();
        }
        // Returning true lets the preference accept the new value and persist it through its own
        // storage as well.
        return true;
    }
    private void loadData(){

    }
}
