/*
 * Function object that emits exactly one empty FolderDevice PagingData into the given collector.
 * Its load states mark a refresh in progress, and they mark the end of pagination as reached in
 * both directions, so no earlier or later pages are requested.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.folders.domain.model.FolderDevice

internal class EmptyDevicePagesEmitter : suspend (
    @JvmSuppressWildcards FlowCollector<PagingData<FolderDevice>>,
) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PagingData<FolderDevice>>) {
        // Empty page in the refreshing state, shown until real pages arrive
        val data = PagingData.Companion.empty<FolderDevice>(
            sourceLoadStates = LoadStates(
                refresh = LoadState.Loading,
                prepend = LoadState.NotLoading(true),
                append = LoadState.NotLoading(true),
            ),
        )

        collector.emit(data)
    }
}
