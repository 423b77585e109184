/*
 * Presents a crypto key transfer object as an ICryptoKey. Most members are getters that read the
 * object again on every access, so malformed UUIDs, dates or Base64 surface when read, not when
 * built. Construction pulls the PACS code out of the access token, builds the LockModel with it,
 * then applies settings that supply the title. State records payment or blocking. Several
 * transport and signature members of the interface always return null.
 */
package com.valnovel.app.private_.model

import amaterasu.Amaterasu2
import android.util.Base64
import com.valnovel.app.private_.model.keys.SignatureKeyModel
import com.valnovel.app.private_.model.keys.SmartKeySettingsModel
import com.valnovel.app.private_.model.locks.LockModel
import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto
import com.valnovel.app.private_.network.contracts.keys.SignatureKeyDto
import com.valnovel.app.private_.network.contracts.keys.UsageDto
import com.valnovel.app.private_.network.contracts.locks.LockMetadataDto
import com.valnovel.communication.locks.sources.models.ICryptoKey
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.proto_gen.SignatureKey
import com.valnovel.support.DateParser
import com.valnovel.transport.sources.transports.models.BleRayonicsCylinderTransportModel
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.GsmTransportModel
import com.valnovel.transport.sources.transports.models.WifiDirectTransportModel
import java.util.Date
import java.util.UUID

class CryptoKeyModel(private val dto: CryptoKeyDto) : ICryptoKey {
    enum class State {
        Ok,
        Unpaid,
        Blocked
    }

    /**
     * These are parsed once at construction, while validFrom and validTill parse again on every
     * read.
     */
    private val modified = DateParser.parseDate(dto.modified)
    private val created = DateParser.parseDate(dto.created)

    /**
     * Assigned in init only after pacsCode, so LockModel receives the extracted code.
     */
    val lock: LockModel
    var settings: SmartKeySettingsModel? = null
    /**
     * init overwrites this, and it stays empty when the token carries no code or parsing fails.
     */
    var pacsCode: ByteArray = byteArrayOf()
    var state: State = State.Ok

    private var isEncrypted: Boolean
    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string, each time this is
     * read.
     */
    val compositeKeyId: UUID
        get() {
            return UUID.fromString(dto.compositeKeyId)
        }

    val signatureAlgorithm: SignatureKeyDto.AlgorithmDtoType
        get() = dto.signatureKey.getAlgorithm()
    /**
     * A missing token reads as an empty string.
     */
    override val accessToken: String
        get() = dto.accessToken ?: ""
    override val accessTokenV3: String?
        get() = dto.accessTokenV3
    /**
     * A new byte array is decoded on every read; Base64.decode throws IllegalArgumentException on
     * bad input.
     */
    val signTokenV2
        get() = Base64.decode(dto.signatureKey.token, Base64.DEFAULT)
    val signTokenV3
        get() = Base64.decode(dto.signatureKeyV3.token, Base64.DEFAULT)
    /**
     * A blank token, such as "" or "  ", reads as null, so callers need test only for null.
     */
    override val signatureKeyV3Token: String?
        get() = with(dto.signatureKeyV3.token) {
            if (isBlank()) null else this
        }
    override val softwareVersion: String?
        get() = with(dto.lock.metadata.version) {
            if (isBlank()) null else this
        }


    private var _title: String? = null
    val metadata: LockMetadataDto
        get() = dto.lock.metadata
    /**
     * Both Unpaid and Blocked give false.
     */
    val isPaid: Boolean
        get() = state == State.Ok

    override var title: String
        get() = _title ?: ""
        set(value) {
            _title = value
        }

    val usage: KeyUsageModel
        get() = KeyUsageModel(dto.usage ?: UsageDto())
    override val id: UUID
        get() = UUID.fromString(dto.id)
    /**
     * The !! throws NullPointerException when the DTO has no period.
     */
    override val validFrom: Date
        get() = DateParser.parseDate(dto.period!!.from)
    override val validTill: Date
        get() = DateParser.parseDate(dto.period!!.till)
    /**
     * The bounds are strict: with validFrom 1000, validTill 2000 and now 1500 the key is valid,
     * but at now 2000 it is not.
     */
    override val isValid: Boolean
        get() {
            val current = Date().time
            return validFrom.time < current && validTill.time > current
        }
    override val lockId: String
        get() = lock.id
    override val signatureKeyV2: SignatureKey? get() = null
    override val signatureKeyV3: SignatureKey? get() = null
    val wifiDirectMacTemporary: String?
        get() = dto.lock.transports.wiFiDirect?.macAddress

    override val isSmartDoor: Boolean
        get() = dto.isSmartDoor

    override val wifiPassword: String?
        get() = dto.lock.transports.wiFiDirect?.password
    override val internetUrl: String
        get() = lock.transports.internet.url

    override val wifiHost: String?
        get() = dto.lock.transports.wiFiDirect?.host

    override val bleRayonicsCylinder: BleRayonicsCylinderTransportModel? get() = null
    override val bluetooth: BluetoothTransportModel? get() = null
    override val wifi: WifiDirectTransportModel? get() = null
    override val gsm: GsmTransportModel? get() = null

    /**
     * Only the v3 token is checked, not accessToken, and the URL must be neither null nor empty.
     */
    override fun internetValid(): Boolean {
        return  accessTokenV3 != null && lock.transports.internet.url != null && lock.transports.internet.url != ""
    }



    /**
     * The order matters: the PACS code must exist before LockModel is built from it.
     */
    init {
        // The PACS code is carried inside the access token envelope; it stays empty if parsing fails
        pacsCode = try {
            val envelope = Amaterasu2.JwtTransportEnvelope.parseFrom(
                Base64.decode(
                    dto.accessToken,
                    Base64.DEFAULT
                )
            )
            // The token is Base64-decoded, parsed as an envelope, and its payload bytes are parsed
            // again to reach the PACS code.
            Amaterasu2.EnvelopePayload.parseFrom(envelope.payload).accessTokenEnvelopePayload.pacsCode.toByteArray()
        } catch (exception: Exception) {
            byteArrayOf()
        }

        lock = LockModel(dto.lock, pacsCode, dto.created)

        isEncrypted = dto.isEncrypted

        // This always assigns settings, so the !! in notifyWhenClosed cannot fail once init has
        // run.
        setNewSettings(SmartKeySettingsModel(dto))
    }

    private fun setNewSettings(smartKeySettingsModel: SmartKeySettingsModel) {
        settings = smartKeySettingsModel

        title = smartKeySettingsModel.title
    }

    override fun notifyWhenClosed(): Boolean {
        return settings!!.notifyWhenClosed
    }

    companion object {
        private fun convert(algorithm: SignatureKeyDto.AlgorithmDtoType): SignatureKeyModel.SignatureAlgorithmType {
            // The when is exhaustive, so a new DTO algorithm constant stops compilation until it
            // is mapped here.
            return when (algorithm) {
                SignatureKeyDto.AlgorithmDtoType.hmacSha1 -> SignatureKeyModel.SignatureAlgorithmType.hmacSha1
                SignatureKeyDto.AlgorithmDtoType.hmacSha256 -> SignatureKeyModel.SignatureAlgorithmType.hmacSha256
            }
        }
    }

    private fun associateStringICAL(input: String): Map<String, String> {
        // Each line becomes first part to last part: "a:b\nc:d" gives {a=b, c=d}, "k:v:w" gives k
        // to w, "x" gives x to x, and a repeated key keeps its last value.
        return input.split("\n").map { it.split(":") }.associate { it.first() to it.last() }
    }

    override fun setSwitchBotState(state: LockDeviceState) {

    }

    override fun setOnlineOpenState(state: LockDeviceState) {

    }


}
