/*
 * Drives the lock SDK end to end under Robolectric. Before each test the SmartDevKit singleton,
 * the service flag and the Bluetooth server are reset, and then ValnoVelSdk is initialised again.
 * NFC tests call HostApduService.processCommandApdu directly with hand-built APDUs. Bluetooth
 * tests pair the SDK with a StandInLock, with LockHostBluetoothManager as the Bluetooth shadow,
 * and poll locksObservable until the expected state appears. After each test the kit's command
 * processor, its device manager and that manager's communication face are stopped, so their
 * threads do not run on into the next test.
 */
package com.valnovel

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.valnovel.app.private_.LockDevice
import com.valnovel.app.private_.LockMonitoringService
import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto
import com.valnovel.app.private_.network.contracts.keys.KeySettingsDto
import com.valnovel.app.private_.network.contracts.keys.PeriodDto
import com.valnovel.app.private_.network.contracts.locks.transports.TransportDto
import com.valnovel.app.private_.nfc.HostApduService
import com.valnovel.app.public_api.SmartDevKit
import com.valnovel.communication.locks.sources.models.LockDeviceState
import fastcheck.Fastcheck
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standinlock.LockHostBluetoothManager
import standinlock.StandInLock

/** The lock SDK's own handlers, reached through ValnoVelSdk. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LockHostBluetoothManager::class])
class ValnoVelSdkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val sdk = ValnoVelSdk.instance

    @Before
    fun freshKit() {
        // Set before init, so the kit starts with Bluetooth on and with the connect, advertise and
        // scan permissions already held.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN)
        // Cleared so that the kit, service and server of the previous test do not carry over into
        // this init.
        SmartDevKit.instance = null
        LockMonitoringService.isServiceRunning = false
        LockHostBluetoothManager.server = null
        sdk.init(app)
    }

    @After
    fun stopKit() {
        // Runs only when a kit exists.
        SmartDevKit.getInstance()?.run {
            lockCommandProcessor.stop()
            locksWorker._lockDeviceManager.stop()
            locksWorker._lockDeviceManager.communicationFace.stop()
        }
    }

    /**
     * Robolectric records the start request instead of running the service. The intent is
     * therefore taken from the shadow, its target is checked, and the service is built and created
     * by hand.
     */
    private fun startMonitoring(): LockMonitoringService {
        sdk.resumeService(app)
        val intent = shadowOf(app).nextStartedService
        assertEquals(LockMonitoringService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(LockMonitoringService::class.java, intent).create().get()
    }

    /** Waits (the SDK works on its own threads) until the lock reaches the state, doing step meanwhile. */
    private fun awaitLock(state: LockDeviceState, step: () -> Unit = {}): LockDevice {
        // Up to 100 rounds, about 10 s in total. Each round runs step, takes one snapshot of the
        // lock list and returns the first lock in the wanted state.
        repeat(100) {
            step()
            sdk.locksObservable().toBlocking().first().firstOrNull { it.state == state }?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no lock reached $state: ${sdk.locksObservable().toBlocking().first().map { it.state }}")
    }

    /**
     * The validity period spans the test run, so the key is not rejected as expired. Both tokens
     * are stored as Base64 without line breaks.
     */
    private fun key(token: ByteArray, signToken: ByteArray) = CryptoKeyDto().apply {
        id = UUID.randomUUID().toString()
        settings = KeySettingsDto()
        period = PeriodDto().apply { from = "2020-01-01T00:00:00Z"; till = "2100-01-01T00:00:00Z" }
        accessTokenV3 = Base64.encodeToString(token, Base64.NO_WRAP)
        signatureKeyV3.token = Base64.encodeToString(signToken, Base64.NO_WRAP)
        lock.id = "AAAAAAAAAAAAAAAA"
    }

    @Test
    fun resumeServiceStartsTheLockMonitoringServiceInTheForeground() {
        val service = startMonitoring()
        assertTrue(LockMonitoringService.isServiceRunning)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun nfcTapAnswersTheLockWithTheKeysSignedToken() {
        val token = byteArrayOf(7, 7, 7, 7)
        sdk.addCryptoKeys(listOf(key(token, byteArrayOf(1, 2, 3))))
        val service = Robolectric.buildService(HostApduService::class.java).create().get()

        // SimpleLock AUTHENTICATE: an 8-byte nonce and the 12-byte lock hash, Le 256
        val apdu = byteArrayOf(0x80.toByte(), 0x01, 0x00, 0x00, 20) + ByteArray(20) + byteArrayOf(0)
        val response = service.processCommandApdu(apdu, null)!!

        // The last two bytes are the status word, and 90 00 means success. The bytes before them
        // parse as a Fastcheck check_response.
        assertArrayEquals(byteArrayOf(0x90.toByte(), 0x00), response.copyOfRange(response.size - 2, response.size))
        val hello = Fastcheck.check_response.parseFrom(response.copyOfRange(0, response.size - 2))
        assertArrayEquals(token, hello.encryptedToken.toByteArray())
        // Only the length of the signature is checked, not its bytes.
        assertEquals(8, hello.signature.size())
    }

    @Test
    fun nfcReaderSelectingTheAppletIsAnsweredWithSuccess() {
        // No key is added in this test, so selecting the applet is answered without any key.
        val service = Robolectric.buildService(HostApduService::class.java).create().get()

        // ISO SELECT by AID F0536875736861
        val apdu = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 7, 0xF0.toByte(), 0x53, 0x68, 0x75, 0x73, 0x68, 0x61)

        assertArrayEquals(byteArrayOf(0x90.toByte(), 0x00), service.processCommandApdu(apdu, null))
    }

    @Test
    fun nfcTapAtAnotherLockSendsNoToken() {
        sdk.addCryptoKeys(listOf(key(byteArrayOf(7, 7, 7, 7), byteArrayOf(1, 2, 3))))
        val service = Robolectric.buildService(HostApduService::class.java).create().get()

        // the 12-byte hash of another lock than the key's (AAAAAAAAAAAAAAAA, twelve zero bytes)
        val lockHash = ByteArray(11) + byteArrayOf(1)
        // Same AUTHENTICATE framing as the positive test, with only the lock hash field changed.
        val apdu = byteArrayOf(0x80.toByte(), 0x01, 0x00, 0x00, 20) + ByteArray(8) + lockHash + byteArrayOf(0)

        // refused with "wrong parameter value", not a success without a payload
        assertArrayEquals(byteArrayOf(0x6A, 0xF0.toByte()), service.processCommandApdu(apdu, null))
    }

    /**
     * Adds to key() an accessToken and a signatureKey with algorithm hmacSha256, beside the V3
     * fields. It also adds a bluetooth transport with the same name that the test gives its
     * StandInLock.
     */
    private fun bleKey(name: String, signToken: ByteArray) = key(byteArrayOf(7), byteArrayOf(1)).apply {
        accessToken = Base64.encodeToString(byteArrayOf(9, 9), Base64.NO_WRAP)
        signatureKey.token = Base64.encodeToString(signToken, Base64.NO_WRAP)
        signatureKey.algorithm = "hmacSha256"
        lock.transports.add(TransportDto().apply { type = "bluetooth"; this.name = name })
    }

    @Test
    fun aLockMeetingThePhonesPeripheralOpensASessionAndOpensOnRequest() {
        val signToken = byteArrayOf(4, 5, 6)
        val key = bleKey("LOCK-1", signToken)
        // In this test the phone is the peripheral. Monitoring starts before the key is added, and
        // the test waits up to about 5 s for LockHostBluetoothManager.server to be set before the
        // lock connects.
        startMonitoring()
        sdk.addCryptoKeys(listOf(key))
        repeat(50) { if (LockHostBluetoothManager.server == null) Thread.sleep(100) }
        val lock = StandInLock("LOCK-1", signToken)

        lock.connect()
        // The lock keeps exchanging on every poll round, and the lock that reaches Closed must
        // carry the key's id.
        assertEquals(key.id, awaitLock(LockDeviceState.Closed) { lock.exchange() }.id.toString())

        // The exchange keeps running while waiting, so the open request and its answer can pass
        // between the two sides.
        sdk.openLockBl(key.id)
        awaitLock(LockDeviceState.Opened) { lock.exchange() }
    }

    @Test
    fun theCentralFindsALockConnectsOnOpenAndOpensIt() {
        // In this test the phone is the central. The lock advertises until the SDK reports
        // Insight, and only the open request leads to a connection.
        val signToken = byteArrayOf(8, 8)
        val key = bleKey("LOCK-2", signToken)
        sdk.addCryptoKeys(listOf(key))
        startMonitoring()
        val lock = StandInLock("LOCK-2", signToken)

        awaitLock(LockDeviceState.Insight) { lock.advertise() }
        sdk.openLockBl(key.id)
        awaitLock(LockDeviceState.Opened) {
            // Each round accepts a pending connection if there is one, answers as the peripheral,
            // and runs the tasks posted to the main looper.
            if (lock.acceptConnection()) lock.exchangeAsPeripheral()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aConnectedLockStaysOpenedWhenItIsNoLongerSeenAdvertising() {
        val signToken = byteArrayOf(6, 6)
        val key = bleKey("LOCK-3", signToken)
        sdk.addCryptoKeys(listOf(key))
        startMonitoring()
        val lock = StandInLock("LOCK-3", signToken)

        awaitLock(LockDeviceState.Insight) { lock.advertise() }
        Thread.sleep(1100)
        lock.advertise() // seen again while its connection is held: the lock's 5 s timeout starts
        sdk.openLockBl(key.id)
        awaitLock(LockDeviceState.Opened) {
            if (lock.acceptConnection()) lock.exchangeAsPeripheral()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Moves main-looper time 6 s ahead, past that 5 s timeout. The lock, found by the key's
        // id, must still be Opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(LockDeviceState.Opened, sdk.locksObservable().toBlocking().first().single { it.id.toString() == key.id }.state)
    }
}
