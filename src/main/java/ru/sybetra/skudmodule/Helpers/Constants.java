/*
 * Holds the string keys under which the module's call, audio, video-preview and silent-mode
 * settings are stored; the ringtone dialog also removes PREFS_CUSTOM_RINGTONE from the default
 * preferences directly.
 */
package ru.sybetra.skudmodule.Helpers;

/**
 * SharedPreferences keys of the module's settings (read and written by Settings).
 */
public class Constants {
    /**
     * Stored values are found only by these exact strings, so changing one leaves whatever was
     * saved under the old key unread.
     */
    public static String PREFS_CUSTOM_RINGTONE         = "skud_custom_ringtone";
    public static String PREFS_RINGTONE_SELECT         = "skud_ringtone_custom_select";
    public static String PREFS_ENABLE_VIDEOPREVIEW     = "skud_enable_videopreview";
    public static String PREFS_SHOW_VIDEO_WIFI_ONLY    = "skud_SHOW_VIDEOPREVIEW_wifi_only";
    public static String PREFS_DISABLE_CALLS           = "skud_disable_calls";
    public static String PREFS_MIC_VOLUME              = "skud_mic_volume";
    public static String PREFS_GAIN_VOLUME             = "skud_gain_volume";
    public static String PREFS_SILENT_MODE             = "skud_silent_mode";
    public static String PREFS_SILENT_MODE_FROM        = "skud_silent_mode_from";
    public static String PREFS_SILENT_MODE_TO          = "skud_silent_mode_to";
    public static String PREFS_ENABLE_ECHO_CANCELATION = "skud_enable_echocancelation";
}
