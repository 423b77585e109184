package com.valnovel

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.valnovel.app.private_.LockMonitoringService
import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto
import com.valnovel.app.private_.network.contracts.keys.KeySettingsDto
import com.valnovel.app.private_.network.contracts.keys.PeriodDto
import com.valnovel.app.private_.nfc.HostApduService
import com.valnovel.app.public_api.SmartDevKit
import fastcheck.Fastcheck
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J52: the lock SDK's own handlers, reached through ValnoVelSdk. */
@RunWith(RobolectricTestRunner::class)
class ValnoVelSdkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val sdk = ValnoVelSdk.instance

    @Before
    fun freshKit() {
        SmartDevKit.instance = null
        sdk.init(app)
    }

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
        sdk.resumeService(app)

        val intent = shadowOf(app).nextStartedService
        assertEquals(LockMonitoringService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(LockMonitoringService::class.java, intent).create().get()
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

        assertArrayEquals(byteArrayOf(0x90.toByte(), 0x00), response.copyOfRange(response.size - 2, response.size))
        val hello = Fastcheck.check_response.parseFrom(response.copyOfRange(0, response.size - 2))
        assertArrayEquals(token, hello.encryptedToken.toByteArray())
        assertEquals(8, hello.signature.size())
    }
}
