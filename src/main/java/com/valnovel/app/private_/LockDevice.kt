/*
 * Wraps one CryptoKeyModel as an ICryptoKey and forwards identity, validity, transport and
 * signature getters to whichever key update last set, so replacing the key changes every getter at
 * once. It also tracks the lock's Bluetooth state. setState filters repeated or backward
 * transitions, updates state and isSessionOpened, and then publishes the full LockDeviceBleState
 * on stateChanged. Online-open and SwitchBot states live in their own StateFlows, each written
 * from a short-lived coroutine. As a data class over var key, its equality follows the current
 * key.
 */
package com.valnovel.app.private_

import com.valnovel.app.private_.model.CryptoKeyModel
import com.valnovel.app.private_.model.keys.SmartKeySettingsModel
import com.valnovel.app.private_.network.contracts.keys.SignatureKeyDto
import com.valnovel.communication.locks.sources.models.ICryptoKey
import com.valnovel.communication.locks.sources.models.LockDeviceBleState
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.proto_gen.SignatureKey
import com.valnovel.transport.sources.transports.models.BleRayonicsCylinderTransportModel
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.GsmTransportModel
import com.valnovel.transport.sources.transports.models.WifiDirectTransportModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.util.Date
import java.util.UUID

data class LockDevice(
        var key: CryptoKeyModel
) : ICryptoKey {

  private var _isExpired: Boolean = false

  var isSessionOpened: Boolean = false
    private set

  /**
   * Starts as Unavailable over Central transport, so collectors receive that value before any
   * setState call.
   */
  private val _stateChanged = MutableStateFlow<LockDeviceBleState>(LockDeviceBleState(LockDeviceState.Unavailable, DeviceTransportType.Central))
  private val onlineOpenState = MutableStateFlow<LockDeviceState>(LockDeviceState.Unavailable)
  private val _switchBotState = MutableStateFlow<LockDeviceState>(LockDeviceState.Unavailable)
  /**
   * Declared nullable, but every assignment in this class gives it a value, starting at
   * Unavailable; isDeviceInSight relies on that with !!.
   */
  var state: LockDeviceState? = LockDeviceState.Unavailable
    private set

  override val lockId: String
    get() = key.lockId
  override val id: UUID
    get() =key.id
  override val wifi: WifiDirectTransportModel?
    get() = key.wifi
  override val wifiPassword: String?
    get() = key.wifiPassword
  override val wifiHost: String?
    get() = key.wifiHost
  override val title: String
    get() = key.title
  override val accessToken: String?
    get() = key.accessToken
  override val accessTokenV3: String?
    get() = key.accessTokenV3
  /**
   * Built anew on each read, pairing the key's algorithm as mapped by convert with the V2 token;
   * signatureKeyV3 uses the same algorithm with the V3 token.
   */
  override val signatureKeyV2: SignatureKey
    get() = SignatureKey(convert(key.signatureAlgorithm), key.signTokenV2)
  override val signatureKeyV3: SignatureKey
    get() = SignatureKey(convert(key.signatureAlgorithm), key.signTokenV3)
  override val signatureKeyV3Token: String?
    get() = key.signatureKeyV3Token
  override val softwareVersion: String?
    get() = key.softwareVersion
  override fun notifyWhenClosed(): Boolean {
    return key.settings?.notifyWhenClosed ?: false
  }
  override val validFrom: Date
    get() = key.validFrom
  override fun internetValid(): Boolean {
    return key.internetValid()
  }

  override val internetUrl: String?
    get() = key.internetUrl
  override val validTill: Date?
    get() = key.validTill

  override fun setOnlineOpenState(state: LockDeviceState) {
    // Each call makes its own scope, emits on the calling thread and then cancels that scope, so no
    // job outlives the emit. The emit does not suspend, so the value is visible when this method
    // returns.
    CoroutineScope(Dispatchers.Unconfined + SupervisorJob()).launch {
      onlineOpenState.emit(state)
      cancel()
    }
  }

  override fun setSwitchBotState(state: LockDeviceState) {
    CoroutineScope(Dispatchers.Unconfined + SupervisorJob()).launch {
      _switchBotState.emit(state)
      cancel()
    }
  }

  override val isSmartDoor: Boolean
    get() = key.isSmartDoor
  override val isValid: Boolean
    get() = key.isValid

  fun isDeviceInSight(): Boolean {
    // Closed, Opened, Connecting and Insight count as in sight; Unavailable, Unauthorized and any
    // other state do not.
    return state!!.oneOf(LockDeviceState.Closed, LockDeviceState.Opened, LockDeviceState.Connecting, LockDeviceState.Insight)
  }

  fun setState(lockDeviceBleState: LockDeviceBleState) {
    val lockBleState = lockDeviceBleState.lockBleState;
    state?.let {
      logger.info("msg mapState to ${lockBleState.name} from ${state!!.name} for device ${key.title}")
    }

    // An unchanged lock state returns before emitting, so a LockDeviceBleState that differs only
    // in transport type never reaches stateChanged.
    if (state == lockBleState) {
      return
    }
    // While Connecting, a late Insight report is dropped so the state does not step back; for
    // example, Insight, then Connecting, then Insight leaves state at Connecting.
    if (state == LockDeviceState.Connecting ) {
      if(lockBleState == LockDeviceState.Insight) {
        return
      }
    }

    logger.info("msg ${lockBleState.name}")

    state = lockBleState
    // Only Opened and Closed mean an open session; every other listed state clears the flag.
    when (state) {
      LockDeviceState.Unauthorized -> isSessionOpened = false
      LockDeviceState.Opened -> isSessionOpened = true
      LockDeviceState.Closed -> isSessionOpened = true
      LockDeviceState.Unavailable -> isSessionOpened = false
      LockDeviceState.Connecting -> isSessionOpened = false
      LockDeviceState.Insight -> isSessionOpened = false
      else -> {}
    }
    // Emits after state and isSessionOpened are set, so the flow carries the whole
    // LockDeviceBleState, transport included, in the same one-shot-scope way as the other setters.
    CoroutineScope(Dispatchers.Unconfined + SupervisorJob()).launch {
      _stateChanged.emit(lockDeviceBleState)
      cancel()
    }
  }

  fun update(key: CryptoKeyModel) {
    // Replaces the key wholesale but keeps state, the flows and isSessionOpened, so connection
    // status survives a key refresh.
    this.key = key
  }

  override val bluetooth: BluetoothTransportModel?
    get() = key.lock.transports.blueTooth

  override val bleRayonicsCylinder: BleRayonicsCylinderTransportModel?
    get() =  key.lock.transports.bleRayonicsCylinder

  override val gsm: GsmTransportModel?
    get() = key.lock.transports.gsm

  val stateChanged: StateFlow<LockDeviceBleState>
    get() = _stateChanged

  val onlineStateChanged: StateFlow<LockDeviceState>
    get() = onlineOpenState

  val switchBotState: StateFlow<LockDeviceState>
    get() = _switchBotState

  val metadataType: String
    get() = key.metadata.type

  /**
   * Reads and writes the current key's settings, so a value set here is lost if update later
   * installs a key without it.
   */
  var settings: SmartKeySettingsModel?
    get() = key.settings
    set(value) {
      key.settings = value
    }

  /**
   * Constant true regardless of key; the per-key choice is made by isAutoOpen.
   */
  val isAutoOpenAllowed: Boolean = true

  /**
   * Missing settings mean false for both auto-open and keep-opened.
   */
  fun isAutoOpen(): Boolean = key.settings?.autoOpen ?: false
  fun isKeepOpened(): Boolean = key.settings?.keepOpenedWhileStayingNear ?: false

  companion object {
    /**
     * This when covers both DTO algorithms exhaustively, so a new enum value stops compilation
     * until it is mapped here.
     */
    private fun convert(algorithm: SignatureKeyDto.AlgorithmDtoType) = when (algorithm) {
      SignatureKeyDto.AlgorithmDtoType.hmacSha1 ->
        SignatureKey.SignatureAlgorithmType.hmacSha1
      SignatureKeyDto.AlgorithmDtoType.hmacSha256 ->
        SignatureKey.SignatureAlgorithmType.hmacSha256
    }

    private val logger = LoggerFactory.getLogger(LockDevice::class.java)
  }
}
