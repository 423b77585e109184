/*
 * Reloads managing companies and then tenant pleas, one after the other; if the first load throws,
 * the second never starts.
 */
package ru.sybetra.smarthome.main.presentation

import ru.sybetra.smarthome.ourHouse.data.OurHouseRepositoryImpl
import ru.sybetra.smarthome.ourHouse.data.OurHouseTenantPleaRepositoryImpl

/**
 * Загружает управляющие компании и заявки жильцов
**/
suspend fun refreshOurHouseCoroutine() {
    OurHouseRepositoryImpl.loadCompanies()
    OurHouseTenantPleaRepositoryImpl.loadTenantPleas()
}
