/*
 * A key's validity window as from and till strings, both required.
 */
package ru.sybetra.skudmodule.Models.Elevators

data class KeyPeriod(
    val from: String,
    val till: String,
)
