/*
 * Routes out of the tenant plea list, written from NavigationOurHouse.kt: the create screen takes
 * the category and the company, the info screen takes the plea, under the keys their Args read.
 * The destination id serves as the action, so the routes need no action in the graph.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi

object OurHouseTenantPleasFragmentDirections {

    private data class Route(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun actionOurHouseTenantPleasFragmentToOurHouseCreateTenantPleaFragment(category: CategoryUi, company: CompanyUi): NavDirections =
        Route(R.id.ourHouseCreateTenantPleaFragment, Bundle().apply {
            putParcelable("category", category)
            putParcelable("company", company)
        })

    fun actionOurHouseTenantPleasFragmentToOurHouseTenantPleaInfoFragment(tenantPlea: TenantPleaUi): NavDirections =
        Route(R.id.ourHouseTenantPleaInfoFragment, Bundle().apply { putParcelable("tenant_plea", tenantPlea) })
}
