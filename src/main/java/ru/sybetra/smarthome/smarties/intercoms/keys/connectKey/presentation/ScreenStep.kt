/*
 * Steps of the key-connection screen, from approaching the intercom to the outcome.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation

enum class ScreenStep {
    COME_TO_INTERCOM,
    TAP_KEY_TO_INTERCOM,
    SUCCESS,
    ERROR
}
