/*
 * Emulates a contactless card for an NFC reader: each command APDU is decoded, routed by its class
 * byte to one of three handler groups, and answered with an encoded response APDU. A small state
 * machine in `state` orders the device-mode commands: an ISO SELECT of the stored AID moves
 * DESELECTED to SELECTED, ACTIVATE moves SELECTED to ACTIVE_DEVICE, and INFO needs ACTIVE_DEVICE.
 * `onDeactivated` resets that state along with the device fields filled by ACTIVATE. The
 * SimpleLock AUTHENTICATE command does not check `state`; it looks up a stored key by lock hash
 * and returns a serialized, signed hello message.
 */
package com.valnovel.app.private_.nfc

import android.os.Bundle
import android.util.Base64
import android.util.Log

import com.google.protobuf.kotlin.toByteString
import com.valnovel.app.private_.LockDeviceManager
import com.valnovel.app.private_.model.CryptoKeyModel
import com.valnovel.app.private_.nfc.helper7816x4.CommandAPDU
import com.valnovel.app.private_.nfc.helper7816x4.Helper7816x4
import com.valnovel.app.private_.nfc.helper7816x4.ResponseAPDU
import com.valnovel.app.public_api.SmartDevKit
import com.valnovel.support.TimeProvider
import com.valnovel.transport.system.base.HeaderLengthStreamer

import fastcheck.checkResponse

import java.security.MessageDigest
import java.util.Arrays

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Android calls `onCreate`, then `processCommandApdu` once per reader command, and `onDeactivated`
 * when the link ends, so all fields below live for one reader session.
 */
class HostApduService : android.nfc.cardemulation.HostApduService() {

    companion object {
        private const val TAG = "HostApduService"

        private const val R_APDU_JAVACARD_APPLET_SELECTION_FAILED = 0x6999
        private const val R_APDU_ISO_SUCCESS = 0x9000
        private const val R_APDU_ISO_CLASS_NOT_SUPPORTED = 0x6E00
        private const val R_APDU_ISO_INSTRUCTION_NOT_SUPPORTED = 0x6D00
        private const val R_APDU_ISO_WRONG_PARAMETER_VALUE = 0x6AF0
        private const val R_APDU_ISO_COMMAND_ABORTED = 0x6F00
        private const val R_APDU_SHUSHA_INSTRUCTION_NOT_SUPPORTED = 0x6F02
        private const val R_APDU_SHUSHA_INVALID_STATE = 0x6F01
        private const val R_APDU_SHUSHA_WRONG_PARAMETER_VALUE = 0x6F03
        private const val R_APDU_SHUSHA_DATA_SAVING_ERROR = 0x6F20
        private const val R_APDU_SHUSHA_NE_TOO_SMALL = 0x6F10
    }

    /**
     * Handlers compare against these values: SELECT runs only from DESELECTED, ACTIVATE only from
     * SELECTED, and INFO only from ACTIVE_DEVICE.
     */
    private enum class State {
        DESELECTED,
        SELECT_WAIT,
        SELECTED,
        ACTIVE_DEVICE
    }

    /**
     * Set in `onCreate` through the SDK singleton's safe-call chain. When any link in that chain
     * is null, this stays null and `getHello` finds no key, so AUTHENTICATE answers 0x6AF0.
     */
    @JvmField
    var lockDeviceManager: LockDeviceManager? = null

    private var shushaAid: ByteArray? = null

    private var state: State = State.DESELECTED
    private var deviceId: Long = 0

    private var deviceSerial: String? = null
    private var deviceRevision: Long = 0
    private var firmwareVersion: Long = 0
    private var objectId: Long = 0

    override fun onCreate() {
        super.onCreate()
        lockDeviceManager = SmartDevKit.getInstance()?.locksWorker?._lockDeviceManager
        // The SELECT payload must equal these bytes exactly, compared with `Arrays.equals`.
        shushaAid = HexBytes.hexStringToBytes("F0536875736861")
    }

    override fun onDeactivated(reason: Int) {
        Log.i(TAG, "Service was deactivated with reason $reason")
        // When no session is active there is nothing to clear. Otherwise the ACTIVATE data is
        // wiped, and the next reader must SELECT again.
        if (state == State.DESELECTED)
            return

        deviceSerial = null
        deviceRevision = 0
        firmwareVersion = 0
        objectId = 0
        deviceId = 0
        state = State.DESELECTED
    }

    override fun processCommandApdu(commandApduBytes: ByteArray, extras: Bundle?): ByteArray? {
        val hexCommandApdu = HexBytes.bytesToHexString(commandApduBytes)
        Log.e(TAG, "hexCommandApdu = $hexCommandApdu")
        val commandApdu: CommandAPDU?
        try {
            // A malformed APDU never reaches a handler; the reader gets status 0x6F00 instead.
            commandApdu = Helper7816x4.decodeCommandAPDU(commandApduBytes)
        } catch (e: Exception) {
            Log.e(TAG, "Error decoding APDU", e)
            return Helper7816x4.encodeResponseAPDU(ResponseAPDU(R_APDU_ISO_COMMAND_ABORTED))
        }

        val responseAPDU: ResponseAPDU

        // A null decode result matches no branch here, so it falls to `else` and gets 0x6E00.
        // Class 0x00 is ISO, 0xF0 is device mode and 0x80 is SimpleLock.
        when (commandApdu?.cla) {
            0x00 -> responseAPDU = executeIsoCommand(commandApdu)
            0xF0 -> responseAPDU = executeDeviceCommand(commandApdu)
            0x80 -> responseAPDU = executeSimpleLockCommand(commandApdu)
            else -> {
                Log.e(TAG, "Unsupported APDU command class!")
                responseAPDU = ResponseAPDU(R_APDU_ISO_CLASS_NOT_SUPPORTED)
            }
        }

        // Despite its name, this value is the encoded response bytes handed back to the reader,
        // not a hex string.
        val hexResponse = Helper7816x4.encodeResponseAPDU(responseAPDU)
        Log.e(
            TAG, "responseSw = ${responseAPDU.sw} responseSw1 = ${responseAPDU.getSW1()} " +
                    "responseSw2 = ${responseAPDU.getSW2()} " +
                    "responsePayload = ${if (responseAPDU.payload != null) HexBytes.bytesToHexString(responseAPDU.payload) else ""}" +
                    "hexResponse = ${HexBytes.bytesToHexString(hexResponse)}"
        )
        return hexResponse
    }

    /**
     * Under the ISO class only SELECT (0xA4) is handled; any other instruction gets 0x6D00.
     */
    private fun executeIsoCommand(commandApdu: CommandAPDU?): ResponseAPDU {
        return when (commandApdu!!.ins) {
            0xA4 -> commandIsoSelect(commandApdu)
            else -> {
                Log.e(TAG, "Unsupported APDU command ISO instruction!")
                ResponseAPDU(R_APDU_ISO_INSTRUCTION_NOT_SUPPORTED)
            }
        }
    }

    private fun commandIsoSelect(commandApdu: CommandAPDU?): ResponseAPDU {
        val payload = commandApdu!!.payload

        // SELECT is accepted once per session. A second SELECT before `onDeactivated` gets 0x6F00
        // even when its AID matches.
        if (state != State.DESELECTED) {
            Log.e(
                TAG,
                "SELECT error: invalid state (AID was already selected or waiting " +
                        "for previous select completion)!"
            )
            return ResponseAPDU(R_APDU_ISO_COMMAND_ABORTED)
        }

        // Decode command to be executed
        if (commandApdu.p1 == 0x04 &&
            commandApdu.p2 == 0x00 &&
            Arrays.equals(payload, shushaAid)
        ) {
            // Step 1 delegates to step 2, which records SELECTED and returns 0x9000.
            return selectionStep1()
        } else {
            Log.e(TAG, "SELECT error: invalid parameters (P1, P2) or data (AID)!")
            return ResponseAPDU(R_APDU_ISO_WRONG_PARAMETER_VALUE)
        }
    }

    private fun selectionStep1(): ResponseAPDU {
        return selectionStep2()
    }

    private fun selectionStep2(): ResponseAPDU {
        state = State.SELECTED
        return ResponseAPDU(R_APDU_ISO_SUCCESS)
    }

    /**
     * Unknown device-mode instructions get 0x6F02, not the ISO 0x6D00 used by the other two
     * classes.
     */
    private fun executeDeviceCommand(commandApdu: CommandAPDU?): ResponseAPDU {
        return when (commandApdu!!.ins) {
            0x00 -> commandDeviceActivate(commandApdu)
            0x50 -> commandDeviceInfo(commandApdu)
            else -> {
                Log.e(TAG, "Unknown device mode APDU command instruction!")
                ResponseAPDU(R_APDU_SHUSHA_INSTRUCTION_NOT_SUPPORTED)
            }
        }
    }

    private fun commandDeviceActivate(commandApdu: CommandAPDU?): ResponseAPDU {
        // Because the state must be exactly SELECTED, repeating ACTIVATE after it has succeeded
        // returns 0x6F01.
        if (state != State.SELECTED) {
            Log.e(TAG, "ACTIVATE (device mode) error: invalid state (must be selected)!")
            return ResponseAPDU(R_APDU_SHUSHA_INVALID_STATE)
        }

        val p1 = commandApdu!!.p1
        val payload = commandApdu.payload

        // Decode command to be executed
        if (commandApdu.p2 == 0 &&
            p1 == 0x01 &&
            payload.size == 41
        ) {
            // The reply is a 4-byte integer, so an Ne below 4 is refused before any field is
            // parsed.
            if (commandApdu.ne < 4) {
                Log.e(TAG, "ACVIVATE (device mode) error: Ne too small, must be at least 4!")
                return ResponseAPDU(R_APDU_SHUSHA_NE_TOO_SMALL)
            }

            val replyPayload = IntBytes.int32ToBytes(0x0000000F, true);

            // Payload layout: bytes 0–15 hold the serial, 16–19 the revision, 20–23 the firmware,
            // 24–27 the object id, 28–31 the device type id, 32–35 the brand and 36–37 the country
            // code; bytes 38–40 are not read.
            val deviceSerialBytes = Arrays.copyOfRange(payload, 0, 16)
            val deviceRevisionBytes = Arrays.copyOfRange(payload, 16, 20)
            val firmwareBytes = Arrays.copyOfRange(payload, 20, 24)
            val objectIdBytes = Arrays.copyOfRange(payload, 24, 28)
            val deviceTypeIdBytes = Arrays.copyOfRange(payload, 28, 32)
            val brandIdBytes = Arrays.copyOfRange(payload, 32, 36)
            val countryCodeBytes = Arrays.copyOfRange(payload, 36, 38)

            deviceSerial = if (deviceSerialBytes.isEmpty())
                String()
            else
                HexBytes.bytesToHexString(deviceSerialBytes)
            // Each 4-byte field is read with `IntBytes.bytesToInt32` and the same `false` flag,
            // then widened to Long. The device type id is what gets stored in `deviceId`.
            deviceRevision = IntBytes.bytesToInt32(deviceRevisionBytes, false)
            firmwareVersion = IntBytes.bytesToInt32(firmwareBytes, false)
            objectId = IntBytes.bytesToInt32(objectIdBytes, false)
            deviceId = IntBytes.bytesToInt32(deviceTypeIdBytes, false)
            val brandId = IntBytes.bytesToInt32(brandIdBytes, false)
            val countryCode = countryCodeBytes
            state = State.ACTIVE_DEVICE
            return ResponseAPDU(R_APDU_ISO_SUCCESS, replyPayload)
        } else {
            Log.e(TAG, "ACVIVATE (device mode) error: invalid parameters (P1, P2) or data!")
            return ResponseAPDU(R_APDU_SHUSHA_WRONG_PARAMETER_VALUE)
        }
    }

    private fun commandDeviceInfo(commandApdu: CommandAPDU?): ResponseAPDU {
        if (state != State.ACTIVE_DEVICE) {
            Log.e(TAG, "INFO (device mode) error: invalid state (must be activated by device)!")
            return ResponseAPDU(R_APDU_SHUSHA_INVALID_STATE)
        }

        val infoDescriptionNumber = commandApdu!!.p1
        val infoStringOffset = commandApdu.p2
        val payload = commandApdu.payload

        // Decode command to be executed
        if (commandApdu.p1 > 0x03) {
            Log.e(
                TAG,
                "INFO (device mode) error: invalid P1 parameter (must be from 0x00 to 0x03)!"
            )
            return ResponseAPDU(R_APDU_SHUSHA_WRONG_PARAMETER_VALUE)
        } else {
            var payloadString = String(payload, Charsets.UTF_8)

            // Success carries no payload, so the reader receives only 0x9000.
            return ResponseAPDU(R_APDU_ISO_SUCCESS)
        }
    }

    /**
     * SimpleLock commands do not check `state`, so they work without any prior SELECT; unknown
     * instructions get 0x6D00.
     */
    private fun executeSimpleLockCommand(commandApdu: CommandAPDU?): ResponseAPDU {
        return when (commandApdu!!.ins) {
            0x01 -> commandSimpleLockAuth(commandApdu)
            0x02 -> commandSimpleLockStatus(commandApdu)
            else -> {
                Log.e(TAG, "Unknown SimpleLock mode APDU command instruction!")
                ResponseAPDU(R_APDU_ISO_INSTRUCTION_NOT_SUPPORTED)
            }
        }
    }

    /**
     * Letters and digits only. `getHello` replaces every other lock id character with '+'.
     */
    val allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    /**
     * Scans every stored lock device and rebuilds a Base64 text from its `lockId`, then decodes it
     * and compares the bytes with `lockHash`. The key of the last matching device is used; with no
     * match, null is returned.
     */
    private fun getHello(nonce: ByteArray, lockHash: ByteArray): ByteArray? {
        val lockDeviceList = lockDeviceManager?.all
        var key: CryptoKeyModel? = null
        if (lockDeviceList != null) {
            for (lockDevice in lockDeviceList) {
                val originalLockId = lockDevice?.lockId
                // characters outside the allowed set are replaced with '+'
                var lockIdNotEncoded: List<Byte>? = originalLockId?.map { charIt ->
                    if (allowedChars.contains(charIt)) {
                        charIt.code.toByte()
                    } else {
                        "+".first().code.toByte()
                    }
                }
                // apply padding
                while (lockIdNotEncoded!!.size < 16) {
                    lockIdNotEncoded = lockIdNotEncoded + "/".first().code.toByte()
                }
                val lockIdDecoded = Base64.decode(lockIdNotEncoded!!.toByteArray(), Base64.DEFAULT)
                // the last device whose decoded id equals the lock hash wins
                val isIdsSame = lockHash.contentEquals(lockIdDecoded)
                if (isIdsSame) {
                    key = lockDevice!!.key
                }
            }
        }
        if (key == null) {
            return null
        }
        // The stored access token is Base64 text; its decoded bytes go both into the signed data
        // and into the message itself.
        val tokenEncrypted = android.util.Base64.decode(key.accessTokenV3, android.util.Base64.DEFAULT)
        val signKey = key.signTokenV3!!
        val now = TimeProvider.nowSince2015()
        // The signed data is the time bytes, then the token, then the reader's nonce, joined in
        // that order.
        val data: ByteArray = concatAll(HeaderLengthStreamer.intToByteArray(now), tokenEncrypted, nonce)
        // This uses a protobuf Kotlin builder. The signature is the first 8 bytes (indices 0–7) of
        // the `hMacEncode` result over `data`.
        val hello = checkResponse {
            currentTime = now
            encryptedToken = tokenEncrypted.toByteString()
            signature = hMacEncode(signKey, data).toByteString().substring(0, 8)
        }
        return hello.toByteArray()
    }

    /**
     * `Arrays.copyOf` extends `a` with zeros to the combined length, and those zeros are then
     * overwritten by `b`.
     */
    private fun concat(a: ByteArray, b: ByteArray): ByteArray {
        val aLen = a.size
        val bLen = b.size
        val c = Arrays.copyOf(a, aLen + bLen)
        System.arraycopy(b, 0, c, a.size, bLen)
        return c
    }

    /**
     * Concatenates left to right, starting from an empty array. With no arguments, the result is
     * empty.
     */
    private fun concatAll(vararg arrays: ByteArray): ByteArray {
        var acc = byteArrayOf()
        for (a in arrays) {
            acc = concat(acc, a)
        }
        return acc
    }

    /**
     * Computes HMAC-SHA256 of `data` under `key`, then hashes that 32-byte MAC again with SHA-256,
     * giving 32 bytes. If any step throws, the empty array is returned.
     */
    fun hMacEncode(key: ByteArray, data: ByteArray): ByteArray {
        var bytesSigned = byteArrayOf()
        try {
            val sha256Hmac = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(key, "HmacSHA256")
            sha256Hmac.init(secretKey)
            bytesSigned = sha256Hmac.doFinal(data)
            bytesSigned = MessageDigest.getInstance("SHA-256").digest(bytesSigned)
        } catch (ignored: Exception) {
        }
        return bytesSigned
    }

    /**
     * Needs P1 = P2 = 0 and exactly 20 payload bytes: bytes 0–7 are the nonce and bytes 8–19 are
     * the 12-byte lock hash matched in `getHello`.
     */
    private fun commandSimpleLockAuth(commandApdu: CommandAPDU?): ResponseAPDU {
        val payload = commandApdu!!.payload

        // Decode command to be executed
        if (commandApdu.p1 == 0x00 &&
            commandApdu.p2 == 0x00 &&
            payload.size == 20
        ) {
            val nonceBytes = Arrays.copyOfRange(payload, 0, 8)
            val lockMacBytes = Arrays.copyOfRange(payload, 8, payload.size)

            val hello = getHello(nonceBytes, lockMacBytes)
            if (hello == null) {
                Log.e(TAG, "AUTHENTICATE (SimpleLock) error: no key for this lock!")
                return ResponseAPDU(R_APDU_ISO_WRONG_PARAMETER_VALUE)
            }

            // Ne must be large enough for the hello response
            val decline = commandApdu.ne < hello.size
            if (decline) {
                Log.e(TAG, "AUTHENTICATE (SimpleLock) error: Ne too small, must be at least 4!")
                return ResponseAPDU(R_APDU_ISO_WRONG_PARAMETER_VALUE)
            }

            val lockMacPartBytes = Arrays.copyOfRange(payload, 8, 20)
            val randomChallengePartDecoded = if (nonceBytes.isEmpty())
                String()
            else
                HexBytes.bytesToHexString(nonceBytes)

            val randomChallengePartEncoded = if (lockMacPartBytes.isEmpty())
                String()
            else
                HexBytes.bytesToHexString(lockMacPartBytes)

            val helloDece = hello?.isEmpty() ?: true
            val helloHex = if (!helloDece)
                HexBytes.bytesToHexString(hello)
            else
                String()

            // The serialized hello is returned whole as the payload with 0x9000.
            return ResponseAPDU(R_APDU_ISO_SUCCESS, hello)
        } else {
            Log.e(TAG, "AUTHENTICATE (SimpleLock) error: invalid parameters (P1, P2) or data length!")
            return ResponseAPDU(R_APDU_ISO_WRONG_PARAMETER_VALUE)
        }
    }

    /**
     * Accepts only P1 = 0x00 with P2 equal to 0x01 or 0x02 and answers 0x9000 with no payload; for
     * example, P2 = 0x03 gets 0x6AF0.
     */
    private fun commandSimpleLockStatus(commandApdu: CommandAPDU?): ResponseAPDU {
        val infoStringOffset = commandApdu!!.p2

        // Decode command to be executed
        if (commandApdu.p1 == 0x00 &&
            (infoStringOffset == 0x01 || infoStringOffset == 0x02)
        ) {
            return ResponseAPDU(R_APDU_ISO_SUCCESS)
        } else {
            Log.e(TAG, "STATUS (SimpleLock) error: invalid parameters (P1, P2)")
            return ResponseAPDU(R_APDU_ISO_WRONG_PARAMETER_VALUE)
        }
    }
}
