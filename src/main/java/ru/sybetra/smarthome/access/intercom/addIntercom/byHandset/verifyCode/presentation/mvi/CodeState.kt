package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi

/**
 * isSuccess is nullable, giving it a third state besides true and false.
 */
data class CodeState(
    val code: String,
    val isSuccess: Boolean?,
    val isPinError: Boolean,
    val isBeingVerified: Boolean,
    val isOutOfAttempts: Boolean
)
