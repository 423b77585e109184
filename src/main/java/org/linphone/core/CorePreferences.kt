package org.linphone.core

import android.content.Context
import java.io.File
import java.io.FileNotFoundException

/** Where the SIP core keeps its configuration, and the logging switches LinphoneApplication reads. */
class CorePreferences(private val context: Context) {
    lateinit var config: Config

    val vfsEnabled: Boolean = false
    val logcatLogsOutput: Boolean = false
    val debugLogs: Boolean = false

    val configPath: String get() = context.filesDir.absolutePath + "/.linphonerc"
    val factoryConfigPath: String get() = context.filesDir.absolutePath + "/linphonerc"

    /** Copies the packaged default configuration next to the user one, once. */
    fun copyAssetsFromPackage() {
        val target = File(factoryConfigPath)
        if (target.exists()) return
        try {
            context.assets.open("linphonerc_factory").use { input -> target.outputStream().use { input.copyTo(it) } }
        } catch (e: FileNotFoundException) {
            target.writeText("")
        }
    }
}
