/*
 * Holds a composable lambda that renders ShareAccessScreen with mock intercoms and no-op
 * callbacks. Inside it, remember keeps the same flow across recompositions, so
 * collectAsLazyPagingItems is not handed a new flow every time the lambda recomposes.
 */
package ru.sybetra.smarthome.smarties.intercoms.shareAccess.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.flow.flowOf

import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.getMockIntercomsList

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletons {
    @Suppress("ktlint:standard:function-naming")
    object ShareAccessScreenKt {
        val lambda1: @Composable () -> Unit = {
            ShareAccessScreen(
                intercoms = remember { flowOf(PagingData.from(getMockIntercomsList())) }.collectAsLazyPagingItems(),
                onIntercomSelected = {},
                onRefresh = {},
                onGoBack = {}
            )
        }
    }
}
