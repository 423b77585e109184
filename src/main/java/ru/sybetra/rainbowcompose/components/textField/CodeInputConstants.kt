/*
 * Shared code-input constants: a passcode animation delay and passcode length.
 */
package ru.sybetra.rainbowcompose.components.textField

object CodeInputConstants {
    const val PASSCODE_ANIMATION_DELAY = 400L
    const val PASSCODE_LENGTH = 4
}
