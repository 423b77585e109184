/*
 * Holds a lock's id and serial number, both null by default.
 */
package ru.sybetra.skudmodule.Models.Elevators

data class Lock(
    val id: String? = null,
    val serialNumber: String? = null
)
