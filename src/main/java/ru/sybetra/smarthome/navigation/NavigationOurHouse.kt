/*
 * Extension functions that move from the our-house screens to their destinations, all through the
 * controller from findActivityNavController. Most routes pack arguments into a Bundle with
 * bundleOf under string keys, so the destination has to read those exact keys. The tenant-plea
 * routes use generated Directions actions with typed arguments instead. Creating a plea also
 * registers a fragment result listener, so the plea list can react once creation succeeds.
 */
package ru.sybetra.smarthome.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.findActivityNavController
import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.MediaItemUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.OurHouseFragment
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.item.NewsItemFragment
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.OurHouseTenantPleasFragment
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.OurHouseTenantPleasFragmentDirections

/**
 * Passes the company under the key "company" and nothing else.
 */
internal fun OurHouseFragment.navigateToOurHouseTenantPleasFragment(company: CompanyUi) {
    findActivityNavController().navigate(
        R.id.ourHouseTenantPleasFragment,
        bundleOf(
            "company" to company,
        )
    )
}

/**
 * Both ids go in as Ints under "companyId" and "houseId", with no check on their values.
 */
internal fun OurHouseFragment.navigateToOurHouseChatsFragment(
    companyId: Int,
    houseId: Int
) {
    findActivityNavController().navigate(
        R.id.ourHouseChatsFragment,
        bundleOf(
            "companyId" to companyId,
            "houseId" to houseId,
        )
    )
}


internal fun OurHouseFragment.navigateToOurHouseNewsItemFragment(
    data: NewsItemUi,
) {
    findActivityNavController().navigate(
        R.id.ourHouseNewsItemFragment,
        bundleOf(
            "newsItem" to data,
        )
    )
}

/**
 * The list is turned into an array because bundleOf accepts arrays but has no case for a List. The
 * index is passed unchecked, so a value outside the array's range reaches the media screen as it
 * is.
 */
fun NewsItemFragment.navigateToOurHouseMediaFragment(
    index: Int,
    data: List<MediaItemUi>,
) {
    findActivityNavController().navigate(
        R.id.mediaFragment,
        bundleOf(
            "media" to data.toTypedArray(),
            "index" to index,
        )
    )
}

fun OurHouseTenantPleasFragment.navigateToOurHouseCreateTenantPleaFragment(
    category: CategoryUi,
    company: CompanyUi,
    onSuccess: () -> Unit
) {
    val direction = OurHouseTenantPleasFragmentDirections
        .actionOurHouseTenantPleasFragmentToOurHouseCreateTenantPleaFragment(category, company)

    // Set before navigating, so a result posted under "create_tenant_plea" runs onSuccess. The
    // result bundle is ignored, and calling this again replaces the earlier listener for that key.
    setFragmentResultListener("create_tenant_plea") { _, _ ->
        onSuccess()
    }

    findActivityNavController().navigate(direction)
}

/**
 * No result listener is registered here, so nothing on the info screen is reported back through
 * this call.
 */
fun OurHouseTenantPleasFragment.navigateToOurHouseTenantPleaInfoFragment(
    tenantPlea: TenantPleaUi
) {
    val direction = OurHouseTenantPleasFragmentDirections
        .actionOurHouseTenantPleasFragmentToOurHouseTenantPleaInfoFragment(tenantPlea)

    findActivityNavController().navigate(direction)
}

/**
 * Callable from any Fragment, and it opens the destination with no arguments.
 */
fun Fragment.navigateToOurHouseAboutFragment() {
    findActivityNavController().navigate(
        R.id.ourHouseAboutFragment
    )
}
