/*
 * Holds composable content blocks for the tenant plea list screen as fields of one object, so each
 * lambda is built once and the same instance is passed wherever it is used. The blocks are a 32 dp
 * spacer, a chevron icon, two shimmer placeholders (one with isInverted set), a clock icon, and a
 * full screen render fed with fixed sample data. That last block wraps two tenant pleas in a
 * one-emission flow of PagingData and collects it into lazy paging items, so the screen gets a
 * paging source that never loads more. Its intent and event handlers do nothing.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.models.TenantPleaStatusUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.mvi.OurHouseTenantPleaState

object `ComposableSingletons$OurHouseTenantPleasScreenKt` {

    /**
     * The LazyItemScope receiver means this block can only be used as the content of a lazy list
     * item; it draws nothing and only adds 32 dp of vertical space.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.Companion.height(32.dp))
    }

    /**
     * Decorative chevron: the null content description marks it as not announced by accessibility
     * services, and its tint reads textSecondary from the current RainbowTheme, so it follows
     * theme changes.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_m_outline_chevron_right),
            contentDescription = null,
            modifier = Modifier.Companion.size(24.dp),
            tint = RainbowTheme.colors.textSecondary,
        )
    }

    /**
     * Default loading placeholder for a history row; the next field renders the same shimmer with
     * isInverted set to true, and both take LazyItemScope so they can only be list items.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        TenantPleaHistoryShimmer()
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        TenantPleaHistoryShimmer(isInverted = true)
    }

    /**
     * Unlike the chevron, no modifier is passed here, so the icon keeps Icon's default size, and
     * it is tinted with textPrimary rather than textSecondary.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_m_outline_clock),
            contentDescription = null,
            tint = RainbowTheme.colors.textPrimary,
        )
    }

    // Preview content with sample data
    internal val lambda_6: @Composable () -> Unit = {
        val category1 = CategoryUi(
            id = 0,
            createdAt = "22.02.2025",
            updatedAt = "22.02.2025",
            isDeleted = false,
            ordering = 0,
            ticketFieldId = 0,
            name = "test"
        )
        val category2 = CategoryUi(
            id = 1,
            createdAt = "22.02.2025",
            updatedAt = "22.02.2025",
            isDeleted = false,
            ordering = 0,
            ticketFieldId = 0,
            name = "test2"
        )
        val tenantPlea1 = TenantPleaUi(
            id = 0,
            createdAt = "22.02.2025",
            files = emptyList(),
            message = "test",
            status = TenantPleaStatusUi.UNKNOWN,
            userGroupId = 0,
            userId = "Test1",
            userTypeId = 1,
            ticketStatusId = 2,
            companyId = 3,
            ticketFieldId = 4
        )
        val tenantPlea2 = TenantPleaUi(
            id = 1,
            createdAt = "22.02.2025",
            files = emptyList(),
            message = "test",
            status = TenantPleaStatusUi.NEW,
            userGroupId = 0,
            userId = "Test2",
            userTypeId = 1,
            ticketStatusId = 2,
            companyId = 3,
            ticketFieldId = 4
        )

        OurHouseTenantPleasScreen(
            state = OurHouseTenantPleaState(
                false,
                false,
                CompanyUi(
                    id = 1,
                    companyName = "",
                    companyOfficialName = "",
                    domain = "",
                    createdAt = "",
                    updatedAt = "",
                    managementCompanyName = "",
                    managementOfficialName = "",
                    subdomain = "",
                    identity = 0,
                    identityCompanies = 1,
                    userId = 2,
                    companyTypeId = 3,
                    companyId = 4,
                    isDemo = false
                ),
                emptyList(),
                listOf(category1, category2)
            ),
            items = flowOf(
                PagingData.from(listOf(tenantPlea1, tenantPlea2))
            ).collectAsLazyPagingItems(),
            onIntent = {},
            onEvent = {}
        )
    }
}
