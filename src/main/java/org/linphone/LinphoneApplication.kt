/*
 * Holds the app-wide Linphone core state and the steps that build, configure and register it for
 * intercom calls. createConfig must run first: it fills corePreferences, whose config
 * ensureCoreExists hands to a new CoreContext, which is then tuned for audio-only use. startCall
 * chains these. It makes sure a core exists, routes audio, sets notification targets, and then
 * either reuses the current registration or replaces every account with a new one. The stream URL
 * state flow and the suspend helpers that wait on call-state changes are shared through this
 * single object.
 */
package org.linphone

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PowerManager
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.linphone.core.Account
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreContext
import org.linphone.core.CoreListenerStub
import org.linphone.core.CorePreferences
import org.linphone.core.CoreService
import org.linphone.core.Factory
import org.linphone.core.LogCollectionState
import org.linphone.core.LogLevel
import org.linphone.core.RegistrationState
import org.linphone.core.TransportType
import org.linphone.core.setCurrentIntercomAddress
import org.linphone.core.tools.Log
import org.linphone.presentation.mvi.StreamUrlState
import ru.sybetra.skudmodule.R

@Suppress("DEPRECATION")
object LinphoneApplication : Application() {
    /**
     * Assigned only by createConfig. Reading it, as ensureCoreExists does through its config,
     * before createConfig has run throws UninitializedPropertyAccessException.
     */
    lateinit var corePreferences: CorePreferences
    lateinit var coreContext: CoreContext

    /**
     * Null until ensureCoreExists first assigns coreContext, so callers such as hasActiveCalls and
     * the call listeners can check for a core without throwing.
     */
    val coreContextSafe: CoreContext?
        get() = if (::coreContext.isInitialized) coreContext else null

    private const val TRANSPORT_UDP = "UDP"
    private const val TRANSPORT_TLS = "TLS"

    private const val AAUDIO_DRIVER_NAME = "aaudio"
    private const val PLATFORM = "Android"

    /**
     * Starts as Pending; collectors of currentStreamUrlState see only the latest value passed to
     * updateStreamUrlState.
     */
    private val _currentStreamUrlState = MutableStateFlow<StreamUrlState>(StreamUrlState.Pending)
    val currentStreamUrlState: StateFlow<StreamUrlState> = _currentStreamUrlState.asStateFlow()

    /**
     * Overwritten by every startCall with the caller's resource id.
     */
    var ongoingCallPlaceholderResId = R.drawable.ic_m_filled_intercom_badge

    /**
     * Runs once per process: after corePreferences is set, later calls return at once. The partial
     * wake lock keeps the CPU awake while assets are copied and the config is built, and its 20000
     * ms timeout lets it lapse on its own.
     */
    fun createConfig(context: Context) {
        if (::corePreferences.isInitialized) return

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Linphone:ConfigCreation")
        wakeLock.acquire(20000)

        Factory.instance().setLogCollectionPath(context.filesDir.absolutePath)
        Factory.instance().enableLogCollection(LogCollectionState.Enabled)
        Factory.instance().setCacheDir(context.cacheDir.absolutePath)

        corePreferences = CorePreferences(context)
        corePreferences.copyAssetsFromPackage()

        if (corePreferences.vfsEnabled) { CoreContext.activateVFS() }
        val config = Factory.instance().createConfigWithFactory(corePreferences.configPath, corePreferences.factoryConfigPath)
        corePreferences.config = config

        val loggerDomain = context.getString(R.string.app_name)
        Factory.instance().setLoggerDomain(loggerDomain)
        Factory.instance().enableLogcatLogs(corePreferences.logcatLogsOutput)
        // Message level is set only when debugLogs is on; otherwise the factory's default level
        // stays.
        if (corePreferences.debugLogs) { Factory.instance().loggingService.setLogLevel(LogLevel.Message) }
        Log.i("[Application] Core config & preferences created")

        wakeLock.release()
    }

    /**
     * Returns true only when a new CoreContext was built. A context that exists but is stopped is
     * replaced, while a running one is kept and yields false. startCall uses this result so that
     * audio routing runs only on a fresh core.
     */
    fun ensureCoreExists(
        context: Context,
        pushReceived: Boolean = false,
        service: CoreService? = null,
        useAutoStartDescription: Boolean = false,
        skipCoreStart: Boolean = false,
    ): Boolean {
        if (::coreContext.isInitialized && !coreContext.stopped) {
            Log.d("[Application] Skipping Core creation (push received? $pushReceived)")
            return false
        }

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Linphone:EnsureCoreExists")
        wakeLock.acquire(20000)

        Log.i("[Application] Core context is being created ${if (pushReceived) "from push" else ""}")
        coreContext = CoreContext(context, corePreferences.config, service, useAutoStartDescription)
        // With skipCoreStart the context is built but not started, yet the settings below are
        // still applied to its core.
        if (!skipCoreStart) { coreContext.start() }

        // Applied to every newly built core, so these values override whatever the loaded config
        // holds for them.
        with (coreContext.core) {
            setVideoDisplayEnabled(false)
            setVideoPreviewEnabled(false)
            setEchoCancellationEnabled(true)
            setEchoLimiterEnabled(false)
            setAdaptiveRateControlEnabled(false)

            micGainDb = 1f
            playbackGainDb = 0f
        }
        wakeLock.release()

        return true
    }

    /**
     * True even for a stopped context, unlike the running check in ensureCoreExists.
     */
    fun contextExists(): Boolean {
        return ::coreContext.isInitialized
    }

    /**
     * False when no core has been built yet.
     */
    fun hasActiveCalls(): Boolean {
        val core = coreContextSafe?.core
        return (core != null && core.callsNb > 0)
    }

    /**
     * Calls are never placed here; the method prepares registration so the intercom can reach this
     * device. Registration ends up enabled on a single account tied to intercomAddress, unless a
     * call is already in progress.
     */
    @Suppress("DEPRECATION")
    fun startCall(
        applicationContext: Context,
        login: String,
        password: String,
        domain: String,
        intercomAddress: String,
        transport: String?,
        answerCallIntentComponent: ComponentName,
        missedCallIntentComponent: ComponentName,
        ongoingCallPlaceholderResId: Int,
    ) {
        LinphoneApplication.ongoingCallPlaceholderResId = ongoingCallPlaceholderResId
        if (ensureCoreExists(applicationContext)) {
            setOutputAudioDeviceToSpeaker()
            configureSoundIfXiaomi()
        }
        // Set on every call, including when the core already existed.
        coreContext.notificationsManager.setCallNotificationDestinations(
            answerCallIntentComponent,
            missedCallIntentComponent,
        )
        val calls = coreContext.core.calls
        // Any existing call ends the method here, so accounts and credentials are left untouched
        // during a call.
        if (calls.isNotEmpty()) return

        val defaultAccount = coreContext.core.defaultAccount
        val params = defaultAccount?.params
        // Only the login is compared, not domain or password. The same login already registered
        // with state Ok skips re-registration; only the calling intercom's address is set on it.
        if ((params?.identityAddress?.username == login) && (defaultAccount?.state == RegistrationState.Ok)) {
            defaultAccount.params = params.clone().apply { setCurrentIntercomAddress(intercomAddress) }
            return
        }

        // Each account gets registration disabled on a cloned params object that is assigned back,
        // before all accounts are removed below.
        coreContext.core.accountList.forEach {
            val newParams = it.params.clone()
            newParams.registerEnabled = false
            it.params = newParams
        }

        // The login is passed as the username, together with the password and domain; the other
        // fields are left null.
        val authInfo = Factory.instance().createAuthInfo(
            login,
            null,
            password,
            null,
            null,
            domain,
            null,
        )

        // Old credentials and accounts are removed before the new auth info is added, so only the
        // new login remains known to the core.
        coreContext.core.clearAllAuthInfo()
        coreContext.core.clearAccounts()
        coreContext.core.addAuthInfo(authInfo)
        val callAccount = createCallAccount(login, domain, transport)
        coreContext.core.addAccount(callAccount)
        coreContext.core.defaultAccount = callAccount
        // The intercom address is set on a clone of the new default account's params, which is
        // then assigned back. This is the same clone-and-assign pattern used for every params
        // change in this object.
        coreContext.core.defaultAccount?.params?.clone()?.also { callAccountParams ->
            coreContext.core.defaultAccount?.also { account ->
                callAccountParams.registerEnabled = true
                callAccountParams.setCurrentIntercomAddress(intercomAddress)
                account.params = callAccountParams
            }
        }
    }

    fun updateStreamUrlState(state: StreamUrlState) {
        // The lambda ignores the previous value, so this simply sets the new state.
        _currentStreamUrlState.update { state }
    }

    /**
     * Does nothing when no core context exists yet.
     */
    fun clearRegistration() {
        if (contextExists()) {
            coreContext.core.accountList.forEach {
                val newParams = it.params.clone()
                newParams.registerEnabled = false
                it.params = newParams
            }
            coreContext.core.clearAllAuthInfo()
            coreContext.core.clearAccounts()
        }
    }

    /**
     * Each Speaker device is assigned in turn, and the loop stops at the first one whose driver
     * name contains "aaudio", ignoring case. If none matches, the last speaker found stays
     * selected; if there is no speaker, the output device is left unchanged.
     */
    private fun setOutputAudioDeviceToSpeaker() {
        coreContext.core.extendedAudioDevices.forEach {
            if (it.type == AudioDevice.Type.Speaker) {
                coreContext.core.outputAudioDevice = it
                val driverName = it.driverName
                if (driverName.contains(AAUDIO_DRIVER_NAME, true)) return
            }
        }
    }

    /**
     * Returns unless the lowercased manufacturer contains the checked name. Locale.ROOT keeps the
     * lowercasing independent of the device locale.
     */
    private fun configureSoundIfXiaomi() {
        val deviceManufacturer = Build.MANUFACTURER
        val forceManufacturer = deviceManufacturer.lowercase(Locale.ROOT)

        @Suppress("KotlinConstantConditions")
        if (!forceManufacturer.contains("xiaomi")) return

        val deviceModel = Build.MODEL
        val devicePlatform = PLATFORM
        val deviceFlags = 4096 + 5
        coreContext.core.mediastreamerFactory.setDeviceInfo(
            deviceManufacturer,
            deviceModel,
            devicePlatform,
            deviceFlags,
            0,
            0,
        )

        coreContext.core.micGainDb = 1f
        // Reloading makes the core re-read its sound devices after the device info has changed.
        coreContext.core.reloadSoundDevices()
    }

    /**
     * For login 100 and domain D, the identity is sip:100@D and the server is sip:D. The transport
     * match is exact and case-sensitive: "TLS" gives Tls, while "UDP", null, "tls" or any other
     * value gives Udp.
     */
    private fun createCallAccount(
        login: String,
        domain: String,
        transport: String?
    ): Account {
        val params = coreContext.core.createAccountParams().clone()
        val identityAddress = Factory.instance().createAddress("sip:$login@$domain")
        val address = Factory.instance().createAddress("sip:$domain")
        when {
            transport == TRANSPORT_UDP -> {
                address?.transport = TransportType.Udp
            }
            transport == TRANSPORT_TLS -> {
                address?.transport = TransportType.Tls
            }
            else -> address?.transport = TransportType.Udp
        }

        // Set identityAddress to our SIP "Line"
        params.identityAddress = identityAddress
        // Set serverAddress to our "Proxy"
        params.serverAddress = address
        // 10 minutes comes to 600 seconds of registration expiry.
        params.expires = 10.toDuration(DurationUnit.MINUTES).inWholeSeconds.toInt()
        params.registerEnabled = true

        return coreContext.core.createAccount(params)
    }

    /**
     * True if any call reaches IncomingReceived within 10 seconds, and false on timeout.
     */
    suspend fun waitUntilIncomingReceivedCall(): Boolean {
        return waitUntilRequiredCallState(10.toDuration(DurationUnit.SECONDS)) { state ->
            state == Call.State.IncomingReceived
        }
    }

    /**
     * End also satisfies the wait, so true means the call was answered or ended within 15 seconds,
     * not only that it was answered.
     */
    suspend fun waitUntilUserActionWithCall(): Boolean {
        return waitUntilRequiredCallState(15.toDuration(DurationUnit.SECONDS)) { state ->
            state in listOf(
                Call.State.Connected,
                Call.State.StreamsRunning,
                Call.State.End,
            )
        }
    }

    /**
     * Registers a one-shot core listener and suspends until some call's state passes the
     * predicate. If no core exists, no listener is added and the wait always times out, which
     * returns false.
     */
    private suspend fun waitUntilRequiredCallState(
        timeout: Duration,
        isRequiredCallState: (state: Call.State?) -> Boolean,
    ): Boolean {
        val isMetCallState = withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val coreListener = object : CoreListenerStub() {
                    override fun onCallStateChanged(
                        core: Core,
                        call: Call,
                        state: Call.State?,
                        message: String,
                    ) {
                        if (isRequiredCallState(state)) {
                            // The listener is removed before resuming, so later state changes
                            // cannot resume the same continuation twice.
                            coreContextSafe?.core?.removeListener(this)
                            continuation.resume(Unit)
                        }
                    }
                }

                coreContextSafe?.core?.addListener(coreListener)
                // On timeout withTimeoutOrNull cancels this coroutine, and this removes the
                // listener so it does not outlive the wait.
                continuation.invokeOnCancellation {
                    coreContextSafe?.core?.removeListener(coreListener)
                }
            }
        }
        // withTimeoutOrNull returns null only when the timeout elapsed first.
        return isMetCallState != null
    }

}
