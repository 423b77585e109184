package com.valnovel.app.private_.network.contracts.keys

import com.valnovel.app.private_.network.contracts.locks.LockDto

/**
 * A lock key as the key server sends it (read by Gson): the lock it opens, its validity period,
 * the tokens and signature keys of the lock protocol, and the user's settings for it.
 */
class CryptoKeyDto {
    var id: String = ""
    var title: String = ""
    var created: String? = null
    var modified: String? = null
    var compositeKeyId: String? = null
    var accessToken: String? = null
    var accessTokenV3: String? = null
    var signatureKey: SignatureKeyDto = SignatureKeyDto()
    var signatureKeyV3: SignatureKeyV3Dto = SignatureKeyV3Dto()
    var lock: LockDto = LockDto()
    var period: PeriodDto? = null
    var settings: KeySettingsDto? = null
    var usage: UsageDto? = null
    var isSmartDoor: Boolean = false
    var isEncrypted: Boolean = false
}
