/*
 * Intents the intercom call screen sends for handling: player status changes, door and
 * aspect-ratio actions, call controls, and the microphone warning and permission results. The data
 * classes carry a value and the objects carry none.
 */
package org.linphone.presentation.mvi

sealed interface IntercomCallScreenIntent {

    data class PlayerChangedStatusLocally(val newPlayerStatus: PlayerStatus) :
        IntercomCallScreenIntent
    data object OpenDoor : IntercomCallScreenIntent
    data object SwitchAspectRatio : IntercomCallScreenIntent

    data object Answer : IntercomCallScreenIntent
    data object Decline : IntercomCallScreenIntent
    data object ToggleSpeaker : IntercomCallScreenIntent
    data object VolumeUp : IntercomCallScreenIntent
    data object VolumeDown : IntercomCallScreenIntent

    data class MicrophoneWarning(val toConfirm: Boolean) : IntercomCallScreenIntent
    data class MicrophonePermissionResult(val newMicrophonePermissionStatus: MicrophonePermissionStatus) : IntercomCallScreenIntent
}
