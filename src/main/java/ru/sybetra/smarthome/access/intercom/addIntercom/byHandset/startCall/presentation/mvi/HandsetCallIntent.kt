/*
 * A closed set of singleton intents that carry no data, so a when over HandsetCallIntent needs no
 * else branch.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi

sealed interface HandsetCallIntent {
    data object StartCall : HandsetCallIntent

    data object StartCallWithPriorCheck : HandsetCallIntent

    data object DismissTimeWarning : HandsetCallIntent

    data object DismissLastAttemptWarning : HandsetCallIntent
}
