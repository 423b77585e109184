/*
 * Suspending source of active smartie services, with failure carried in the returned Result.
 */
package ru.sybetra.smarthome.smarties.main.domain

import ru.sybetra.smarthome.smarties.main.domain.model.SmartieService

interface SmartieServicesRepository {

    suspend fun getActiveSmartieServices(): Result<Set<SmartieService>>
}
