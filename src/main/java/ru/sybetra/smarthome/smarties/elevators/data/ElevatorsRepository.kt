/*
 * Contract for loading elevators with an access token, returning a Result, and for reading cached
 * elevators without one.
 */
package ru.sybetra.smarthome.smarties.elevators.data

import ru.sybetra.skudmodule.Models.Elevators.Elevator

interface ElevatorsRepository {
    suspend fun getElevators(token: String): Result<List<Elevator>>
    suspend fun getCachedElevators(): List<Elevator>
}
