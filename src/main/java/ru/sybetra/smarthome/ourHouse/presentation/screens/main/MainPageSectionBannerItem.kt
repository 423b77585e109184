/*
 * Acts as a lazy-list item body that draws the address banner; an instance can be passed wherever
 * a composable LazyItemScope lambda is expected.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi

private class MainPageSectionBannerItem(
    private val pagerState: PagerState,
    private val companies: List<CompanyUi>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        AddressBannerSection(
            pagerState = pagerState,
            companies = companies,
        )
    }
}
