/*
 * Builds the navigation action from the key-connect screen to the key-details screen. The static
 * factory takes the intercom id, key id and key name and stores them in the action's map.
 * getArguments turns that map into a new Bundle under "intercom_id", "key_id" and "key_name"
 * whenever the navigation library asks for it. Setters overwrite one value and return the same
 * action for chaining, and equals and hashCode cover the action id along with the three values.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.R;

public class ConnectKeyFragmentDirections {
	private ConnectKeyFragmentDirections() {
	}
	
	public static ActionConnectKeyFragmentToKeyDetailsFragment actionConnectKeyFragmentToKeyDetailsFragment(
		int intercomId,
		int keyId,
		String keyName) {
		return new ActionConnectKeyFragmentToKeyDetailsFragment(intercomId, keyId, keyName);
	}
	
	public static class ActionConnectKeyFragmentToKeyDetailsFragment implements NavDirections {
		/**
		 * All three keys are put in by the only constructor, so the int getters can unbox their
		 * entries without a null check.
		 */
		private final HashMap arguments = new HashMap();
		
		@SuppressWarnings("unchecked")
		private ActionConnectKeyFragmentToKeyDetailsFragment(int intercomId, int keyId,
				String keyName) {
			arguments.put("intercom_id", intercomId);
			arguments.put("key_id", keyId);
			// keyName may be null; it is stored as is, and getArguments passes it on to putString
			// unchanged.
			arguments.put("key_name", keyName);
		}
		
		@SuppressWarnings("unchecked")
		public ActionConnectKeyFragmentToKeyDetailsFragment setIntercomId(int intercomId) {
			this.arguments.put("intercom_id", intercomId);
			return this;
		}
		
		@SuppressWarnings("unchecked")
		public ActionConnectKeyFragmentToKeyDetailsFragment setKeyId(int keyId) {
			this.arguments.put("key_id", keyId);
			return this;
		}
		
		@SuppressWarnings("unchecked")
		public ActionConnectKeyFragmentToKeyDetailsFragment setKeyName(String keyName) {
			this.arguments.put("key_name", keyName);
			return this;
		}
		
		@Override
		@SuppressWarnings("unchecked")
		public Bundle getArguments() {
			// A fresh Bundle is built on each call, so changes made to a returned Bundle never
			// reach this action's map.
			Bundle __result = new Bundle();
			if(arguments.containsKey("intercom_id")) {
				int intercomId = (int) arguments.get("intercom_id");
				__result.putInt("intercom_id", intercomId);
			}
			if(arguments.containsKey("key_id")) {
				int keyId = (int) arguments.get("key_id");
				__result.putInt("key_id", keyId);
			}
			if(arguments.containsKey("key_name")) {
				String keyName = (String) arguments.get("key_name");
				__result.putString("key_name", keyName);
			}
			return __result;
		}
		
		@SuppressWarnings("unchecked")
		public int getIntercomId() {
			return (int) arguments.get("intercom_id");
		}
		
		@SuppressWarnings("unchecked")
		public int getKeyId() {
			return (int) arguments.get("key_id");
		}
		
		@SuppressWarnings("unchecked")
		public String getKeyName() {
			return (String) arguments.get("key_name");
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
			ActionConnectKeyFragmentToKeyDetailsFragment that = (ActionConnectKeyFragmentToKeyDetailsFragment)object;
			if(arguments.containsKey("intercom_id") != that.arguments.containsKey("intercom_id")) {
				return false;
			}
			if(getIntercomId() != that.getIntercomId()) {
				return false;
			}
			if(arguments.containsKey("key_id") != that.arguments.containsKey("key_id")) {
				return false;
			}
			if(getKeyId() != that.getKeyId()) {
				return false;
			}
			if(arguments.containsKey("key_name") != that.arguments.containsKey("key_name")) {
				return false;
			}
			// Null-safe comparison: two null key names are equal, and a null never equals a
			// non-null name.
			if(getKeyName() != null ? !getKeyName().equals(that.getKeyName()) : that.getKeyName() != null) {
				return false;
			}
			// The action id is part of equality, so actions carrying the same values but leading
			// to different destinations compare as different.
			if(getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode() {
			int result = 1;
			result = 31 * result + getIntercomId();
			result = 31 * result + getKeyId();
			// Example: intercom 1, key 2 and a null name give 31*1+1 = 32, then 31*32+2 = 994,
			// then 31*994+0 = 30814, before the action id is mixed in.
			result = 31 * result + (getKeyName() != null ? getKeyName().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}
		
		@Override
		public String toString() {
			return "ActionConnectKeyFragmentToKeyDetailsFragment("
			+ "actionId=" + getActionId() + "){"
			+ "intercomId=" + getIntercomId()
			+ ", keyId=" + getKeyId()
			+ ", keyName=" + getKeyName()
			+ "}";
		}
		
		@Override
		public int getActionId() {
			// The navigation graph resolves this id to the key-details destination. getArguments
			// supplies the values that destination reads.
			return R.id.action_connectKeyFragment_to_keyDetailsFragment;
		}
	}
}
