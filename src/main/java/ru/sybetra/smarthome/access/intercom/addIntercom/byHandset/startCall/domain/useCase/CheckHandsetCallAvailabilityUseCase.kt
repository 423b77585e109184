/*
 * Decides whether a handset registration call may start by checking a local hour window first and
 * then the repository's availability answer. executeFully runs the local check before the remote
 * one, so no repository request is made outside the window. Both steps are public and can also be
 * called separately.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.useCase

import org.joda.time.LocalTime
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.HandsetCallRepository
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCheckResult

class CheckHandsetCallAvailabilityUseCase(
    private val repository: HandsetCallRepository,
) {
    companion object {
        const val AVAILABLE_FROM_HOUR = 9
        const val AVAILABLE_UNTIL_HOUR = 23
    }

    suspend fun executeFully(houseId: Int, flat: String): HandsetCheckResult {
        if (!executeLocally()) return HandsetCheckResult.LocalCheckFailed;

        return executeRemotely(houseId, flat)
    }

    /**
     * Uses the device's local time, so the allowed hours are 9 through 22: 22:59 passes, while
     * 23:00 and 8:59 fail.
     */
    fun executeLocally(): Boolean {
        val hour = LocalTime.now().hourOfDay
        return hour >= AVAILABLE_FROM_HOUR && hour < AVAILABLE_UNTIL_HOUR
    }

    suspend fun executeRemotely(houseId: Int, flat: String): HandsetCheckResult {
        return repository.checkAvailability(houseId, flat)
            .map { availability ->
                when {
                    !availability.canRegisterByCall ->
                        HandsetCheckResult.CanNotRegister
                    // Reached only when registration is allowed; a missing retry delay becomes 0
                    // seconds.
                    availability.availableRequests == 0 ->
                        HandsetCheckResult.CallAttemptsExhausted(secondsUntilReset = availability.retryInSeconds ?: 0)
                    else ->
                        HandsetCheckResult.CanRegister(requestsLeft = availability.availableRequests)
                }
            }
            .fold(
                onSuccess = { it },
                onFailure = { HandsetCheckResult.Error(reason = it) }
            )
    }
}
