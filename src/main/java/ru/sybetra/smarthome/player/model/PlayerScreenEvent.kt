/*
 * One-off player screen events; ChangedFolder is a stateless singleton signal.
 */
package ru.sybetra.smarthome.player.model

sealed interface PlayerScreenEvent {
    data object ChangedFolder : PlayerScreenEvent
}
