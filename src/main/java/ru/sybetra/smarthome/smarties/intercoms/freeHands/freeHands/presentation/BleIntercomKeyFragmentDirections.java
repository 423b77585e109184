/*
 * Supplies the navigation action from this screen to the BLE permissions screen, as an
 * ActionOnlyNavDirections that carries just the action id and no arguments.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class BleIntercomKeyFragmentDirections {
	private BleIntercomKeyFragmentDirections() {
	}
	
	public static NavDirections actionToBlePermissionsFragment() {
		return new ActionOnlyNavDirections(R.id.action_to_blePermissionsFragment);
	}
}
