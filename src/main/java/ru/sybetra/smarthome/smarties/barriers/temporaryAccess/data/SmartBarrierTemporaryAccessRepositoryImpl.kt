/*
 * Serves a barrier's temporary access keys by passing each call to the Ucams barrier API, using
 * the token of the Ucams user. That user is looked up once, when the repository is built, from the
 * active account's login. Barriers are converted to the Ucams model before each request, and keys
 * that come back are mapped to domain keys. Results are handed back as Result values, so failures
 * reach the caller without being thrown.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.data

import kotlin.Pair
import kotlin.Result
import kotlin.Unit

import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.toBarrier
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.SmartBarrierTemporaryAccessRepository
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.models.SmartBarrierTemporaryKey
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.models.toSmartBarrierKey
import ru.sybetra.ucamsmodule.Models.UcamsUser
import ru.sybetra.ucamsmodule.UcamsManager

class SmartBarrierTemporaryAccessRepositoryImpl : SmartBarrierTemporaryAccessRepository {

    /**
     * Пользователь Ucams, чей токен передаётся в запросы к шлагбаумам
     */
    private val ucamsUser: UcamsUser? = UcamsManager.get().withUser().getUser(getUser()?.login)

    /**
     * Returns null when UserManager.get() is null or there is no active user; ucamsUser is then
     * requested with a null login.
     */
    private fun getUser(): UserModel? {
        return UserManager.get()?.getActiveUser()
    }

    override suspend fun getTemporaryKeys(smartBarrier: SmartBarrier): Result<List<SmartBarrierTemporaryKey>> {

        return UcamsManager.get().withBarrier().run {
            val barrier = smartBarrier.toBarrier()
            // If the user or token is null, orEmpty passes an empty token, so the request is still
            // sent.
            val temporaryLinksResult = loadBarrierTemporaryLinks(ucamsUser?.token.orEmpty(), barrier)
            // A failed Result passes through unchanged; on success each key is converted in list
            // order.
            temporaryLinksResult.map {
                it.map { temporaryKey -> temporaryKey.toSmartBarrierKey() }
            }
        }
    }

    override suspend fun createTemporaryKey(smartBarrier: SmartBarrier, dates: Pair<String, String>): Result<Unit> {
        return UcamsManager.get().withBarrier().run {
            val barrier = smartBarrier.toBarrier()
            createBarrierTemporaryLink(ucamsUser?.token.orEmpty(), barrier, dates)
        }
    }

    override suspend fun deleteTemporaryKey(keyId: Int): Result<Unit> {
        return UcamsManager.get().withBarrier().run {
            deleteBarrierTemporaryLink(ucamsUser?.token.orEmpty(), keyId)
        }
    }
}
