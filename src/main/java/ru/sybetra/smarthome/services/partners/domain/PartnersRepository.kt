/*
 * Source of the partners promotions banner config for a city.
 */
package ru.sybetra.smarthome.services.partners.domain

import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners

interface PartnersRepository {
    suspend fun checkAvailablePartners(cityId: Int): Result<ConfigPartners>
}
