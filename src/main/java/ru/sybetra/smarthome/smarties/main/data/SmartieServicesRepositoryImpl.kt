/*
 * Fetches the active user's smart services through UserManager's callback API and exposes them as
 * a suspending Result. The callback is bridged with suspendCancellableCoroutine inside the IO
 * dispatcher. On success, an Elevator entry first triggers elevator initialization through
 * SkudManager. The entries are then mapped to domain services, sorted by type order and returned
 * as a set. Any failure becomes Result.failure with a bare IOException.
 */
package ru.sybetra.smarthome.smarties.main.data

import java.io.IOException
import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.smartieServices.ActiveSmartiesResponseDto
import ru.sybetra.authmodule.Models.smartieServices.SmartieServiceTypeDto
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.smarties.main.data.mapper.toDomainOrNull
import ru.sybetra.smarthome.smarties.main.domain.SmartieServicesRepository
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieService

class SmartieServicesRepositoryImpl : SmartieServicesRepository {

    private fun getToken(): String {
        return UserManager.get()?.getActiveUser()?.tokenAccess.orEmpty()
    }

    override suspend fun getActiveSmartieServices(): Result<Set<SmartieService>> {
        return withContext(Dispatchers.IO) {
            val userManager = UserManager.get() ?: return@withContext Result.failure(IOException())
            suspendCancellableCoroutine { continuation ->
                userManager.getActiveSmartieServices(
                    getToken(),
                    object : Callback.NetworkCallback<ActiveSmartiesResponseDto> {
                        override fun onSuccess(result: ActiveSmartiesResponseDto) {
                            // Если среди сервисов есть лифт, инициализируем лифты
                            if (result.smarties.any { it.type == SmartieServiceTypeDto.Elevator }) {
                                SkudManager.get()?.withElevator()?.initElevators()
                            }
                            val smartieList = result.smarties.mapNotNull { it.toDomainOrNull() }
                            // toSet keeps the sorted order because Kotlin returns an
                            // insertion-ordered set, so callers iterate by type.order: an entry
                            // with order 1 comes before one with order 3.
                            val sortedSmarties = smartieList.sortedBy { it.type.order }.toSet()
                            continuation.resume(Result.success(sortedSmarties))
                        }

                        override fun onFail(code: Int, cause: String) {
                            // The server code and cause are dropped, so callers only see an
                            // IOException with no message.
                            continuation.resume(Result.failure(IOException()))
                        }
                    }
                )
            }
        }
    }
}
