/*
 * Builds a single-choice dialog whose first row means no custom ringtone and whose other rows are
 * the device ringtones; picking a row saves or clears the choice and closes the dialog, while
 * cancel leaves the choice unchanged.
 */
package ru.sybetra.skudmodule;

import android.app.Dialog;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.skudmodule.Helpers.Constants;

/**
 * The module's own ringtone choice for intercom calls: "by default" and the phone's ringtones. The
 * choice is stored in Settings (custom ringtone); "by default" clears it.
 */
public class RingtonePreferenceDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final List<String> titles = new ArrayList<>();
        final List<Uri> uris = new ArrayList<>();
        // titles and uris stay index-aligned, so the dialog's which index finds the matching URI;
        // the null at index 0 marks the default row.
        titles.add(getString(R.string.by_default));
        uris.add(null);

        RingtoneManager manager = new RingtoneManager(requireContext());
        manager.setType(RingtoneManager.TYPE_RINGTONE);
        Cursor cursor = manager.getCursor();
        // A null cursor leaves only the default row.
        while (cursor != null && cursor.moveToNext()) {
            titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
            uris.add(manager.getRingtoneUri(cursor.getPosition()));
        }

        final Settings settings = Settings.getInstance(requireContext());
        String current = settings.getCustomRingtone();
        // Starts at 1 to skip the null URI; when no ringtone matches the stored value, row 0 stays
        // checked.
        int checked = 0;
        for (int i = 1; i < uris.size(); i++)
            if (uris.get(i).toString().equals(current)) checked = i;

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.ringtone_select)
                .setSingleChoiceItems(titles.toArray(new String[0]), checked, (dialog, which) -> {
                    Uri uri = uris.get(which);
                    // The default row deletes the key instead of storing a value, so the key is
                    // absent afterwards.
                    if (uri == null)
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                                .remove(Constants.PREFS_CUSTOM_RINGTONE).apply();
                    else
                        settings.setCustomRingtone(uri);
                    dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
