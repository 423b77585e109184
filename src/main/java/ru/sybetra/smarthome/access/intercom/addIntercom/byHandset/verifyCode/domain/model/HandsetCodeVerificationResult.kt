/*
 * Possible outcomes of a handset code check, from success to an unrecognised failure.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.domain.model

enum class HandsetCodeVerificationResult {
    SUCCESS,
    INCORRECT_CODE,
    OUT_OF_ATTEMPTS,
    UNKNOWN_ERROR,
}
