/*
 * Screen state made of loading and error flags plus support info, which can be null.
 */
package ru.sybetra.smarthome.profile.support.presentation.models

data class SupportInfoUiState(
    val isLoading: Boolean,
    val isError: Boolean,
    val supportInfo: SupportInfoUi?
)
