/*
 * Holds the two values a screen receives, an int under "intercom_id" and a BleIntercomDisplayData
 * under "intercom_display_data", in a private map keyed by those strings. fromBundle and
 * fromSavedStateHandle read both keys and throw IllegalArgumentException if either is absent.
 * toBundle and toSavedStateHandle write back the keys the map holds under the same names, so a
 * round trip keeps both values. The nested Builder fills its own map, and build copies that map
 * into a new instance. equals, hashCode and toString all read through the typed getters.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model.BleIntercomDisplayData;

public class BleIntercomKeyFragmentArgs implements NavArgs {
	/**
	 * Every path that makes an instance puts "intercom_id" here: the readers throw without it, the
	 * Builder constructor requires it, and the copy constructor takes it from an existing
	 * instance. The int getters rely on this, because unboxing a missing entry would throw.
	 */
	private final HashMap arguments = new HashMap();
	
	@SuppressWarnings("unchecked")
	private BleIntercomKeyFragmentArgs() {
	}
	
	@SuppressWarnings("unchecked")
	private BleIntercomKeyFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}
	
	@SuppressWarnings("unchecked")
	public static BleIntercomKeyFragmentArgs fromBundle(Bundle bundle) {
		BleIntercomKeyFragmentArgs __result = new BleIntercomKeyFragmentArgs();
		// Unparcelling the BleIntercomDisplayData value needs a class loader that can see app
		// classes. Without this call the Bundle may not resolve that class when the value is read.
		bundle.setClassLoader(BleIntercomKeyFragmentArgs.class.getClassLoader());
		if(bundle.containsKey("intercom_id")) {
			int intercomId;
			// getInt gives 0 if the stored value is not an int, so a wrongly typed entry yields id
			// 0 rather than an exception.
			intercomId = bundle.getInt("intercom_id");
			__result.arguments.put("intercom_id", intercomId);
		}
		else {
			throw new IllegalArgumentException("Required argument \"intercom_id\" is missing and does not have an android:defaultValue");
		}
		if(bundle.containsKey("intercom_display_data")) {
			BleIntercomDisplayData intercomDisplayData;
			// The test is on the declared class, not on the stored value, so it has the same
			// outcome on every call. A class that is neither Parcelable nor Serializable is
			// rejected here before any value is read.
			if(Parcelable.class.isAssignableFrom(BleIntercomDisplayData.class) || Serializable.class.isAssignableFrom(BleIntercomDisplayData.class)) {
				// A null stored under the key passes through as null. A value of some other type
				// fails this cast with ClassCastException.
				intercomDisplayData = (BleIntercomDisplayData) bundle.get("intercom_display_data");
			}
			else {
				throw new UnsupportedOperationException(BleIntercomDisplayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			__result.arguments.put("intercom_display_data", intercomDisplayData);
		}
		else {
			throw new IllegalArgumentException("Required argument \"intercom_display_data\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}
	
	@SuppressWarnings("unchecked")
	public static BleIntercomKeyFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
		BleIntercomKeyFragmentArgs __result = new BleIntercomKeyFragmentArgs();
		if(savedStateHandle.contains("intercom_id")) {
			int intercomId;
			// SavedStateHandle returns the stored object itself, so no class loader or type check
			// is needed. The result is unboxed straight into an int.
			intercomId = savedStateHandle.get("intercom_id");
			__result.arguments.put("intercom_id", intercomId);
		}
		else {
			throw new IllegalArgumentException("Required argument \"intercom_id\" is missing and does not have an android:defaultValue");
		}
		if(savedStateHandle.contains("intercom_display_data")) {
			BleIntercomDisplayData intercomDisplayData;
			intercomDisplayData = savedStateHandle.get("intercom_display_data");
			__result.arguments.put("intercom_display_data", intercomDisplayData);
		}
		else {
			throw new IllegalArgumentException("Required argument \"intercom_display_data\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}
	
	@SuppressWarnings("unchecked")
	public int getIntercomId() {
		return (int) arguments.get("intercom_id");
	}
	
	@SuppressWarnings("unchecked")
	public BleIntercomDisplayData getIntercomDisplayData() {
		return (BleIntercomDisplayData) arguments.get("intercom_display_data");
	}
	
	@SuppressWarnings("unchecked")
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if(arguments.containsKey("intercom_id")) {
			int intercomId = (int) arguments.get("intercom_id");
			__result.putInt("intercom_id", intercomId);
		}
		if(arguments.containsKey("intercom_display_data")) {
			BleIntercomDisplayData intercomDisplayData = (BleIntercomDisplayData) arguments.get("intercom_display_data");
			// A null value takes the putParcelable branch so the key is still written, holding
			// null. fromBundle then finds the key and reads back null instead of throwing for a
			// missing argument.
			if(Parcelable.class.isAssignableFrom(BleIntercomDisplayData.class) || intercomDisplayData == null) {
				__result.putParcelable("intercom_display_data", Parcelable.class.cast(intercomDisplayData));
			}
			else if(Serializable.class.isAssignableFrom(BleIntercomDisplayData.class)) {
				__result.putSerializable("intercom_display_data", Serializable.class.cast(intercomDisplayData));
			}
			else {
				throw new UnsupportedOperationException(BleIntercomDisplayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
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
		if(arguments.containsKey("intercom_display_data")) {
			BleIntercomDisplayData intercomDisplayData = (BleIntercomDisplayData) arguments.get("intercom_display_data");
			if(Parcelable.class.isAssignableFrom(BleIntercomDisplayData.class) || intercomDisplayData == null) {
				// Same routing as toBundle: a null still sets the key, so fromSavedStateHandle
				// accepts it.
				__result.set("intercom_display_data", Parcelable.class.cast(intercomDisplayData));
			}
			else if(Serializable.class.isAssignableFrom(BleIntercomDisplayData.class)) {
				__result.set("intercom_display_data", Serializable.class.cast(intercomDisplayData));
			}
			else {
				throw new UnsupportedOperationException(BleIntercomDisplayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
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
		BleIntercomKeyFragmentArgs that = (BleIntercomKeyFragmentArgs)object;
		// Presence is compared before the values, so an instance holding the key never equals one
		// lacking it.
		if(arguments.containsKey("intercom_id") != that.arguments.containsKey("intercom_id")) {
			return false;
		}
		if(getIntercomId() != that.getIntercomId()) {
			return false;
		}
		if(arguments.containsKey("intercom_display_data") != that.arguments.containsKey("intercom_display_data")) {
			return false;
		}
		// Null-safe comparison: two null display data values count as equal, and a null never
		// equals a non-null value.
		if(getIntercomDisplayData() != null ? !getIntercomDisplayData().equals(that.getIntercomDisplayData()) : that.getIntercomDisplayData() != null) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = 1;
		// Example: id 5 with null display data gives 31*1+5 = 36, then 31*36+0 = 1116.
		result = 31 * result + getIntercomId();
		result = 31 * result + (getIntercomDisplayData() != null ? getIntercomDisplayData().hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "BleIntercomKeyFragmentArgs{"
		+ "intercomId=" + getIntercomId()
		+ ", intercomDisplayData=" + getIntercomDisplayData()
		+ "}";
	}
	
	public static final class Builder {
		private final HashMap arguments = new HashMap();
		
		@SuppressWarnings("unchecked")
		public Builder(int intercomId, BleIntercomDisplayData intercomDisplayData) {
			arguments.put("intercom_id", intercomId);
			arguments.put("intercom_display_data", intercomDisplayData);
		}
		
		@SuppressWarnings("unchecked")
		public Builder(BleIntercomKeyFragmentArgs original) {
			this.arguments.putAll(original.arguments);
		}
		
		@SuppressWarnings("unchecked")
		public BleIntercomKeyFragmentArgs build() {
			// putAll copies the map entries, so setter calls on this Builder after build do not
			// change the result. The BleIntercomDisplayData object itself is shared, not copied.
			BleIntercomKeyFragmentArgs result = new BleIntercomKeyFragmentArgs(arguments);
			return result;
		}
		
		@SuppressWarnings("unchecked")
		public Builder setIntercomId(int intercomId) {
			// Overwrites the current value and returns the same Builder so calls can be chained.
			this.arguments.put("intercom_id", intercomId);
			return this;
		}
		
		@SuppressWarnings("unchecked")
		public Builder setIntercomDisplayData(BleIntercomDisplayData intercomDisplayData) {
			this.arguments.put("intercom_display_data", intercomDisplayData);
			return this;
		}
		
		@SuppressWarnings("unchecked")
		public int getIntercomId() {
			return (int) arguments.get("intercom_id");
		}
		
		@SuppressWarnings("unchecked")
		public BleIntercomDisplayData getIntercomDisplayData() {
			return (BleIntercomDisplayData) arguments.get("intercom_display_data");
		}
	}
}
