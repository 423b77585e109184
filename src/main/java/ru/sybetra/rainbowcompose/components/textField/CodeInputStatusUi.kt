/*
 * Enumerates three code-input states: idle, success and error.
 */
package ru.sybetra.rainbowcompose.components.textField

enum class CodeInputStatusUi {
    IDLE,
    SUCCESS,
    ERROR
}
