/*
 * Exposes the SKUD module's elevator list to coroutines, so callers don't handle callbacks. The
 * network load turns the callback into a Result. The cached read runs on the IO dispatcher. The
 * two paths share no state. The cache is read from DbManager, and nothing here writes to it.
 */
package ru.sybetra.smarthome.smarties.elevators.data

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Database.DbManager
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.skudmodule.SkudManager

class ElevatorsRepositoryImpl : ElevatorsRepository {

    private fun getElevatorClass(): SkudManager.ElevatorClass? {
        return SkudManager.get()?.withElevator()
    }

    /**
     * Suspends until the callback fires. OnSuccess wraps the mutable list as a success. OnFail
     * keeps only cause as the exception message, so the code is dropped. If the safe-call chain
     * yields null, the elvis branch resumes at once, so the caller never hangs.
     */
    override suspend fun getElevators(token: String): Result<List<Elevator>> =
        suspendCoroutine { continuation ->
            getElevatorClass()?.loadElevators(token, object : Callback.ElevatorsResult {
                override fun OnSuccess(elevators: MutableList<Elevator>) {
                    continuation.resume(Result.success(elevators))
                }

                override fun OnFail(code: Int, cause: String) {
                    continuation.resume(Result.failure(Exception(cause)))
                }
            }) ?: continuation.resume(Result.failure(IllegalStateException("ElevatorClass is null")))
        }

    override suspend fun getCachedElevators(): List<Elevator> {
        return withContext(Dispatchers.IO) {
            // A missing DbManager, missing elevators accessor or null list all collapse to an
            // empty list, never to a failure.
            DbManager.get()?.withElevators()?.getAllElevators() ?: emptyList()
        }
    }
}
