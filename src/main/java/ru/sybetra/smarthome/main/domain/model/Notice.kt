/*
 * The kinds of notice a list can hold. OurHouse wraps a tenant plea, and the others are fixed
 * markers or application details.
 */
package ru.sybetra.smarthome.main.domain.model

import ru.sybetra.smarthome.ourHouse.domain.models.TenantPlea

sealed interface Notice {
    data object Favourites : Notice

    data object ConnectSmarties : Notice

    data class ApplicationByAddressStatus(val id: Int, val address: String, val phone: String) :
        Notice

    data class OurHouse(val tenantPlea: TenantPlea) : Notice
}
