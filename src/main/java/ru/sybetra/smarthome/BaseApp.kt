package ru.sybetra.smarthome

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Process
import java.io.File
import java.io.IOException
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.LocaleUtils
import ru.sybetra.smarthome.helpers.Utils

/**
 * The application: holds the app-wide preferences, the main-thread handler, the provider's colour
 * theme and the locale. The module managers are created by initializer/ManagerModulesInitializer
 * (androidx.startup), which calls [checkAuth] when a module needs a fresh token.
 */
class BaseApp : Application() {

    /**
     * The style of the current provider. ProviderModel.colorTheme holds the provider's theme number,
     * which selects one of [providerThemes]; a style id given as it is stays.
     */
    @get:JvmName("currentTheme")
    @set:JvmName("currentTheme")
    var currentTheme: Int = R.style.AppTheme
        set(value) {
            field = if (value in providerThemes.indices) providerThemes[value] else value
        }

    // Callers read and set the theme both as a property and through getCurrentTheme/setCurrentTheme.
    fun getCurrentTheme(): Int = currentTheme

    fun setCurrentTheme(theme: Int) {
        currentTheme = theme
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        handler = Handler(Looper.getMainLooper())
        sharedPreferences = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        LocaleUtils.setLocale()
        recordLog()
    }

    /**
     * Records this process's error-level log (logcat, time format, *:E, this pid) into [logFile] in
     * the cache folder, which "send logs" shares. A logcat that can't be started is logged and left.
     */
    private fun recordLog() {
        try {
            Runtime.getRuntime().exec(arrayOf("logcat", "-f", File(cacheDir, logFile).path, "-v", "time", "*:E", "--pid=${Process.myPid()}"))
        } catch (e: IOException) {
            Utils.printError("logcat: ${e.message}")
        }
    }

    override fun setTheme(resid: Int) {
        currentTheme = resid
        super.setTheme(currentTheme)
    }

    /** Applies the stored language (or the system one) to the application's resources. */
    fun setAndUpdateLocale() {
        LocaleUtils.setLocale()
        LocaleUtils.updateConfig(this, resources.configuration)
    }

    companion object {
        /** Name of the log file in the cache folder that "send logs" shares. */
        @get:JvmName("logFile")
        val logFile = "logs.txt"

        private val providerThemes = intArrayOf(R.style.AppTheme, R.style.AppTheme_Provider1, R.style.AppTheme_Provider2)

        // Callers read these both as properties and through their getters (Kotlin and Java alike).
        @get:JvmName("instance")
        lateinit var instance: BaseApp
            private set

        @get:JvmName("handler")
        lateinit var handler: Handler
            private set

        @get:JvmName("sharedPreferences")
        lateinit var sharedPreferences: SharedPreferences
            private set

        @JvmStatic
        fun getInstance(): BaseApp = instance

        @JvmStatic
        fun getHandler(): Handler = handler

        @JvmStatic
        fun getSharedPreferences(): SharedPreferences = sharedPreferences

        @JvmStatic
        fun getLogFile(): String = logFile

        /** True when there is an active user whose tokens work (refreshed when they had expired). */
        @JvmStatic
        fun checkAuth(): Boolean {
            val login = UserManager.get()?.activeUser?.login ?: return false
            return UserManager.get().checkUserNoTh(login)
        }

        @JvmStatic
        fun checkAuth(context: Context): Boolean = checkAuth()
    }
}
