/*
 * Stand-in for the Linphone SIP SDK (org.linphone:linphone-sdk-android, native liblinphone), which
 * Maven Central does not serve: the factory, its config and logging, with only the members the
 * app calls. No native library, no network: cores made here talk to SipServer (Sip.kt).
 */
package org.linphone.core

import android.content.Context

enum class LogCollectionState { Disabled, Enabled, EnabledWithoutPreviousLogHandler }

enum class LogLevel { Debug, Trace, Message, Warning, Error, Fatal }

class LoggingService {
    var logLevel: LogLevel = LogLevel.Warning
        private set

    fun setLogLevel(level: LogLevel) { logLevel = level }
}

/** A core configuration: the paths of its rc files. */
class Config(val path: String?, val factoryPath: String?)

class Factory private constructor() {
    val loggingService = LoggingService()
    var logCollectionPath: String? = null
        private set
    var cacheDir: String? = null
        private set
    var loggerDomain: String? = null
        private set

    fun setLogCollectionPath(path: String) { logCollectionPath = path }
    fun enableLogCollection(state: LogCollectionState) = Unit
    fun setCacheDir(path: String) { cacheDir = path }
    fun setLoggerDomain(domain: String) { loggerDomain = domain }
    fun enableLogcatLogs(enabled: Boolean) = Unit

    fun createConfigWithFactory(path: String?, factoryPath: String?) = Config(path, factoryPath)

    fun createCoreWithConfig(config: Config, context: Context?) = Core(config)

    fun createAuthInfo(
        username: String, userid: String?, passwd: String?, ha1: String?, realm: String?, domain: String?, algorithm: String?,
    ) = AuthInfo(username, userid, passwd, ha1, realm, domain, algorithm)

    /** Parses "sip:user@domain[:port]"; null when the text is no SIP address. */
    fun createAddress(address: String): Address? = Address.parse(address)

    companion object {
        private val instance = Factory()

        @JvmStatic
        fun instance() = instance
    }
}
