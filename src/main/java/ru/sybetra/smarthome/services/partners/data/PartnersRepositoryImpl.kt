/*
 * Fetches a city's partner promotion via NetworkClientPartners and maps the wrapped reply to a
 * ConfigPartners Result.
 */
package ru.sybetra.smarthome.services.partners.data

import retrofit2.Response
import ru.sybetra.smarthome.services.partners.data.models.AvailablePartnerPromotionResponse
import ru.sybetra.smarthome.services.partners.data.models.ResponseWrapper
import ru.sybetra.smarthome.services.partners.data.models.toConfigPartners
import ru.sybetra.smarthome.services.partners.domain.PartnersRepository
import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners

class PartnersRepositoryImpl : PartnersRepository {

    override suspend fun checkAvailablePartners(cityId: Int): Result<ConfigPartners> {
        // Thrown call errors, such as network failures, become a failed Result instead of
        // propagating.
        val response = runCatching<Response<ResponseWrapper<AvailablePartnerPromotionResponse?>>> {
            return@runCatching NetworkClientPartners.partnersApi.getAvailable(cityId)
        }

        return response.mapCatching {
            // An error HTTP status gives a null body(), which ends in the hidden, empty fallback
            // below, not a failure.
            val partners = it.body()?.data?.toConfigPartners()

            partners ?: ConfigPartners(
                isAvailable = false,
                isVisible = false,
                text = "",
                imageUrlJson = "",
                backgroundUrlJson = ""
            )
        }
    }

}
