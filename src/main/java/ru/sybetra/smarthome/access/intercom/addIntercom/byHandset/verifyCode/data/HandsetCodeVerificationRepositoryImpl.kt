/*
 * Turns a typed handset code into a verification result. Non-numeric input is rejected here as an
 * incorrect code. Otherwise the number and the active user's access token go to CamAgentManager,
 * and the failure type of its Result is mapped onto the domain enum.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.data

import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.handsetAccess.HandsetRegistrationError
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.domain.HandsetCodeVerificationRepository
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.domain.model.HandsetCodeVerificationResult

class HandsetCodeVerificationRepositoryImpl : HandsetCodeVerificationRepository {

    /**
     * Read again on every access, so it reflects whichever user is active at call time and is null
     * when none is.
     */
    private val token: String?
        get() = UserManager.get()?.activeUser?.tokenAccess

    override suspend fun verifyCode(code: String): HandsetCodeVerificationResult {
        // Input such as "12a" or "" never reaches CamAgentManager.
        val code = code.toIntOrNull() ?: return HandsetCodeVerificationResult.INCORRECT_CODE
        val result = CamAgentManager.instance.verifyHandsetCode(token, code)

        // Only the failure type matters here, and a Restricted error is reported as a wrong code.
        return when (result.exceptionOrNull()) {
            null -> HandsetCodeVerificationResult.SUCCESS
            is HandsetRegistrationError.TooManyRequests -> HandsetCodeVerificationResult.OUT_OF_ATTEMPTS
            is HandsetRegistrationError.Restricted -> HandsetCodeVerificationResult.INCORRECT_CODE
            else -> HandsetCodeVerificationResult.UNKNOWN_ERROR
        }
    }
}
