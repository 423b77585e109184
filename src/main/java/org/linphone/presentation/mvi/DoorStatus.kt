/*
 * Door states, with a middle state between closed and open.
 */
package org.linphone.presentation.mvi

enum class DoorStatus {
    CLOSED,
    SENDING_REQUEST,
    OPEN
}
