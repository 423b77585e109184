/*
 * Domain contract for checking a handset code, which maps entered text onto a
 * HandsetCodeVerificationResult.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.domain

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.domain.model.HandsetCodeVerificationResult

interface HandsetCodeVerificationRepository {
    suspend fun verifyCode(code: String): HandsetCodeVerificationResult
}
