/*
 * Lazily creates one shared reader over the private "jp_prefs" preferences that SettingsFragment
 * writes, keeping the context of the first call and ignoring later ones.
 */
package ru.sybetra.justplayerex;

import android.content.Context;
import android.content.SharedPreferences;

import ru.sybetra.justplayerex.Helpers.Constants;

public class Settings {
    private static Settings instance= null;
    private Context context;
    SharedPreferences prefs;
    public static Settings get(Context context){

        if(instance==null){
            instance = new Settings();
            instance.context = context;
            instance.prefs = context.getSharedPreferences("jp_prefs",Context.MODE_PRIVATE);
        }
        return instance;
    }

    public boolean getMediacodecEnabled(){
        // Defaults to true when the key was never stored.
        return prefs.getBoolean(Constants.PREFS_ENABLE_MEDIACODEC,true);
    }
    public boolean noSplitArch(){
        return prefs.getBoolean(Constants.PREFS_NO_SPLIT_ARCH,false);
    }
}
