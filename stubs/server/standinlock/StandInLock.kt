/*
 * Stands for a smart lock (a device, which can't be had in a test), over Robolectric's shadowed
 * Bluetooth. It meets the phone either way a lock does: as a GATT central at the lock SDK's
 * peripheral (it writes its name to the phone's service and reads what the phone sends), or as an
 * advertising GATT peripheral that the SDK's central finds, connects to and writes to (the lock
 * notifies its answers). Either way it checks each envelope's signature with the key it shares
 * with the phone, answers a hello with a session salt and its bolt state, and an open request by
 * opening. Only the V2 key chain is spoken.
 */
package standinlock

import amaterasu.Amaterasu2
import amaterasu.envelopeHeader
import amaterasu.envelopePayload
import amaterasu.helloResponseEnvelopePayload
import amaterasu.jwtTransportEnvelope
import amaterasu.stateResponseEnvelopePayload
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import com.google.protobuf.kotlin.toByteString
import com.valnovel.proto_gen.SignatureKey
import com.valnovel.transport.system.base.HeaderLengthStreamer
import com.valnovel.transport.system.bluetoothLE.MessageStreamReader
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothGattServer
import org.robolectric.shadows.ShadowBluetoothLeScanner

class StandInLock(private val name: String, signToken: ByteArray) {

    private val server: BluetoothGattServer? get() = LockHostBluetoothManager.server
    private val shadowServer: ShadowBluetoothGattServer get() = Shadow.extract(checkNotNull(server) { "the phone has no GATT server" })
    private val phone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("0C:1D:00:00:00:01")
    private val rootKey = SignatureKey(SignatureKey.SignatureAlgorithmType.hmacSha256, signToken)
    private var key: SignatureKey? = null
    private val reader = MessageStreamReader()
    private var requestId = 0

    var state: Amaterasu2.LockState = Amaterasu2.LockState.Closed
        private set

    /** Introduces itself to the phone's peripheral by name. */
    fun connect() = write(LOCK_NAME, name.toByteArray())

    /** Reads what the phone has sent and answers each message; false when nothing came. */
    fun exchange(): Boolean {
        var handled = false
        while (true) {
            shadowServer.clearResponses()
            callback().onCharacteristicReadRequest(phone, ++requestId, 0, characteristic(DATA))
            val chunk = shadowServer.responses.lastOrNull() ?: break
            if (chunk.isEmpty()) break
            reader.read(chunk).forEach { message -> answer(message.message)?.let { write(DATA, it) }; handled = true }
        }
        return handled
    }

    // region The lock as a GATT peripheral that the SDK's central connects to

    private val self: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("0C:1D:00:00:00:02")
    private var gatt: BluetoothGatt? = null
    private val written = CopyOnWriteArrayList<ByteArray>()

    /** Advertises its name to the phone's running BLE scans. */
    fun advertise(): Boolean {
        val scanner: ShadowBluetoothLeScanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        val record = ScanRecord.parseFromBytes(byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray())
        val result = ScanResult(self, 0, 1, 1, 0, ScanResult.TX_POWER_NOT_PRESENT, -50, 0, record, System.nanoTime())
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettingsCallbackType, result) }
        return scanner.scanCallbacks.isNotEmpty()
    }

    /** Once the phone asked to connect: offers the lock's service and reports the link up. */
    fun acceptConnection(): Boolean {
        if (gatt != null) return true
        val shadowSelf: ShadowBluetoothDevice = Shadow.extract(self)
        val gatt = shadowSelf.bluetoothGatts.lastOrNull() ?: return false
        val shadowGatt: ShadowBluetoothGatt = Shadow.extract(gatt)
        val data = BluetoothGattCharacteristic(
            DATA,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE,
        ).apply { addDescriptor(BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE)) }
        shadowGatt.addDiscoverableService(BluetoothGattService(LOCK_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(data) })
        shadowGatt.allowCharacteristicNotification(data)
        shadowGatt.gattCallback = Recorder(shadowGatt.gattCallback)
        this.gatt = gatt
        shadowGatt.notifyConnection(self.address)
        return true
    }

    /** Answers what the phone wrote, notifying the answers in 20-byte pieces; false when nothing came. */
    fun exchangeAsPeripheral(): Boolean {
        val gatt = gatt ?: return false
        val callback = (Shadow.extract<ShadowBluetoothGatt>(gatt).gattCallback as Recorder).phone
        var handled = false
        while (written.isNotEmpty()) {
            reader.read(written.removeAt(0)).forEach { message ->
                handled = true
                answer(message.message)?.toList()?.chunked(20)?.forEach { piece ->
                    val notification = BluetoothGattCharacteristic(DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
                    notification.value = piece.toByteArray()
                    callback.onCharacteristicChanged(gatt, notification)
                }
            }
        }
        return handled
    }

    /** Stands between the phone's GATT callback and the shadowed link: keeps each piece the phone writes. */
    private inner class Recorder(val phone: BluetoothGattCallback) : BluetoothGattCallback() {
        // The shadow reports a dropped link inside the disconnect call; a radio reports it later, on its own thread.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) Thread { phone.onConnectionStateChange(gatt, status, newState) }.start()
            else phone.onConnectionStateChange(gatt, status, newState)
        }
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = phone.onServicesDiscovered(gatt, status)
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = phone.onDescriptorWrite(gatt, descriptor, status)
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            written.add(characteristic.value.clone())
            phone.onCharacteristicWrite(gatt, characteristic, status)
        }
    }

    // endregion

    /** The framed answer to one message of the phone, or null when it needs none. */
    private fun answer(message: ByteArray): ByteArray? {
        val envelope = Amaterasu2.JwtTransportEnvelope.parseFrom(message)
        val payload = Amaterasu2.EnvelopePayload.parseFrom(envelope.payload)
        if (payload.hasHelloRequestEnvelopePayload()) {
            key = rootKey.deriveNewKey(payload.helloRequestEnvelopePayload.helloSalt.toByteArray())
        }
        val key = key ?: return null
        check(key.sign(envelope.header.toByteArray() + envelope.payload.toByteArray()).contentEquals(envelope.signature.toByteArray())) { "bad signature" }
        return when {
            payload.hasHelloRequestEnvelopePayload() -> {
                val sessionSalt = UUID.randomUUID().toString().toByteArray()
                this.key = key.deriveNewKey(sessionSalt)
                frame(Amaterasu2.PayloadType.Hello_ResponseEnvelopePayloadType, envelopePayload {
                    helloResponseEnvelopePayload = helloResponseEnvelopePayload { this.sessionSalt = sessionSalt.toByteString(); state = this@StandInLock.state }
                }, key)
            }
            payload.hasOpenRequestEnvelopePayload() -> {
                state = Amaterasu2.LockState.Opened
                frame(Amaterasu2.PayloadType.State_ResponseEnvelopePayloadType, envelopePayload {
                    stateResponseEnvelopePayload = stateResponseEnvelopePayload { state = this@StandInLock.state }
                }, key)
            }
            else -> null
        }
    }

    private fun frame(type: Amaterasu2.PayloadType, payload: Amaterasu2.EnvelopePayload, key: SignatureKey): ByteArray {
        val header = envelopeHeader { this.type = type }.toByteArray()
        val body = payload.toByteArray()
        val envelope = jwtTransportEnvelope {
            this.header = header.toByteString()
            this.payload = body.toByteString()
            signature = key.sign(header + body).toByteString()
        }.toByteArray()
        return HeaderLengthStreamer.createBinaryMessage(envelope)
    }

    private fun write(uuid: UUID, value: ByteArray) =
        callback().onCharacteristicWriteRequest(phone, ++requestId, characteristic(uuid), false, true, 0, value)

    private fun callback(): BluetoothGattServerCallback = shadowServer.gattServerCallback

    private fun characteristic(uuid: UUID) = checkNotNull(server).getService(SERVICE).getCharacteristic(uuid)

    companion object {
        // the lock protocol's GATT service and characteristics
        private val SERVICE = UUID.fromString("6167BF02-F407-43B1-8650-8FD06C7EEE5E")
        private val DATA = UUID.fromString("e7add780-b042-4876-aae1-112855353cc1")
        private val LOCK_NAME = UUID.fromString("10db85e9-b83b-4487-a75c-592f06b9e70d")
        // the lock's own service when the phone is the central
        private val LOCK_SERVICE = UUID.fromString("0bd51666-e7cb-469b-8e4d-2742f1ba77cc")
        private val CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val ScanSettingsCallbackType = 1
    }
}

/** Robolectric's Bluetooth manager that remembers the GATT server the phone opened, so a stand-in lock can reach it. */
@Implements(BluetoothManager::class)
class LockHostBluetoothManager : ShadowBluetoothManager() {

    @Implementation
    override fun openGattServer(context: Context, callback: BluetoothGattServerCallback, transport: Int): BluetoothGattServer =
        super.openGattServer(context, callback, transport).also { server = it }

    companion object {
        @Volatile
        var server: BluetoothGattServer? = null
    }
}
