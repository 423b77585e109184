/*
 * Holds the screen's loading, error and residency flags plus the company shown, if any.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main.model

import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi

data class OurHouseState(
    val isLoading: Boolean,
    val isError: Boolean,
    val isResident: Boolean?,
    val company: CompanyUi?,
)
