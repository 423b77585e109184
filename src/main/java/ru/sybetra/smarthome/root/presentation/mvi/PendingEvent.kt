/*
 * Pairs a root event with a Boolean condition; equality compares the lambda by reference.
 */
package ru.sybetra.smarthome.root.presentation.mvi

data class PendingEvent(
    val event: RootEvent,
    val condition: () -> Boolean
)
