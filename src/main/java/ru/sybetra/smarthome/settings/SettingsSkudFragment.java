/*
 * Preference screen for the call settings: turning calls off, video preview, ringtone choice, a
 * silent-mode time window and a per-flat call blacklist. onCreatePreferences inflates the XML,
 * binds this fragment as click and change listener, then loadData fills summaries from Settings
 * and the default SharedPreferences. Switch changes go to the Settings singleton in
 * onPreferenceChange; clicks are routed by key to pickers, dialogs or the blacklist sheet. The
 * ringtone picker reports back through onActivityResult with request code 5, and the silent window
 * is kept as two minute-of-day integers. The flat list must be handed in through addFlats before
 * the blacklist is opened.
 */
package ru.sybetra.smarthome.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.permissionx.guolindev.PermissionX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import ru.sybetra.skudmodule.Helpers.Constants;
import ru.sybetra.skudmodule.Models.FlatModel;
import ru.sybetra.skudmodule.RingtonePreferenceDialog;
import ru.sybetra.skudmodule.Settings;
import ru.sybetra.skudmodule.SipManager;
import ru.sybetra.skudmodule.SkudManager;
import ru.sybetra.skudmodule.views.BottomSheetLayout;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.profile.settings.CustomPreference;
import ru.sybetra.smarthome.profile.settings.CustomSwitchPreference;

public class SettingsSkudFragment extends PreferenceFragmentCompat implements
        Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {
    private static SettingsSkudFragment instance;

    private CustomSwitchPreference callsDisable, videoOverWifi, videoPreviewEnabled, silentmodePeriod;
    private boolean needClose;
    private CustomPreference ringSelectBtn, volumeBtn;
    /**
     * Flats shown in the blacklist sheet; an empty list gives a sheet with no switches.
     */
    private List<FlatModel> flats = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Replaces the list reference; showBlacklist reads it only when the sheet binds its view, so
     * the latest list is the one shown.
     */
    public void addFlats(List<FlatModel> flats) {
        this.flats.clear();
        this.flats = flats;
    }

    @Override
    public void onDestroyView() {
        // SIP is stopped only when needClose is set, before the view is torn down.
        if (needClose) {
            SipManager.Companion.stopSip();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // Each key looked up below must exist in settings_skud, because the result is used without
        // a null check and a missing key throws on the next line.
        this.setPreferencesFromResource(R.xml.settings_skud, rootKey);

        callsDisable = findPreference("skud_disable_calls");
        callsDisable.setOnPreferenceClickListener(this);
        callsDisable.setOnPreferenceChangeListener(this);

        ringSelectBtn = findPreference("skud_ringtone_select");
        ringSelectBtn.setOnPreferenceClickListener(this);

        silentmodePeriod = findPreference("skud_silent_mode_from_to_v2");
        silentmodePeriod.setOnPreferenceClickListener(this);

        Preference blackList = findPreference("skud_call_blacklist");
        blackList.setOnPreferenceClickListener(this);

        Preference ringtone = findPreference(Constants.PREFS_RINGTONE_SELECT);
        ringtone.setOnPreferenceClickListener(this);

        videoPreviewEnabled = findPreference("skud_enable_videopreview");
        videoPreviewEnabled.setOnPreferenceClickListener(this);
        videoPreviewEnabled.setOnPreferenceChangeListener(this);

        // prefs must be set before loadData, which reads and writes through it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        loadData();

    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        // Keys are compared with Constants values, so only preferences whose keys equal them reach
        // Settings; newValue is cast to Boolean, so only switch preferences may route here.
        if (preference.getKey().equals(Constants.PREFS_DISABLE_CALLS)) {
            Settings.getInstance(getContext()).setDisableCalls((Boolean) newValue);
        }
        if (preference.getKey().equals(Constants.PREFS_ENABLE_VIDEOPREVIEW)) {
            Settings.getInstance(getContext()).setVideoPreviewEnabled((Boolean) newValue);
        }
        // Returning true lets the preference store and show the new value.
        return true;
    }

    private SharedPreferences prefs;

    /**
     * Silent-mode bounds in minutes of the day; -1 means no period is stored.
     */
    private int startPeriod = -1, endPeriod = -1;

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        if (preference.getKey().equals("skud_ringtone_select")) {
            pickRingtone();
        }
        if (preference.getKey().equals("skud_call_blacklist")) {
            showBlacklist();
        }
        if (preference.getKey().equals("skud_echo_start")) {
        }
        // Switching on opens the two time pickers; switching off removes both stored bounds so
        // loadData later shows no period.
        if (preference.getKey().equals("skud_silent_mode_from_to_v2")) {
            if (silentmodePeriod.isChecked()) {
                showTimeDialog();
            } else {
                prefs.edit().remove(Constants.PREFS_SILENT_MODE_FROM).apply();
                prefs.edit().remove(Constants.PREFS_SILENT_MODE_TO).apply();
                silentmodePeriod.setSummary(getString(R.string.skud_no_period));
            }
        }
        if (preference.getKey().equals(Constants.PREFS_RINGTONE_SELECT)) {
            RingtonePreferenceDialog dialog = new RingtonePreferenceDialog();
            dialog.show(getChildFragmentManager(), null);
        }
        // Returning false leaves the click unconsumed, so the preference's own handling still
        // applies.
        return false;
    }


    private void showBlacklist() {
        // The bind listener runs when the sheet creates its view, so each opening builds fresh
        // switches from the current flats.
        BottomSheetLayout blackList = new BottomSheetLayout(R.layout.dialog_blacklist);
        blackList.setOnBindViewListener(new BottomSheetLayout.OnBindView() {
            @Override
            public void onView(View view) {
                LinearLayout linearLayout = view.findViewById(R.id.container);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                for (FlatModel flat : flats) {
                    SwitchMaterial swt = new SwitchMaterial(requireContext());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 50;
                    params.bottomMargin = 20;
                    swt.setLayoutParams(params);
                    swt.setText(flat.getAddr());
                    // Checked means calls from this flat are allowed (not in the blacklist)
                    swt.setChecked(SkudManager.get().withSkud().getSkudFromBl(flat.getLogin(), flat.getHouse(), flat.getFlat()) == null);
                    swt.setLines(2);
                    linearLayout.addView(swt);

                    // The listener is attached after setChecked, so setting the initial state does
                    // not add to or remove from the blacklist.
                    swt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Unchecked adds the flat to the blacklist; checked removes it by
                            // login, house and flat number.
                            if (!isChecked) {
                                SkudManager.get().withSkud().addFlauToBl(flat);
                                return;
                            }
                            SkudManager.get().withSkud().removeSkudFromBl(flat.getLogin(),flat.getHouse(),flat.getFlat());
                        }
                    });
                }

            }
        });
        blackList.show(getChildFragmentManager(), null);
    }

    private void loadData() {
        videoPreviewEnabled.setChecked(Settings.getInstance(getContext()).isVideoPreviewEnabled());
        // A stored ringtone URI that RingtoneManager cannot resolve is cleared from prefs and the
        // summary falls back to the default text.
        if (Settings.getInstance(getContext()).getCustomRingtone() != null) {
            Uri uri = Uri.parse(Settings.getInstance(getContext()).getCustomRingtone());
            if (RingtoneManager.getRingtone(requireContext(), uri) == null) {
                prefs.edit().putString(Constants.PREFS_CUSTOM_RINGTONE, null).apply();
                ringSelectBtn.setSummary(R.string.by_default);
            } else {
                ringSelectBtn.setSummary(RingtoneManager.getRingtone(getContext(), uri).getTitle(getContext()));
            }
        } else {
            ringSelectBtn.setSummary(R.string.by_default);
        }

        // Silent mode bounds are stored as minutes of the day
        startPeriod = prefs.getInt(Constants.PREFS_SILENT_MODE_FROM, -1);
        endPeriod = prefs.getInt(Constants.PREFS_SILENT_MODE_TO, -1);
        // Both bounds must be present; for example 1350 becomes 1350 * 60000 = 81,000,000 ms after
        // midnight, shown as 22:30. The largest value, 1439, gives 86,340,000, which fits in an
        // int.
        if (startPeriod >= 0 && endPeriod >= 0) {
            silentmodePeriod.setSummary(new SimpleDateFormat("HH:mm").format(new DateTime().withTimeAtStartOfDay().withMillisOfDay(startPeriod * 60_000).getMillis()) +
                    " - " + new SimpleDateFormat("HH:mm").format(new DateTime().withTimeAtStartOfDay().withMillisOfDay(endPeriod * 60_000).getMillis()));
        } else {
            silentmodePeriod.setSummary(getString(R.string.skud_no_period));
        }

    }


    private void pickRingtone() {
        // From API 33 (TIRAMISU) audio access is READ_MEDIA_AUDIO; older releases use
        // READ_EXTERNAL_STORAGE.
        String audioPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionX.init(this).permissions(audioPermission)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.ringtone_select));
                        // The picker opens with the device's current default ringtone preselected.
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                                RingtoneManager.getActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE));
                        // Request code 5 is the one onActivityResult checks for.
                        startActivityForResult(intent, 5);
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.permission_request_denied_toast), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // Asks for the start time, then the end time, and stores both as minutes of the day
    private void showTimeDialog() {
        Date[] start = new Date[1];
        Date[] end = new Date[1];
        silentmodePeriod.setChecked(false);
        silentmodePeriod.setSummary(getString(R.string.skud_no_period));
        createTimeDialog(getString(R.string.period_start), new SingleDateAndTimePickerDialog.Listener() {
            @Override
            public void onDateSelected(Date date) {
                // Single-element arrays let the nested listeners store the chosen dates from
                // inside anonymous classes.
                start[0] = date;
                createTimeDialog(getString(R.string.end_time), new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {

                        end[0] = date;
                        // Only the time of day is kept: a pick of 07:15 is stored as 7 * 60 + 15 =
                        // 435.
                        prefs.edit().putInt(Constants.PREFS_SILENT_MODE_FROM, new DateTime(start[0].getTime()).getMinuteOfDay()).apply();
                        prefs.edit().putInt(Constants.PREFS_SILENT_MODE_TO, new DateTime(end[0].getTime()).getMinuteOfDay()).apply();
                        // Both picks have non-negative epoch times in normal use, so the switch is
                        // turned back on and the summary shows the new window.
                        if (start[0].getTime() >= 0 && end[0].getTime() >= 0) {
                            silentmodePeriod.setChecked(true);
                            silentmodePeriod.setSummary(new SimpleDateFormat("HH:mm").format(start[0]) + "—" + new SimpleDateFormat("HH:mm").format(date));
                        }
                    }
                });
            }
        });

    }

    /**
     * Shows a 24-hour hour-and-minute picker as a bottom sheet; the listener receives the chosen
     * Date.
     */
    private void createTimeDialog(String title, SingleDateAndTimePickerDialog.Listener listener) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Sheet height is the screen height divided by 2.5, rounded: a 2400 px tall display gives
        // 960 px.
        int height = displayMetrics.heightPixels;
        new SingleDateAndTimePickerDialog.Builder(getContext())
                .bottomSheet()
                .bottomSheetHeight(Math.round(height / 2.5f))
                .displayDays(false)
                .displayMonth(false)
                .displayYears(false)
                .displayHours(true)
                .displayMinutes(true)
                .displayAmPm(false)
                .backgroundColor(ContextCompat.getColor(requireContext(), R.color.backgroundContent))
                .mainColor(ContextCompat.getColor(requireContext(), R.color.textPrimary))
                .titleTextColor(ContextCompat.getColor(requireContext(), R.color.textPrimary))
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {

                    }
                })
                .title(title)
                .listener(listener)
                .display();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 5, the ringtone picker, is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A picked URI is saved through Settings and its title shown; a null pick clears the
            // stored custom ringtone and shows a fixed default-label summary.
            if (uri != null) {
                Settings.getInstance(getContext()).setCustomRingtone(uri);
                ringSelectBtn.setSummary(RingtoneManager.getRingtone(getContext(), uri).getTitle(getContext()));
            } else {
                prefs.edit().putString(Constants.PREFS_CUSTOM_RINGTONE, null).apply();
                ringSelectBtn.setSummary("По умолчанию");
            }
        }
    }
}
