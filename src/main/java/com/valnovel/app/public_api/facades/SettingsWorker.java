/*
 * Gives the public API one place to read and change user settings. Bluetooth permission and the
 * Bluetooth connection limit pass through to the settings manager given at construction.
 * Vibration, offline mode, autoboot, GUI-only mode, PIN-on-reopen and PIN frequency are read and
 * written straight from the secure preferences store.
 */
package com.valnovel.app.public_api.facades;

import com.valnovel.app.private_.core.PreferencesManager;
import com.valnovel.app.private_.settings.SettingsManager;

public class SettingsWorker {

    /**
     * Handles all Bluetooth-related reads and writes; the other settings bypass it.
     */
    SettingsManager settingsManager;

    public SettingsWorker(SettingsManager settingsManager)
    {
        this.settingsManager = settingsManager;
    }

    public boolean isBluetoothConnectionAllowed()
    {
        return settingsManager.isBluetoothConnectionAllowed();
    }

    public void setBluetoothConnectionAllowed(boolean isAllowed)
    {
        settingsManager.setBluetoothConnectionAllowed(isAllowed);
    }

    public int getMaxBtConnections()
    {
        return settingsManager.getMaxBtConnections();
    }

    public void setMaxBtConnections(int maxBtConnections) {
        settingsManager.setMaxBtConnections(maxBtConnections);
    }

    /**
     * The vibration preference is stored under the secure key DoBzBzzz.
     */
    public boolean isVibrationAllowed() { return PreferencesManager.Secure.DoBzBzzz.getBoolean();}

    public void setVibrationAllowed(boolean isAllowed){ PreferencesManager.Secure.DoBzBzzz.put(isAllowed); }

    public boolean isOfflineModeAllowed() {
        return PreferencesManager.Secure.OfflineMode.getBoolean();
    }

    public void setOfflineMode(boolean isAllowed) {PreferencesManager.Secure.OfflineMode.put(isAllowed); }

    public boolean isAutobootStateAllowed() {
        return PreferencesManager.Secure.AllowAutoboot.getBoolean();
    }

    public void setAllowAutoboot(boolean isAllowed) {PreferencesManager.Secure.AllowAutoboot.put(isAllowed);}

    /**
     * Read-only here: this class offers no setter for GUI-only mode.
     */
    public boolean isGuiOnlyModeAllowed() {
        return PreferencesManager.Secure.AllowGuiOnly.getBoolean();

    }

    public int getPinAskFrequency() {
        // with the default pin the pin is never asked
        return hasDefaultPin() ? 0 : PreferencesManager.Secure.PinAskFrequencyStateId.getInt();
    }

    /**
     * The stored PIN is compared with the literal "default", with the constant first, so a null
     * stored value yields false instead of throwing.
     */
    public boolean hasDefaultPin() {
        return "default".equals(PreferencesManager.Secure.UserPincode.getString());
    }

    public boolean isPinOnReopenAllowed() {
        return PreferencesManager.Secure.AllowPinOnReopen.getBoolean();
    }

    public void allowPinOnReopen(boolean isAllowed) {
        PreferencesManager.Secure.AllowPinOnReopen.put(isAllowed);
    }

}
