/*
 * Holds the editable settings of one key, built from a CryptoKeyDto whose user settings are
 * limited by the key's usage restrictions. The constructor passes the settings dto and a
 * KeyUsageModel to helper getters, which switch boolean features off unless allowed and clamp
 * numeric values into the allowed range. After that the setters change fields directly, and
 * getSettingsDto copies the current fields into a fresh KeySettingsDto.
 */
package com.valnovel.app.private_.model.keys;

import com.valnovel.app.private_.model.KeyUsageModel;
import com.valnovel.app.private_.model.RestrictionModel;
import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto;
import com.valnovel.app.private_.network.contracts.keys.KeySettingsDto;
import com.valnovel.app.private_.network.contracts.keys.UsageDto;

import java.util.UUID;

public class SmartKeySettingsModel {

    private UUID _keyId;

    private boolean _autoOpen;
    private boolean _keepOpenedWhileStayingNear;
    private boolean _autoClose;

    private boolean _useGestureMethod1;
    private boolean _useGestureMethod2;

    private int _activeDistance;

    // уведомлять, когда дверь закрыта
    private boolean _notifyWhenClosed;

    private String _title;
    private KeepDoorOpenedModel _keepDoorOpened;

    private int _groundFloor;

    /**
     * key.getSettings() is read without a null check and the key id must parse as a UUID, so both
     * are preconditions.
     */
    public SmartKeySettingsModel(CryptoKeyDto key) {
        KeySettingsDto settingsDto = key.getSettings();

        UsageDto usageDto = key.getUsage();
        // A missing usage is replaced by an empty UsageDto, so the restriction lookups below still
        // have a model to read.
        if (usageDto == null) {
            usageDto = new UsageDto();
        }

        KeyUsageModel usage = new KeyUsageModel(usageDto);

        this._keyId = UUID.fromString(key.getId());
        this._title = key.getTitle();
        this._autoOpen = getAutoOpen(usage, settingsDto);
        this._keepOpenedWhileStayingNear = getKeepOpened(usage, settingsDto);
        this._autoClose = settingsDto.autoClose;
        this._useGestureMethod1 = settingsDto.useMethod1;
        this._useGestureMethod2 = settingsDto.useMethod2;
        this._notifyWhenClosed = settingsDto.notifyWhenClosed;
        this._keepDoorOpened = getKeepDoorOpened(usage, settingsDto);
        this._activeDistance = getActiveDistance(usage, settingsDto);
        this._groundFloor = settingsDto.groundFloor;
    }

    /**
     * The setters write values without clamping, so values set after construction are copied here
     * as given. The title and key id are not part of the dto.
     */
    public KeySettingsDto getSettingsDto() {

        KeySettingsDto dto = new KeySettingsDto();

        dto.keepDoorOpened = _keepDoorOpened.getValue();
        dto.useMethod1 = _useGestureMethod1;
        dto.useMethod2 = _useGestureMethod2;
        dto.activeDistance = _activeDistance;
        dto.autoOpen = _autoOpen;
        dto.autoClose = _autoClose;
        dto.notifyWhenClosed = _notifyWhenClosed;
        dto.keepOpenedWhileStayingNear = _keepOpenedWhileStayingNear;
        dto.groundFloor = _groundFloor;

        return dto;
    }

    /**
     * A feature is on only when the user enabled it and the matching restriction's boolean is also
     * true, so either one being false turns it off.
     */
    public boolean getAutoOpen(KeyUsageModel usage, KeySettingsDto key) {
        return key.autoOpen && usage.getRestriction(RestrictionModel.Type.AutoOpenEnabled).getBoolValue();
    }

    public boolean getKeepOpened(KeyUsageModel usage, KeySettingsDto key) {
        return key.keepOpenedWhileStayingNear && usage.getRestriction(RestrictionModel.Type.KeepOpenedEnabled).getBoolValue();
    }

    /**
     * Clamps the user value into the range from min to max, testing max first. With max 100 and
     * min 10, a value of 150 gives 100, 5 gives 10 and 50 stays 50. If min is above max, say min
     * 20 and max 10, then 15 gives 10.
     */
    public int getActiveDistance(KeyUsageModel usage, KeySettingsDto key) {

        int maxActiveDistance = usage.getRestriction(RestrictionModel.Type.MaxActiveDistance).getIntValue();
        int minActiveDistance = usage.getRestriction(RestrictionModel.Type.MinActiveDistance).getIntValue();

        if (key.activeDistance > maxActiveDistance) {
            return maxActiveDistance;
        }

        if (key.activeDistance < minActiveDistance) {
            return minActiveDistance;
        }

        return key.activeDistance;
    }

    /**
     * Uses the same clamp as the distance, but with the MaxOpenedTime and MinOpenedTime time
     * spans, compared in the same units as the stored keepDoorOpened. The result is wrapped in a
     * new KeepDoorOpenedModel.
     */
    public KeepDoorOpenedModel getKeepDoorOpened(KeyUsageModel usage, KeySettingsDto key) {

        int maxOpenedTime = usage.getRestriction(RestrictionModel.Type.MaxOpenedTime).getTimeSpan();
        int minOpenedTime = usage.getRestriction(RestrictionModel.Type.MinOpenedTime).getTimeSpan();

        if (key.keepDoorOpened > maxOpenedTime) {
            return new KeepDoorOpenedModel(maxOpenedTime);
        }

        if (key.keepDoorOpened < minOpenedTime) {
            return new KeepDoorOpenedModel(minOpenedTime);
        }

        return new KeepDoorOpenedModel(key.keepDoorOpened);
    }

    public Integer getGroundFloor() {
        return _groundFloor;
    }

    public void setGroundFloor(int value) {
        _groundFloor = value;
    }

    public String getActiveDistanceTitle() {
        return Integer.toString(_activeDistance);
    }

    public int getActiveDistance() {
        return _activeDistance;
    }

    public void setKeyId(UUID keyId) {
        _keyId = keyId;
    }

    public void setAutoOpen(boolean autoOpenValue) {
        _autoOpen = autoOpenValue;
    }

    public void setActiveDistance(int activeDistance) {
        _activeDistance = activeDistance;
    }

    public void setKeepOpenedWhileStayingNear(boolean keepOpenedWhileStayingNear) {
        _keepOpenedWhileStayingNear = keepOpenedWhileStayingNear;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public void setNotifyWhenClosed(Boolean value) {
        _notifyWhenClosed = value;
    }

    public void setAutoClose(boolean value) {
        _autoClose = value;
    }

    public void setUseGestureMethod1(boolean value) {
        _useGestureMethod1 = value;
    }

    public void setUseGestureMethod2(boolean value) {
        _useGestureMethod2 = value;
    }

    /**
     * Changes the value inside the existing KeepDoorOpenedModel, so callers already holding it
     * from getKeepDoorOpened see the new value.
     */
    public void setKeepDoorOpened(int value) {
        _keepDoorOpened.setValue(value);
    }

    public String getTitle() {
        return _title;
    }

    public KeepDoorOpenedModel getKeepDoorOpened() {
        return _keepDoorOpened;
    }

    public boolean getAutoOpen() {
        return _autoOpen;
    }

    public boolean getKeepOpenedWhileStayingNear() {
        return _keepOpenedWhileStayingNear;
    }

    public boolean getNotifyWhenClosed() {
        return _notifyWhenClosed;
    }

    public boolean getUseGestureMethod2() {
        return _useGestureMethod2;
    }

    public boolean getUseGestureMethod1() {
        return _useGestureMethod1;
    }

    public UUID getKeyId() {
        return _keyId;
    }

    public boolean getAutoClose() {
        return _autoClose;
    }
}
