/*
 * Offers one navigation step, with no arguments, from the elevator list screen to the elevator
 * floors screen.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class ElevatorsFragmentDirections {
    @SuppressLint("RestrictedApi")
    private ElevatorsFragmentDirections() {

    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public static NavDirections actionElevatorsFragmentToElevatorFloorsFragment() {
        // ActionOnlyNavDirections wraps just this fixed id and passes no arguments.
        return new ActionOnlyNavDirections(R.id.action_elevatorsFragment_to_elevatorFloorsFragment);
    }
}
