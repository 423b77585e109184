/*
 * Picks the app locale from the saved "local_language" preference, then the current resource
 * locale, then Russian. It applies that locale as the JVM default, as an activity override
 * configuration, or to the application's resources.
 */
package ru.sybetra.smarthome.helpers

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat

import java.util.Locale

import kotlin.jvm.JvmStatic

import ru.sybetra.smarthome.BaseApp

object LocaleUtils {

    private val defaultLocale = Locale("ru")

    // Saved language if present, otherwise the system locale, otherwise the default one
    private val sLocale: Locale
        get() = when {
            // A saved language wins even over the system locale.
            BaseApp.sharedPreferences.contains("local_language") -> getCachedLocale()!!
            else -> getCurrentLocale() ?: defaultLocale
        }

    fun getCachedLocale(): Locale? {
        return BaseApp.sharedPreferences.getString("local_language", null)
            ?.let {
                Locale(it)
            }
    }

    fun getCurrentLocale(): Locale? {
        return ConfigurationCompat.getLocales(BaseApp.instance.resources.configuration)[0]
    }

    /**
     * The device's own locale, whatever language the app has been switched to.
     */
    fun getSystemLocale(): Locale? {
        return ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
    }

    fun setLocale() {
        Locale.setDefault(sLocale)
        Locale.getDefault()
    }

    @JvmStatic
    fun updateConfig(wrapper: AppCompatActivity) {
        val config = Configuration()
        config.setLocale(sLocale)
        // applyOverrideConfiguration must run before the activity's resources are first used, so
        // this belongs in attachBaseContext or earlier.
        wrapper.applyOverrideConfiguration(config)
    }

    fun updateConfig(app: Application, configuration: Configuration?) {
        // Copies the given configuration so only the locale changes and the caller's object is
        // left untouched.
        val config = Configuration(configuration)
        val context = app.baseContext
        config.setLocale(sLocale)
        val resources = context.resources

        resources.updateConfiguration(
            config,
            resources.displayMetrics
        )
    }
}
