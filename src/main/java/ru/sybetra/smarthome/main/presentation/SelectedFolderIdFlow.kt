/*
 * Cold flow wrapper: each collect subscribes to the source state flow once and re-emits only
 * selected folder ids, at most one per state.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.main.presentation.mvi.FoldersState

/**
 * Преобразует поток [FoldersState] в поток `folderUi.id` выбранной папки, пропуская состояния
 * без выбранной папки или без `folderUi`.
 */
internal class SelectedFolderIdFlow(private val source: Flow<FoldersState>) : Flow<Int> {

    /**
     * Подписывается на вышестоящий `Flow` через [SelectedFolderIdCollector].
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collection builds its own adapter around its own downstream collector.
        source.collect(SelectedFolderIdCollector(collector))
    }
}
