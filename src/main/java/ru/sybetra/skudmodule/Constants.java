/*
 * Shared numeric codes, the SIP service creation timeout, and the SharedPreferences key names used
 * by the module. SIPManager reads the creation timeout while it polls for the Linphone service to
 * become ready.
 */
package ru.sybetra.SkudModule;

public class Constants {

    public static final int ERROR_CODE_GENERIC = -1;
    public static final int ERROR_CODE_UNAVAILABLE = 1000;
    public static final int ERROR_CODE_OTHER = 1001;
    public static final int OPEN_DOOR_STATE_OK = 2;
    public static final int OPEN_DOOR_STATE_FAILED = 3;
    /**
     * SIPManager compares this against elapsed whole seconds, using integer division, while it
     * polls every 300 ms. With 6, an elapsed time of 6999 ms gives 6 ≤ 6 and polling goes on,
     * while 7000 ms gives 7 and creation fails. The limit is therefore about 7 s. The field is not
     * final, so a change at runtime affects the next wait.
     */
    public static int SIP_SERVICE_CREATION_TIMEOUT_SEC = 6;
    public static int SIP_SERVICE_IDLE_TIMEOUT_SEC = 15;
    /**
     * The preference key fields are non-final statics, so reassigning one changes the key that
     * later reads and writes use.
     */
    public static String PREFS_CUSTOM_RINGTONE         = "skud_custom_ringtone";
    public static String PREFS_ENABLE_VIDEOPREVIEW = "skud_enable_videopreview";
    public static String PREFS_SHOW_VIDEO_WIFI_ONLY = "skud_SHOW_VIDEOPREVIEW_wifi_only";
    public static final String SP_LANGUAGE             = "prefs_app_lang";
    public static String PREFS_DISABLE_CALLS           = "skud_disable_calls";
    public static String PREFS_MIC_VOLUME              = "skud_mic_volume";
    public static String PREFS_GAIN_VOLUME             = "skud_gain_volume";
    public static String PREFS_SILENT_MODE             = "skud_silent_mode";
    public static String PREFS_SILENT_MODE_FROM        = "skud_silent_mode_from";
    public static String PREFS_SILENT_MODE_TO          = "skud_silent_mode_to";
    public static String PREFS_ENABLE_ECHO_CANCELATION = "skud_enable_echocancelation";



}
