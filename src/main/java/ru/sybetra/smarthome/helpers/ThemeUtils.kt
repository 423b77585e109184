/*
 * Keeps the app's light, dark or system-following theme choice in shared preferences under
 * "theme_modes" and applies it through AppCompatDelegate. setNightMode applies a mode and normally
 * saves it as well. getPrefNightMode reads the saved value back, and any missing or unknown value
 * resolves to SYSTEM. isNightMode reports what the given context is actually showing, which can
 * differ from the saved choice.
 */
package ru.sybetra.smarthome.helpers

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import ru.sybetra.smarthome.BaseApp

class ThemeUtils {

    companion object {

        fun getPrefNightMode(): ThemeMode {
            val mode = BaseApp.sharedPreferences.getString(
                "theme_modes",
                ThemeMode.SYSTEM.stringRepr
            ) ?: ThemeMode.SYSTEM.stringRepr
            // A string that matches no mode, such as one left by an older build, maps to SYSTEM.
            return ThemeMode.getByString(mode)
        }

        private fun setPrefNightMode(value: ThemeMode) {
            BaseApp.sharedPreferences
                .edit()
                .putString("theme_modes", value.stringRepr)
                .apply()
        }

        fun isNightMode(context: Context): Boolean {
            // uiMode also packs the device type bits, so the night bits have to be masked out
            // before comparing.
            val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * setDefaultNightMode affects every AppCompat activity in the process. Passing
         * changeWithPref = false applies the mode without overwriting the saved preference.
         */
        fun setNightMode(themeMode: ThemeMode, changeWithPref: Boolean = true) {
            when (themeMode) {
                ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                ThemeMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            if (changeWithPref) {
                setPrefNightMode(themeMode)
            }
        }
    }

    enum class ThemeMode(val stringRepr: String) {
        LIGHT("light"),
        DARK("dark"),
        SYSTEM("system")

        ;
        companion object {
            /**
             * Compares exactly and case-sensitively against each stringRepr.
             */
            fun getByString(stringRepr: String): ThemeMode {
                values().forEach { themeMode ->
                    if (themeMode.stringRepr == stringRepr) {
                        return themeMode
                    }
                }
                return SYSTEM
            }
        }
    }
}
