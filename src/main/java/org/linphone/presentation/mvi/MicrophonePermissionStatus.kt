/*
 * Microphone permission outcome; only DENIED can make the call screen show its warning.
 */
package org.linphone.presentation.mvi

enum class MicrophonePermissionStatus {
    GRANTED,
    DENIED,
    UNKNOWN
}
