/*
 * Gives the barrier selection screen one navigation step, with no arguments, to the
 * temporary-access main screen.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.select;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class SelectTemporaryAccessBarrierFragmentDirections {
    @SuppressLint("RestrictedApi")
    private SelectTemporaryAccessBarrierFragmentDirections() {

    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public static NavDirections actionSelectBarrierToSmartBarrierTempAccessMainFragment() {
        // ActionOnlyNavDirections carries just this fixed action id and returns an empty argument
        // Bundle.
        return new ActionOnlyNavDirections(R.id.action_selectBarrier_to_SmartBarrierTempAccessMainFragment);
    }
}
