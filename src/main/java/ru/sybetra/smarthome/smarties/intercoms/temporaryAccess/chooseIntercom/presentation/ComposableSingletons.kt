/*
 * Holds a composable lambda that shows TempAccessChooseIntercomScreen over a fixed mock intercom
 * list with no-op callbacks, kept as a single shared instance in an object.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.chooseIntercom.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.flow.flowOf

import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.mockIntercomsList

internal object `ComposableSingletons$TempAccessChooseIntercomScreenKt` {
    internal val lambda_1: @Composable () -> Unit =
            @Composable {
                // Remembering the flow keeps one collection alive across recompositions; without
                // it, every recomposition would create and collect a fresh PagingData flow.
                val intercoms = remember {
                    flowOf(PagingData.from(mockIntercomsList))
                }.collectAsLazyPagingItems()

                TempAccessChooseIntercomScreen(
                    intercoms = intercoms,
                    onIntercomSelected = {},
                    onRefresh = {},
                    onGoBack = {}
                )
            }
}
