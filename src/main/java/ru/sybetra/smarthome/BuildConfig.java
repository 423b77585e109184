package ru.sybetra.smarthome;

/**
 * The build's constants (what the Android build would generate for the app module).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ru.sybetra.smarthome";
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
