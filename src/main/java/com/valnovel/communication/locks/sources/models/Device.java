/*
 * Wraps a lock key and keeps connection-time state on top of it. Every key accessor is forwarded
 * to the wrapped key. update can swap that key at any time without touching the wrapper's own
 * fields, so lock state, BLE connection role, firmware track and the open request survive a key
 * refresh. Validity is computed here from the key's date window against the current clock. The
 * RSSI open distance comes from the lock's settings when the key is a LockDevice.
 */
package com.valnovel.communication.locks.sources.models;

import com.valnovel.app.private_.LockDevice;
import com.valnovel.proto_gen.SignatureKey;
import com.valnovel.transport.sources.transports.models.BleRayonicsCylinderTransportModel;
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel;
import com.valnovel.transport.sources.transports.models.DeviceTransportType;
import com.valnovel.transport.sources.transports.models.GsmTransportModel;
import com.valnovel.transport.sources.transports.models.WifiDirectTransportModel;

import java.util.Date;
import java.util.UUID;

public class Device implements ICryptoKey {
    /**
     * Source of all identity, transport and credential data; update replaces it while the state
     * fields below keep their values.
     */
    private ICryptoKey key;
    /**
     * Starts as Unavailable until a caller sets another state.
     */
    private LockDeviceState state = LockDeviceState.Unavailable;
    /**
     * BLE role used when connecting, Central by default.
     */
    private DeviceTransportType lockBleTypeConnection = DeviceTransportType.Central;
    /**
     * Firmware track, Latest by default; changeVersion flips it.
     */
    private Version _version = Version.Latest;
    /**
     * Boxed flag, so setNeedOpen accepts null and getNeedOpen can return it.
     */
    private Boolean needOpen = false;

    public Device(ICryptoKey key)
    {
            this.key = key;
    }

    public void update(ICryptoKey key)
    {
        this.key = key;
    }

    @Override
    public UUID getId()
    {
        return key.getId();
    }

    @Override
    public WifiDirectTransportModel getWifi()
    {
        return key.getWifi();
    }

    @Override
    public BluetoothTransportModel getBluetooth()
    {
        return key.getBluetooth();
    }

    @Override
    public BleRayonicsCylinderTransportModel getBleRayonicsCylinder() {
        return key.getBleRayonicsCylinder();
    }

    @Override
    public String getLockId()
    {
        return key.getLockId();
    }

    @Override
    public String getWifiPassword()
    {
        return key.getWifiPassword();
    }

    @Override
    public String getWifiHost()   { return key.getWifiHost(); }

    @Override
    public String getTitle()   { return key.getTitle(); }

    @Override
    public String getAccessToken()   { return key.getAccessToken(); }

    @Override
    public String getAccessTokenV3() { return key.getAccessTokenV3(); }

    @Override
    public String getSignatureKeyV3Token() { return key.getSignatureKeyV3Token(); }

    /**
     * Only LockDevice keys carry their own settings; any other key type falls back to a fixed
     * distance of 50.
     */
    public Integer getOpenRssiDistance()
    {
        if (key instanceof LockDevice)
        {
            return ((LockDevice)key).getSettings().getActiveDistance();
        }else {
            return 50;
        }
    }

    @Override
    public String getSoftwareVersion() { return key.getSoftwareVersion(); };

    @Override
    public SignatureKey getSignatureKeyV2() { return key.getSignatureKeyV2(); }

    @Override
    public SignatureKey getSignatureKeyV3() { return key.getSignatureKeyV3(); }

    @Override
    public boolean notifyWhenClosed() {return key.notifyWhenClosed();};

    /**
     * Both bounds are exclusive, so at exactly validFrom or validTill the key counts as invalid.
     * Example: with from 1000 and till 2000, a current time of 1500 gives true, while 2000 gives
     * false.
     */
    @Override
    public boolean isValid()
    {
        long currentTime = System.currentTimeMillis();
        Date validTill = key.getValidTill();
        return  key.getValidFrom().getTime() < currentTime
                && (validTill == null || validTill.getTime() > currentTime)
                ;
    }

    @Override
    public Date getValidTill() {
        return key.getValidTill();
    }

    @Override
    public Date getValidFrom() {
        return key.getValidFrom();
    }

    @Override
    public GsmTransportModel getGsm() {
        return null;
    }

    @Override
    public boolean isSmartDoor() {
        return key.isSmartDoor();
    }

    @Override
    public boolean internetValid() {
        return key.internetValid();
    }

    @Override
    public String getInternetUrl() { return key.getInternetUrl(); }

    public void setState(LockDeviceState state)
    {
        this.state = state;
    }

    public void setLockBleTypeConnection(DeviceTransportType lockBleTypeConnection) {
        this.lockBleTypeConnection = lockBleTypeConnection;
    }

    public DeviceTransportType getLockBleTypeConnection() {
        return lockBleTypeConnection;
    }

    public LockDeviceState getState()
    {
        return state;
    }

    @Override
    public void setOnlineOpenState(LockDeviceState state) {}

    @Override
    public void setSwitchBotState(LockDeviceState state) {}

    public Version getVersion() { return _version; }

    public void setNeedOpen(Boolean needOpen) { this.needOpen = needOpen; }

    public Boolean getNeedOpen() { return needOpen; }

    /**
     * Toggles between the two tracks, so two calls return to the starting value.
     */
    public void changeVersion()
    {
        switch (_version){
            case Latest:{
                _version = Version.Stable;
                break;
            }
            case Stable:{
                _version = Version.Latest;
                break;
            }
        }
    }

    public enum Version
    {
        Stable,
        Latest;
    }

    public boolean canBeFoundByBluetooth() { return true; }
    public boolean canBeFoundByWifi() { return true; }
}
