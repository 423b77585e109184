/*
 * Stands for a smart lock (a device, which can't be had in a test): it talks to the lock SDK's BLE
 * peripheral over Robolectric's shadowed GATT server the way a lock's firmware would, as a GATT
 * central. It writes its name to the SDK's service, reads what the phone sends, checks each
 * envelope's signature with the key it shares with the phone, answers a hello with a session salt
 * and its bolt state, and an open request by opening. Only the V2 key chain is spoken.
 */
package standinlock

import amaterasu.Amaterasu2
import amaterasu.envelopeHeader
import amaterasu.envelopePayload
import amaterasu.helloResponseEnvelopePayload
import amaterasu.jwtTransportEnvelope
import amaterasu.stateResponseEnvelopePayload
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothManager
import android.content.Context
import com.google.protobuf.kotlin.toByteString
import com.valnovel.proto_gen.SignatureKey
import com.valnovel.transport.system.base.HeaderLengthStreamer
import com.valnovel.transport.system.bluetoothLE.MessageStreamReader
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGattServer

class StandInLock(private val name: String, signToken: ByteArray) {

    private val server: BluetoothGattServer = checkNotNull(LockHostBluetoothManager.server) { "the phone has no GATT server" }
    private val shadowServer: ShadowBluetoothGattServer = Shadow.extract(server)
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
            reader.read(chunk).forEach { answer(it.message); handled = true }
        }
        return handled
    }

    private fun answer(message: ByteArray) {
        val envelope = Amaterasu2.JwtTransportEnvelope.parseFrom(message)
        val payload = Amaterasu2.EnvelopePayload.parseFrom(envelope.payload)
        if (payload.hasHelloRequestEnvelopePayload()) {
            key = rootKey.deriveNewKey(payload.helloRequestEnvelopePayload.helloSalt.toByteArray())
        }
        val key = key ?: return
        check(key.sign(envelope.header.toByteArray() + envelope.payload.toByteArray()).contentEquals(envelope.signature.toByteArray())) { "bad signature" }
        when {
            payload.hasHelloRequestEnvelopePayload() -> {
                val sessionSalt = UUID.randomUUID().toString().toByteArray()
                send(Amaterasu2.PayloadType.Hello_ResponseEnvelopePayloadType, envelopePayload {
                    helloResponseEnvelopePayload = helloResponseEnvelopePayload { this.sessionSalt = sessionSalt.toByteString(); state = this@StandInLock.state }
                }, key)
                this.key = key.deriveNewKey(sessionSalt)
            }
            payload.hasOpenRequestEnvelopePayload() -> {
                state = Amaterasu2.LockState.Opened
                send(Amaterasu2.PayloadType.State_ResponseEnvelopePayloadType, envelopePayload {
                    stateResponseEnvelopePayload = stateResponseEnvelopePayload { state = this@StandInLock.state }
                }, key)
            }
        }
    }

    private fun send(type: Amaterasu2.PayloadType, payload: Amaterasu2.EnvelopePayload, key: SignatureKey) {
        val header = envelopeHeader { this.type = type }.toByteArray()
        val body = payload.toByteArray()
        val envelope = jwtTransportEnvelope {
            this.header = header.toByteString()
            this.payload = body.toByteString()
            signature = key.sign(header + body).toByteString()
        }.toByteArray()
        write(DATA, HeaderLengthStreamer.createBinaryMessage(envelope))
    }

    private fun write(uuid: UUID, value: ByteArray) =
        callback().onCharacteristicWriteRequest(phone, ++requestId, characteristic(uuid), false, true, 0, value)

    private fun callback(): BluetoothGattServerCallback = shadowServer.gattServerCallback

    private fun characteristic(uuid: UUID) = server.getService(SERVICE).getCharacteristic(uuid)

    companion object {
        // the lock protocol's GATT service and characteristics
        private val SERVICE = UUID.fromString("6167BF02-F407-43B1-8650-8FD06C7EEE5E")
        private val DATA = UUID.fromString("e7add780-b042-4876-aae1-112855353cc1")
        private val LOCK_NAME = UUID.fromString("10db85e9-b83b-4487-a75c-592f06b9e70d")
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
