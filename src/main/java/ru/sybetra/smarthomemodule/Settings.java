package ru.sybetra.smarthomemodule;

import android.content.Context;

/**
 * Module settings holder handed out by HomeManager.getSettings(); one instance per process.
 */
public class Settings {
    private static Settings instance;
    private final Context context;

    private Settings(Context context) {
        this.context = context;
    }

    public static synchronized Settings getInstance(Context context) {
        if (instance == null || (context != null && instance.context != context))
            instance = new Settings(context);
        return instance;
    }
}
