/*
 * Models whether a service is paid and turns that state into localized text for Compose.
 */
package ru.sybetra.smarthome.profile.balance.presentation.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.smarthome.R

sealed class ServiceStatus {

    data class ActiveUntil(val formattedDate: String) : ServiceStatus()
    object NotActive : ServiceStatus()

    /**
     * Has to be called from composable code because it uses stringResource; ActiveUntil puts its
     * already formatted date into the until_date string.
     */
    @Composable
    fun toTextString(): String {
        return when (this) {
            is ActiveUntil -> stringResource(R.string.until_date, formattedDate)
            is NotActive -> stringResource(R.string.profile_pay_not_active)
        }
    }
}
