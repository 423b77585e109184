/*
 * Video player status held by the call screen state, which starts as IDLE.
 */
package org.linphone.presentation.mvi

enum class PlayerStatus {
    IDLE,
    PLAYING,
    STREAM_ERROR,
    NO_STREAM
}
