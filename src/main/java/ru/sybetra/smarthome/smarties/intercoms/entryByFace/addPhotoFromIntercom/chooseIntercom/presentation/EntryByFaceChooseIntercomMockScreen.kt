/*
 * Renders the choose-intercom screen from a fixed, single-page list of mock intercoms, with
 * callbacks that do nothing.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.chooseIntercom.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.mockIntercomsList

@Composable
private fun EntryByFaceChooseIntercomMockScreen() {
    // remember keeps one flow across recompositions; only intercoms whose hasFaceDetect is true
    // are passed into the single page.
    val mockIntercoms = remember { flowOf(PagingData.from(mockIntercomsList.filter(Intercom::hasFaceDetect))) }
    // Turns the single PagingData into lazy items, the same way the fragment collects its real
    // flow.
    val intercoms = mockIntercoms.collectAsLazyPagingItems()
    EntryByFaceChooseIntercomScreen(
        intercoms = intercoms,
        onIntercomSelected = {},
        onGoBack = {},
    )
}
