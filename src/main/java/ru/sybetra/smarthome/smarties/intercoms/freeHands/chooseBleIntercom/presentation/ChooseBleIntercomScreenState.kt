/*
 * Pairs a loading flag with a map from each intercom to a Boolean status.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.chooseBleIntercom.presentation

import ru.sybetra.smarthome.models.Intercom

data class ChooseBleIntercomScreenState(
    val isLoading: Boolean,
    val intercomsWithFreeHandsStatus: Map<Intercom, Boolean>
)
