/*
 * One-off screen events: asking for microphone permission and reporting that the call finished.
 */
package org.linphone.presentation.mvi

enum class IntercomCallScreenEvent {
    RequestMicrophonePermission,
    CallFinished
}
