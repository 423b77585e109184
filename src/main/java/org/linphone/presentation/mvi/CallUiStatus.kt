/*
 * Two states a call's UI can show: answered or ended.
 */
package org.linphone.presentation.mvi

enum class CallUiStatus {
    Answered,
    Ended
}
