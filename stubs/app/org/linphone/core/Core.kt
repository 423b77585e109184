/*
 * Stand-in for the Linphone SIP SDK's core (org.linphone:linphone-sdk-android is not on Maven
 * Central): Core, Call, Account and their parameters, addresses and audio devices, with only the
 * members the app calls. An account registers with SipServer (Sip.kt) as soon as the core is
 * started; a call comes in from SipServer.ring, is answered, declined or ended, and every state
 * change goes to the core's listeners as the SDK reports it. It carries no media.
 */
package org.linphone.core

/**
 * Registration ends inside start, addAccount or a change of params, with no network, unlike the
 * Linphone SDK, whose registrar answers later through its iterate loop.
 */
enum class RegistrationState { None, Progress, Ok, Cleared, Failed }

enum class TransportType { Udp, Tcp, Tls, Dtls }

enum class Reason { None, Declined, Busy, NotAnswered }

class AuthInfo(
    val username: String, val userid: String?, val password: String?, val ha1: String?,
    val realm: String?, val domain: String?, val algorithm: String?,
)

class Address private constructor(var username: String?, var domain: String?, var port: Int) {
    var transport: TransportType = TransportType.Udp

    fun asStringUriOnly(): String = "sip:" + (username?.let { "$it@" } ?: "") + domain + (if (port > 0) ":$port" else "")

    fun asString(): String = asStringUriOnly()

    fun weakEqual(other: Address) = username == other.username && domain == other.domain

    override fun toString() = asStringUriOnly()

    companion object {
        internal fun parse(text: String): Address? {
            // Everything from the first ';' is dropped, so URI parameters such as transport are
            // lost and transport stays Udp, unlike the SDK, which keeps them.
            val uri = text.trim().removePrefix("<").removeSuffix(">").substringBefore(';')
            if (!uri.startsWith("sip:") && !uri.startsWith("sips:")) return null
            val rest = uri.substringAfter(':')
            val user = if (rest.contains('@')) rest.substringBefore('@') else null
            val hostPort = rest.substringAfter('@')
            if (hostPort.isEmpty()) return null
            val host = hostPort.substringBefore(':')
            val port = hostPort.substringAfter(':', "").toIntOrNull() ?: 0
            return Address(user, host, port)
        }
    }
}

class AccountParams internal constructor() {
    var identityAddress: Address? = null
    var serverAddress: Address? = null
    var expires: Int = 3600
    var registerEnabled: Boolean = false
    private val customParams = mutableMapOf<String, String>()

    fun addCustomParam(key: String, value: String) { customParams[key] = value }
    fun getCustomParam(key: String): String = customParams[key].orEmpty()

    fun clone(): AccountParams = AccountParams().also {
        it.identityAddress = identityAddress
        it.serverAddress = serverAddress
        it.expires = expires
        it.registerEnabled = registerEnabled
        it.customParams.putAll(customParams)
    }
}

class Account internal constructor(val core: Core, params: AccountParams) {
    var state: RegistrationState = RegistrationState.None
        internal set

    var params: AccountParams = params
        set(value) {
            field = value
            core.updateRegistration(this)
        }
}

class AudioDevice internal constructor(val type: Type, val deviceName: String, val driverName: String) {
    enum class Type { Unknown, Microphone, Earpiece, Speaker, Bluetooth, BluetoothA2DP, Telephony, AuxLine, GenericUsb, Headset, Headphones, HearingAid }
}

class MediastreamerFactory internal constructor() {
    /**
     * The device info is ignored here, unlike the SDK, which uses it to set up sound on that
     * device.
     */
    fun setDeviceInfo(manufacturer: String, model: String, platform: String, flags: Int, delay: Int, recommendedRate: Int) = Unit
}

class Conference internal constructor() {
    val isIn: Boolean = false
    fun terminate(): Int = 0
}

/** The SDK's conference accessor; the stand-in core hosts no conference. */
val Core.conference: Conference? get() = null

open class CoreListenerStub {
    open fun onCallStateChanged(core: Core, call: Call, state: Call.State?, message: String) = Unit
    open fun onAccountRegistrationStateChanged(core: Core, account: Account, state: RegistrationState?, message: String) = Unit
}

class Call internal constructor(val core: Core, val remoteAddress: Address, val dir: Dir) {
    enum class State { Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, Connected, StreamsRunning, Paused, End, Error, Released }
    enum class Dir { Outgoing, Incoming }

    var state: State = State.Idle
        private set
    var microphoneVolumeGain: Float = 0f
    var microphoneMuted: Boolean = false
    var outputAudioDevice: AudioDevice? = null
    var reason: Reason = Reason.None
        private set
    private var connectedAt = 0L

    /** Seconds since the call was answered. */
    val duration: Int
        get() = if (connectedAt == 0L) 0 else ((System.currentTimeMillis() - connectedAt) / 1000).toInt()

    fun accept(): Int {
        if (state != State.IncomingReceived) return -1
        connectedAt = System.currentTimeMillis()
        // The call goes to Connected and then StreamsRunning within accept, because no media is
        // set up. The SDK reaches StreamsRunning only once the streams are negotiated.
        changeState(State.Connected, "Connected")
        changeState(State.StreamsRunning, "Streams running")
        return 0
    }

    fun decline(reason: Reason): Int {
        if (state != State.IncomingReceived) return -1
        this.reason = reason
        end("Call declined")
        return 0
    }

    fun terminate(): Int {
        if (state == State.End || state == State.Released) return -1
        end("Call terminated")
        return 0
    }

    internal fun changeState(newState: State, message: String) {
        state = newState
        core.callStateChanged(this, newState, message)
    }

    private fun end(message: String) {
        changeState(State.End, message)
        core.removeCall(this)
        changeState(State.Released, "Call released")
        SipServer.callEnded(this)
    }
}

class Core internal constructor(val config: Config) {
    private val listeners = mutableListOf<CoreListenerStub>()
    private val authInfos = mutableListOf<AuthInfo>()
    private val accounts = mutableListOf<Account>()
    private val callList = mutableListOf<Call>()
    private var started = false

    val mediastreamerFactory = MediastreamerFactory()
    var micGainDb: Float = 0f
    var playbackGainDb: Float = 0f
    var videoDisplayEnabled = true
        private set
    var echoCancellationEnabled = false
        private set
    var isRinging = false
        private set

    /**
     * This is a fixed list of three devices, whatever the phone has, unlike the SDK, which lists
     * the devices it finds.
     */
    val extendedAudioDevices: Array<AudioDevice> = arrayOf(
        AudioDevice(AudioDevice.Type.Earpiece, "earpiece", "AAudio"),
        AudioDevice(AudioDevice.Type.Speaker, "speaker", "AAudio"),
        AudioDevice(AudioDevice.Type.Microphone, "microphone", "AAudio"),
    )
    val audioDevices: Array<AudioDevice> get() = extendedAudioDevices
    var outputAudioDevice: AudioDevice? = extendedAudioDevices[0]

    fun setVideoDisplayEnabled(enabled: Boolean) { videoDisplayEnabled = enabled }
    /**
     * This setter and the echo limiter, adaptive rate and sound device reload calls below do
     * nothing here, unlike the SDK, which applies them.
     */
    fun setVideoPreviewEnabled(enabled: Boolean) = Unit
    fun setEchoCancellationEnabled(enabled: Boolean) { echoCancellationEnabled = enabled }
    fun setEchoLimiterEnabled(enabled: Boolean) = Unit
    fun setAdaptiveRateControlEnabled(enabled: Boolean) = Unit
    fun reloadSoundDevices() = Unit
    fun stopRinging() { isRinging = false }

    fun start(): Int {
        started = true
        accounts.forEach { updateRegistration(it) }
        return 0
    }

    fun stop() {
        terminateAllCalls()
        accounts.forEach { setRegistration(it, RegistrationState.Cleared) }
        started = false
    }

    fun addListener(listener: CoreListenerStub) { listeners += listener }
    fun removeListener(listener: CoreListenerStub) { listeners -= listener }

    val authInfoList: List<AuthInfo> get() = authInfos.toList()
    fun addAuthInfo(info: AuthInfo) { authInfos += info }
    fun clearAllAuthInfo() { authInfos.clear() }

    val accountList: Array<Account> get() = accounts.toTypedArray()
    var defaultAccount: Account? = null
    fun createAccountParams() = AccountParams()
    fun createAccount(params: AccountParams) = Account(this, params)
    fun addAccount(account: Account): Int {
        accounts += account
        updateRegistration(account)
        return 0
    }
    fun clearAccounts() {
        accounts.forEach { setRegistration(it, RegistrationState.Cleared) }
        accounts.clear()
        defaultAccount = null
    }

    val calls: Array<Call> get() = callList.toTypedArray()
    val callsNb: Int get() = callList.size
    val currentCall: Call? get() = callList.lastOrNull()

    fun terminateAllCalls(): Int {
        callList.toList().forEach { it.terminate() }
        return 0
    }

    /**
     * applyInternationalPrefix is ignored, and the text is read only as a SIP URI or as a username
     * at the default account's domain, unlike the SDK.
     */
    fun interpretUrl(url: String, applyInternationalPrefix: Boolean): Address? {
        val domain = defaultAccount?.params?.serverAddress?.domain
        return Address.parse(url) ?: domain?.let { Address.parse("sip:$url@$it") }
    }

    fun getCallByRemoteAddress2(address: Address): Call? = callList.firstOrNull { it.remoteAddress.weakEqual(address) }

    internal fun updateRegistration(account: Account) {
        if (account !in accounts) return
        val identity = account.params.identityAddress
        if (started && account.params.registerEnabled && identity != null) {
            setRegistration(account, RegistrationState.Progress)
            setRegistration(account, if (SipServer.register(this, identity)) RegistrationState.Ok else RegistrationState.Failed)
        } else if (account.state == RegistrationState.Ok) {
            setRegistration(account, RegistrationState.Cleared)
        }
    }

    private fun setRegistration(account: Account, state: RegistrationState) {
        if (state == RegistrationState.Cleared) account.params.identityAddress?.let { SipServer.unregister(this, it) }
        account.state = state
        listeners.toList().forEach { it.onAccountRegistrationStateChanged(this, account, state, state.name) }
    }

    internal fun incomingCall(from: Address): Call {
        val call = Call(this, from, Call.Dir.Incoming)
        callList += call
        isRinging = true
        call.changeState(Call.State.IncomingReceived, "Incoming call")
        return call
    }

    internal fun removeCall(call: Call) {
        callList -= call
        if (callList.none { it.state == Call.State.IncomingReceived }) isRinging = false
    }

    internal fun callStateChanged(call: Call, state: Call.State, message: String) {
        if (state != Call.State.IncomingReceived) isRinging = isRinging && state == Call.State.IncomingReceived
        listeners.toList().forEach { it.onCallStateChanged(this, call, state, message) }
    }
}
