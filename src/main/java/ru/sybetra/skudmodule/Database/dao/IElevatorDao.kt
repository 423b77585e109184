package ru.sybetra.skudmodule.Database.dao

import ru.sybetra.skudmodule.Models.Elevators.Elevator

/**
 * Declares Elevator storage operations: read all or by id, upsert lists or one, delete.
 */
interface IElevatorDao {
    fun getAllElevators(): List<Elevator>
    fun getElevatorById(id: String): Elevator
    fun upsertElevators(elev : List<Elevator>)
    fun _upsertElevator(elev : Elevator)
    fun deleteElevators()
}
