/*
 * Persists the module's user settings in the default SharedPreferences, through a lazily created
 * singleton with typed getters and setters and built-in defaults. Writes use apply(), so the
 * in-memory value changes at once and the disk write happens asynchronously. SIPManager reads the
 * echo cancellation, mic and playback gain values each time it configures the service.
 */
package ru.sybetra.skudmodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import static ru.sybetra.skudmodule.Helpers.Constants.*;

public class Settings {
    private static Settings instance;
    private SharedPreferences prefs;
    private Context context;

    /**
     * The context is captured only on the first call. Later calls reuse the first instance and
     * change only a missing prefs field.
     */
    public static Settings getInstance(Context context) {
        if (instance == null) {
            instance = new Settings();
            instance.context = context;
        }
        if (instance.prefs == null) {
            instance.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return instance;
    }
    
    // CUSTOM RINGTONE
    public void setCustomRingtone(Uri ringtone) {
        // A null ringtone is ignored and the stored value is kept.
        if (ringtone == null) {
            return;
        }
        prefs.edit().putString(PREFS_CUSTOM_RINGTONE, ringtone.toString()).apply();
    }
    
    public String getCustomRingtone() {
        // Returns null when no ringtone has been stored.
        return prefs.getString(PREFS_CUSTOM_RINGTONE, null);
    }
    
    // VIDEO PREVIEW
    public boolean isVideoPreviewEnabled() {
        // Video preview defaults to enabled when the key is absent.
        return prefs.getBoolean(PREFS_ENABLE_VIDEOPREVIEW, true);
    }
    
    public void setVideoPreviewEnabled(boolean value) {
        prefs.edit().putBoolean(PREFS_ENABLE_VIDEOPREVIEW, value).apply();
    }
    
    // VIDEO PREVIEW ONLY WIFI
    public boolean isVideoPeviewOverWiFI() {
        return prefs.getBoolean(PREFS_SHOW_VIDEO_WIFI_ONLY, false);
    }
    
    public void setVideoPeviewOverWiFI(boolean value) {
        prefs.edit().putBoolean(PREFS_SHOW_VIDEO_WIFI_ONLY, value).apply();
    }
    
    // Disable calls
    public void setDisableCalls(boolean value) {
        prefs.edit().putBoolean(PREFS_DISABLE_CALLS, value).apply();
    }
    
    public boolean isDisableCalls() {
        return prefs.getBoolean(PREFS_DISABLE_CALLS, false);
    }

    // Mic volume
    public float getMicVolume() {
        // Defaults to 2. SIPManager passes this value to setMicGainDb.
        return prefs.getFloat(PREFS_MIC_VOLUME, 2f);
    }

    public void setMicVolume(float value) {
        prefs.edit().putFloat(PREFS_MIC_VOLUME, value).apply();
    }

    // Output Gain volume
    public float getGainVolume() {
        // Defaults to 1. SIPManager passes this value to setPlaybackGainDb.
        return prefs.getFloat(PREFS_GAIN_VOLUME, 1f);
    }

    public void setGainVolume(float value) {
        prefs.edit().putFloat(PREFS_GAIN_VOLUME, value).apply();
    }

    // Silent mode
    public boolean getSilentMode() {
        return prefs.getBoolean(PREFS_SILENT_MODE, false);
    }

    public void setSilentMode(boolean value) {
        prefs.edit().putBoolean(PREFS_SILENT_MODE, value).apply();
    }

    public long getSilentModeFrom() {
        // Returns -1 when the key is absent, and getSilentModeTo does the same.
        return prefs.getLong(PREFS_SILENT_MODE_FROM, -1);
    }

    public long getSilentModeTo() {
        return prefs.getLong(PREFS_SILENT_MODE_TO, -1);
    }

    //Echo cancelation
    public void setEchoCancelation(boolean echoCancelation) {
        prefs.edit().putBoolean(PREFS_ENABLE_ECHO_CANCELATION, echoCancelation).apply();
    }

    public boolean getEchoCancelationEnabled() {
        // Echo cancellation defaults to enabled when the key is absent.
        return prefs.getBoolean(PREFS_ENABLE_ECHO_CANCELATION, true);
    }
}
