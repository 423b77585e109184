/*
 * Bundles company, house, porch and flat ids into one value-compared key.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main.model

internal data class AddressKey(
    val companyId: Int,
    val houseId: Int,
    val porchId: Int,
    val flatId: Int,
)
