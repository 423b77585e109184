/*
 * Supplies the single step, with no arguments, from the elevator floors screen to the elevator
 * settings screen.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class ElevatorFloorsFragmentDirections {
    @SuppressLint("RestrictedApi")
    private ElevatorFloorsFragmentDirections() {

    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public static NavDirections actionElevatorFloorsFragmentToElevatorSettingsFragment() {
        // Only the action id is carried, so the destination receives an empty argument Bundle.
        return new ActionOnlyNavDirections(R.id.action_elevatorFloorsFragment_to_elevatorSettingsFragment);
    }
}
