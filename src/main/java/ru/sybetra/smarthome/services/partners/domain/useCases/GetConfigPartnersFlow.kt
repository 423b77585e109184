/*
 * Emits one ConfigPartners per collection by combining a remote-config on/off switch with a
 * repository availability check for the CITY_ID_UFA city. The remote switch is read first, and the
 * repository result then decides which value is emitted.
 */
package ru.sybetra.smarthome.services.partners.domain.useCases

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import ru.sybetra.smarthome.services.partners.data.PartnersRepositoryImpl
import ru.sybetra.smarthome.services.partners.domain.PartnersRepository
import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners

class GetConfigPartnersFlow(
    private val partnersRepository: PartnersRepository = PartnersRepositoryImpl()
) {

    operator fun invoke(): Flow<ConfigPartners> = flow {
        // A fetch error, a missing key or malformed JSON all end in runCatching and yield false,
        // so the switch defaults to off and the flow does not fail.
        val isActive = runCatching {
            Firebase.remoteConfig.fetchAndActivate().await()
            val remoteConfigJson = Firebase.remoteConfig.getString(PARTNERS_REMOTE_CONFIG)
            JSONObject(remoteConfigJson).getBoolean(IS_ACTIVATE)
        }.getOrDefault(false)

        val checkAvailablePartnersResult = partnersRepository.checkAvailablePartners(CITY_ID_UFA)

        // Availability needs both the repository flag and the remote switch; for example,
        // repository true with remote false emits isAvailable false and leaves the other fields
        // unchanged.
        checkAvailablePartnersResult.onSuccess { partnersResponse ->
            emit(partnersResponse.copy(isAvailable = partnersResponse.isAvailable && isActive))
        }

        // A repository failure still yields one value: availability false, the remote flag as the
        // second argument and empty strings for the rest.
        checkAvailablePartnersResult.onFailure {
            emit(ConfigPartners(false, isActive, "", "", ""))
        }
    }

    private companion object {
        const val PARTNERS_REMOTE_CONFIG = "partnersBanner"
        const val IS_ACTIVATE = "isActive"
        const val CITY_ID_UFA = 1
    }

}
