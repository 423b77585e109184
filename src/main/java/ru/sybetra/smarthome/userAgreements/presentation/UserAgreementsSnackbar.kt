/*
 * Passes each SnackbarData straight to CustomSnackbarForAgrements, which draws it.
 */
package ru.sybetra.smarthome.userAgreements.presentation

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.userAgreements.presentation.components.CustomSnackbarForAgrements

@Composable
fun UserAgreementsSnackbar(data: SnackbarData) {
    CustomSnackbarForAgrements(data)
}
