/*
 * Immutable state of the intercom call screen; every field has a default, so a no-argument
 * instance is the starting state, and the data class copy changes single fields.
 */
package org.linphone.presentation.mvi

data class IntercomCallScreenState(
    val address: String = "",
    val streamUrl: String? = null,
    val isVideoPreviewEnabled: Boolean = true,
    val playerStatus: PlayerStatus = PlayerStatus.IDLE,
    val isNativeAspectRatio: Boolean = false,
    val hasAnsweredCall: Boolean = false,
    val microphonePermissionStatus: MicrophonePermissionStatus = MicrophonePermissionStatus.UNKNOWN,
    val canShowMicrophoneWarning: Boolean = true,
    val durationInSeconds: Long = 0,
    val isSpeakerOn: Boolean = false,
    val doorStatus: DoorStatus = DoorStatus.CLOSED
) {
    /**
     * True only when permission is DENIED, the call has been answered and the warning is still
     * allowed; UNKNOWN never shows it.
     */
    val shouldShowMicrophoneWarning: Boolean
        get() = microphonePermissionStatus == MicrophonePermissionStatus.DENIED &&
            hasAnsweredCall &&
            canShowMicrophoneWarning
}
