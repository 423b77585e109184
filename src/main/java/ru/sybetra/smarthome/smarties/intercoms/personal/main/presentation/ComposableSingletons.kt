/*
 * Holds a composable lambda that shows PersonalIntercomsScreen over a single fixed page of mock
 * intercoms, with click and back handlers that do nothing.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.main.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.flow.flowOf

import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.getMockIntercomsList

@Suppress("ClassName")
object ComposableSingletons {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // remember keeps one flow across recompositions, so the paging items are not rebuilt on
        // every pass.
        val intercoms = remember {
            flowOf(PagingData.from(getMockIntercomsList()))
        }

        PersonalIntercomsScreen(
            intercomsFlow = intercoms.collectAsLazyPagingItems(),
            onIntercomClick = {},
            onNavigateToBack = {}
        )
    }
}
