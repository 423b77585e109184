/*
 * Holds one required int argument under "intercom_id" in a private map. fromBundle and
 * fromSavedStateHandle read it and throw IllegalArgumentException if the key is absent. toBundle
 * and toSavedStateHandle write it back under the same key, so the value survives a round trip
 * through either container. The Builder starts from an id or from an existing instance, and build
 * copies its map into a new object.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConnectKeyFragmentArgs implements NavArgs {
	/**
	 * Always holds "intercom_id" once built, because every creation path either stores it or
	 * throws. getIntercomId unboxes it without a null check and relies on that.
	 */
	private final HashMap arguments = new HashMap();
	
	@SuppressWarnings("unchecked")
	private ConnectKeyFragmentArgs() {
	}
	
	@SuppressWarnings("unchecked")
	private ConnectKeyFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}
	
	@SuppressWarnings("unchecked")
	public static ConnectKeyFragmentArgs fromBundle(Bundle bundle) {
		ConnectKeyFragmentArgs __result = new ConnectKeyFragmentArgs();
		bundle.setClassLoader(ConnectKeyFragmentArgs.class.getClassLoader());
		if(bundle.containsKey("intercom_id")) {
			int intercomId;
			// getInt returns 0 when the stored value is not an int, so a mistyped entry becomes id
			// 0 instead of an error.
			intercomId = bundle.getInt("intercom_id");
			__result.arguments.put("intercom_id", intercomId);
		}
		else {
			throw new IllegalArgumentException("Required argument \"intercom_id\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}
	
	@SuppressWarnings("unchecked")
	public static ConnectKeyFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
		ConnectKeyFragmentArgs __result = new ConnectKeyFragmentArgs();
		if(savedStateHandle.contains("intercom_id")) {
			int intercomId;
			// The stored object is unboxed directly into an int.
			intercomId = savedStateHandle.get("intercom_id");
			__result.arguments.put("intercom_id", intercomId);
		}
		else {
			throw new IllegalArgumentException("Required argument \"intercom_id\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}
	
	@SuppressWarnings("unchecked")
	public int getIntercomId() {
		return (int) arguments.get("intercom_id");
	}
	
	@SuppressWarnings("unchecked")
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// The key is always present, so the Bundle always gets the id; fromBundle can therefore
		// read back any instance written here.
		if(arguments.containsKey("intercom_id")) {
			int intercomId = (int) arguments.get("intercom_id");
			__result.putInt("intercom_id", intercomId);
		}
		return __result;
	}
	
	@SuppressWarnings("unchecked")
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if(arguments.containsKey("intercom_id")) {
			int intercomId = (int) arguments.get("intercom_id");
			__result.set("intercom_id", intercomId);
		}
		return __result;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public boolean equals(Object object) {
		if(this == object) {
			return true;
		}
		if(object == null || getClass() != object.getClass()) {
			return false;
		}
		ConnectKeyFragmentArgs that = (ConnectKeyFragmentArgs)object;
		// Presence is checked before value equality, so the comparison reads the same entries in
		// both objects.
		if(arguments.containsKey("intercom_id") != that.arguments.containsKey("intercom_id")) {
			return false;
		}
		if(getIntercomId() != that.getIntercomId()) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = 1;
		// Example: id 7 gives 31*1+7 = 38, so equal ids always give equal hashes.
		result = 31 * result + getIntercomId();
		return result;
	}
	
	@Override
	public String toString() {
		return "ConnectKeyFragmentArgs{"
		+ "intercomId=" + getIntercomId()
		+ "}";
	}
	
	public static final class Builder {
		private final HashMap arguments = new HashMap();
		
		@SuppressWarnings("unchecked")
		public Builder(int intercomId) {
			arguments.put("intercom_id", intercomId);
		}
		
		@SuppressWarnings("unchecked")
		public Builder(ConnectKeyFragmentArgs original) {
			// Copies the entries of an existing instance so it can be changed through
			// setIntercomId without touching the original.
			this.arguments.putAll(original.arguments);
		}
		
		@SuppressWarnings("unchecked")
		public ConnectKeyFragmentArgs build() {
			// The new instance gets its own copy of the map, so later setIntercomId calls on this
			// Builder leave the built object unchanged.
			ConnectKeyFragmentArgs result = new ConnectKeyFragmentArgs(arguments);
			return result;
		}
		
		@SuppressWarnings("unchecked")
		public Builder setIntercomId(int intercomId) {
			this.arguments.put("intercom_id", intercomId);
			return this;
		}
		
		@SuppressWarnings("unchecked")
		public int getIntercomId() {
			return (int) arguments.get("intercom_id");
		}
	}
}
