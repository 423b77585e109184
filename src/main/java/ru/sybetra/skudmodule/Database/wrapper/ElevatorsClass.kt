package ru.sybetra.skudmodule.Database.wrapper

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.valnovel.app.private_.network.contracts.locks.transports.TransportDto
import ru.sybetra.skudmodule.Database.dao.IElevatorDao
import ru.sybetra.skudmodule.Models.Elevators.Elevator

/**
 * The cached elevators (IElevatorDao), kept as one JSON list in the module's SharedPreferences, and
 * the auto-call choices the user made per elevator, which win over the key server's settings.
 */
class ElevatorsClass(private val prefs: () -> SharedPreferences) : IElevatorDao {

    private val gson = GsonBuilder().registerTypeAdapter(TransportDto::class.java, TransportDto.Deserializer()).create()
    private val listType = object : TypeToken<List<Elevator>>() {}.type

    @Synchronized
    override fun getAllElevators(): List<Elevator> =
        prefs().getString(KEY_ELEVATORS, null)?.let { gson.fromJson<List<Elevator>>(it, listType) } ?: emptyList()

    override fun getElevatorById(id: String): Elevator = getAllElevators().first { it.id == id }

    /** Elevators with an id already cached replace it; the others are added. */
    @Synchronized
    override fun upsertElevators(elev: List<Elevator>) {
        val ids = elev.map { it.id }.toSet()
        save(getAllElevators().filter { it.id !in ids } + elev)
    }

    override fun _upsertElevator(elev: Elevator) = upsertElevators(listOf(elev))

    @Synchronized
    override fun deleteElevators() {
        prefs().edit().remove(KEY_ELEVATORS).apply()
    }

    /** Null while the user has not chosen. */
    fun isAutoCallEnabledSP(elevatorId: String): Boolean? =
        prefs().takeIf { it.contains(KEY_AUTOCALL + elevatorId) }?.getBoolean(KEY_AUTOCALL + elevatorId, false)

    fun setAutoCallEnabledSP(elevatorId: String, enabled: Boolean) {
        prefs().edit().putBoolean(KEY_AUTOCALL + elevatorId, enabled).apply()
    }

    /** Null while the user has not chosen. */
    fun getAutoCallDistanceSP(elevatorId: String): Int? =
        prefs().takeIf { it.contains(KEY_DISTANCE + elevatorId) }?.getInt(KEY_DISTANCE + elevatorId, 0)

    fun setAutoCallDistanceSP(elevatorId: String, distance: Int) {
        prefs().edit().putInt(KEY_DISTANCE + elevatorId, distance).apply()
    }

    private fun save(elevators: List<Elevator>) {
        prefs().edit().putString(KEY_ELEVATORS, gson.toJson(elevators)).apply()
    }

    private companion object {
        const val KEY_ELEVATORS = "elevators"
        const val KEY_AUTOCALL = "elevator_autocall_"
        const val KEY_DISTANCE = "elevator_autocall_distance_"
    }
}
