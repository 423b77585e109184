/*
 * Builds the access-control settings screen from an XML preference resource, wires click handling
 * for its entries and fills their summaries from stored values. Settings are kept in two places:
 * the default SharedPreferences, written here directly, and the Settings singleton, read when the
 * screen loads. onCreatePreferences must run first, because it looks up the preference objects and
 * the prefs handle that every other method uses. Clicks open a ringtone picker behind a media
 * permission request, a bottom-sheet blacklist of flats, or a pair of hour/minute pickers for a
 * silent period. The picker's result returns through onActivityResult.
 */
package ru.sybetra.skudmodule;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.CheckBoxPreference;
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
import ru.sybetra.skudmodule.views.BottomSheetLayout;

public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    private CheckBoxPreference callsDisable, silentmodePeriod, videoPreviewEnabled, videoOverWifi;
    private Preference volumeBtn;
    private Preference ringSelectBtn;

    private SharedPreferences prefs;

    /**
     * Flats listed in the blacklist sheet; addFlats supplies them, so the sheet is empty until it
     * is called.
     */
    private List<FlatModel> flats = new ArrayList<>();

    /**
     * Silent period bounds as minutes of the day, read from prefs in loadData; -1 means no period
     * is stored.
     */
    private int startPeriod = -1;
    private int endPeriod = -1;

    private Dialog progressDialog;

    private static SettingsFragment instance;

    private boolean needClose;

    public SettingsFragment(){
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adopts the caller's list as the field instead of copying its items.
     */
    public void addFlats(ArrayList<FlatModel> flats) {
        this.flats.clear();
        this.flats = flats;
    }

    @Override
    public void onDestroyView() {
        // When needClose is set, SIP is stopped as the view goes away.
        if (needClose) {
            SipManager.Companion.stopSip(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.module_settings_skud, rootKey);

        // Each lookup assumes the key exists in the resource; a missing key returns null and the
        // next call throws.
        callsDisable = findPreference("skud_disable_calls");
        callsDisable.setOnPreferenceClickListener(this);
        ringSelectBtn = findPreference("skud_ringtone_select");
        ringSelectBtn.setOnPreferenceClickListener(this);
        silentmodePeriod = findPreference("skud_silent_mode_from_to_v2");
        silentmodePeriod.setOnPreferenceClickListener(this);
        Preference blacklist = findPreference("skud_call_blacklist");
        blacklist.setOnPreferenceClickListener(this);
        Preference customRingtone = findPreference(Constants.PREFS_RINGTONE_SELECT);
        customRingtone.setOnPreferenceClickListener(this);
        videoPreviewEnabled = findPreference("skud_enable_videopreview");
        videoPreviewEnabled.setOnPreferenceClickListener(this);

        // Must be assigned before loadData, which reads the silent-period values through it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        loadData();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if(preference.getKey().equals(Constants.PREFS_DISABLE_CALLS)){
            Settings.getInstance(getContext()).setDisableCalls((boolean) newValue);
        }

        if(preference.getKey().equals(Constants.PREFS_ENABLE_VIDEOPREVIEW)){
            Settings.getInstance(getContext()).setVideoPreviewEnabled((boolean) newValue);
        }

        return true;
    }

    /**
     * All preferences share this listener and are told apart by key. Returning false leaves the
     * preference's own click handling in place.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals("skud_ringtone_select")) {
            pickRingtone();
        }

        if (preference.getKey().equals("skud_call_blacklist")) {
            showBlacklist();
        }

        if (preference.getKey().equals("skud_echo_start")) {
        }

        if (preference.getKey().equals("skud_silent_mode_from_to_v2")) {
            // A checkbox toggles before its click listener runs, so this is the state after the
            // click. Turning it on opens the pickers, and turning it off erases both stored
            // bounds.
            if (silentmodePeriod.isChecked()) {
                showTimeDialog();
            } else {
                prefs.edit().remove(Constants.PREFS_SILENT_MODE_FROM).apply();
                prefs.edit().remove(Constants.PREFS_SILENT_MODE_TO).apply();
                silentmodePeriod.setSummary(getString(R.string.skud_no_period));
            }
        }

        if (preference.getKey().equals(Constants.PREFS_RINGTONE_SELECT)) {
            // Shows the ringtone dialog for the custom-ringtone key, separate from the system
            // picker started by pickRingtone.
            RingtonePreferenceDialog dialog=new RingtonePreferenceDialog();
            dialog.show(getChildFragmentManager(),null);
        }

        return false;
    }

    /**
     * Builds one switch per flat in a bottom sheet. A switch that is on means the flat is not
     * blacklisted.
     */
    private void showBlacklist() {
        BottomSheetLayout sheet = new BottomSheetLayout(R.layout.dialog_blacklist);
        sheet.setOnBindViewListener(new BottomSheetLayout.OnBindView() {
            @Override
            public void onView(View view) {
                LinearLayout container = view.findViewById(R.id.container);
                container.setOrientation(LinearLayout.VERTICAL);

                for (FlatModel flat : flats) {
                    SwitchMaterial switchMaterial = new SwitchMaterial(requireContext());

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are raw pixels, not dp, so the spacing varies with screen density.
                    layoutParams.topMargin = 50;
                    layoutParams.bottomMargin = 20;

                    switchMaterial.setLayoutParams(layoutParams);

                    switchMaterial.setText(flat.getAddr() + " - " + flat.getFlat());
                    // On when the blacklist lookup finds no entry for this login, house and flat.
                    switchMaterial.setChecked(SkudManager.get().withSkud().getSkudFromBl(flat.getLogin(), flat.getHouse(), flat.getFlat()) == null);
                    switchMaterial.setLines(2);

                    container.addView(switchMaterial);

                    // The listener is attached after setChecked, so setting the initial state does
                    // not add or remove blacklist entries.
                    switchMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // Switching off puts the whole flat model on the blacklist, and
                            // switching on removes it by login, house and flat.
                            if (!isChecked) {
                                SkudManager.get().withSkud().addFlauToBl(flat);
                            } else {
                                SkudManager.get().withSkud().removeSkudFromBl(flat.getLogin(), flat.getHouse(), flat.getFlat());
                            }
                        }
                    });
                }
            }
        });
        sheet.show(getChildFragmentManager(), null);
    }

    /**
     * Copies stored state into the checkbox and summaries. It runs once, at the end of
     * onCreatePreferences.
     */
    private void loadData() {
        videoPreviewEnabled.setChecked(Settings.getInstance(getContext()).isVideoPreviewEnabled());

        if (Settings.getInstance(getContext()).getCustomRingtone()!=null) {
            Uri soundUri = Uri.parse(Settings.getInstance(getContext()).getCustomRingtone());
            // A stored URI that no longer resolves to a ringtone is cleared. A null putString acts
            // as a remove, and the summary falls back to the default label.
            if (RingtoneManager.getRingtone(requireContext(), soundUri) == null) {

                prefs.edit().putString(Constants.PREFS_CUSTOM_RINGTONE, null).apply();
                ringSelectBtn.setSummary(R.string.by_default);
            } else {
                ringSelectBtn.setSummary(RingtoneManager.getRingtone(getContext(), soundUri).getTitle(getContext()));
            }

        } else {
            ringSelectBtn.setSummary(R.string.by_default);
        }


        startPeriod = prefs.getInt(Constants.PREFS_SILENT_MODE_FROM, -1);
        endPeriod = prefs.getInt(Constants.PREFS_SILENT_MODE_TO, -1);

        // Either bound missing shows the no-period text. Otherwise each bound becomes milliseconds
        // from midnight: 90 minutes gives 5,400,000 ms and shows as 01:30. At most 1439 × 60000 =
        // 86,340,000, which fits in an int.
        if (startPeriod < 0 || endPeriod < 0 ) {
            silentmodePeriod.setSummary(getString(R.string.skud_no_period));
        } else {
            // stored values are minutes of the day
            silentmodePeriod.setSummary(new SimpleDateFormat("HH:mm").format(new DateTime().withTimeAtStartOfDay().withMillisOfDay(startPeriod * 1000 * 60).getMillis()) + " - " +
                    new SimpleDateFormat("HH:mm").format(new DateTime().withTimeAtStartOfDay().withMillisOfDay(endPeriod * 1000 * 60).getMillis()));
        }
    }

    private void pickRingtone() {

        // From API 33 (TIRAMISU), audio access needs READ_MEDIA_AUDIO; earlier versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

        PermissionX.init(this).permissions(permission).request(((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.ringtone_select));
                // The picker opens with the device's current default ringtone preselected.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, RingtoneManager.getActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE));

                // Request code 5 is matched in onActivityResult.
                startActivityForResult(intent, 5);
            } else {
                Toast.makeText(requireContext(), getString(R.string.permission_request_denied_toast), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * The one-element arrays let the nested listeners write the chosen start and end times. The
     * end picker opens only after a start is chosen.
     */
    private void showTimeDialog() {
        final Date[] start = new Date[1];
        final Date[] end = new Date[1];

        // The checkbox is cleared first, so closing either picker without choosing leaves the
        // period off.
        silentmodePeriod.setChecked(false);
        silentmodePeriod.setSummary(getString(R.string.skud_no_period));

        createTimeDialog(getString(R.string.period_start), new SingleDateAndTimePickerDialog.Listener() {
            @Override
            public void onDateSelected(Date date) {
                start[0] = date;
                createTimeDialog(getString(R.string.end_time), new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        end[0] = date;
                        // Only the minute of the day is stored: 22:15 becomes 1335. Both bounds
                        // are written before the checkbox is set again.
                        prefs.edit().putInt(Constants.PREFS_SILENT_MODE_FROM, new DateTime(start[0].getTime()).getMinuteOfDay()).apply();
                        prefs.edit().putInt(Constants.PREFS_SILENT_MODE_TO, new DateTime(end[0].getTime()).getMinuteOfDay()).apply();

                        if (!(start[0].getTime() < 0) && !(end[0].getTime() < 0)) {

                            silentmodePeriod.setChecked(true);
                            // The summary's end time comes from date, the end picker's value,
                            // which is the same as end[0].
                            silentmodePeriod.setSummary((new SimpleDateFormat("HH:mm").format(start[0]) + "—" + new SimpleDateFormat("HH:mm").format(date)));
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens a bottom-sheet picker with only 24-hour hours and minutes, sized to the screen height
     * divided by 2.5. A 2000 px display gives an 800 px sheet.
     */
    private void createTimeDialog(String title, SingleDateAndTimePickerDialog.Listener selectListener) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;


        SingleDateAndTimePickerDialog.Builder singleDateAndTimePickerDialog = new SingleDateAndTimePickerDialog.Builder(getContext())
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
                .listener(selectListener);

        singleDateAndTimePickerDialog.display();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the stored ringtone
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5: {
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

                    // A null picked URI clears the stored ringtone and shows the default label,
                    // like an unresolvable URI does in loadData.
                    if (uri!=null) {
                        prefs.edit().putString(Constants.PREFS_CUSTOM_RINGTONE, uri.toString()).apply();
                        ringSelectBtn.setSummary(RingtoneManager.getRingtone(getContext(), uri).getTitle(getContext()));
                    } else {
                        prefs.edit().putString(Constants.PREFS_CUSTOM_RINGTONE, null).apply();
                        ringSelectBtn.setSummary("По умолчанию");
                    }
                }
            }
        }
    }

    /**
     * The wait dialog is built once, has no title, cannot be cancelled, and is reused on later
     * calls. Hiding it calls cancel and then hide.
     */
    private void showWait(boolean toShow) {
        if (progressDialog == null && getContext() != null) {
            progressDialog = new Dialog(getContext());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_wait);
            progressDialog.setCancelable(false);
        }
        if (toShow) {
            progressDialog.show();
        } else {
            progressDialog.cancel();
            progressDialog.hide();
        }
    }

}
