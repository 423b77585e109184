package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi

/**
 * isCorrect is nullable, giving it a third state besides true and false.
 */
data class CodeState(
    val code: String,
    val isCorrect: Boolean?,
    val isError: Boolean,
    val isBeingVerified: Boolean,
    val isOutOfAttempts: Boolean
)
