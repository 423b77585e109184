package com.valnovel.app.private_.network.contracts.keys;

/** The user's settings of a key as the key server keeps them (written from SmartKeySettingsModel and the elevators). */
public class KeySettingsDto {
    public boolean autoOpen;
    public boolean autoClose;
    public boolean keepOpenedWhileStayingNear;
    public boolean notifyWhenClosed;
    public boolean useMethod1;
    public boolean useMethod2;
    public int activeDistance;
    public int keepDoorOpened;
    public int groundFloor;
}
