/*
 * Collector adapter that reduces each folders state to the id of its selected folder and passes
 * only found ids downstream, as SelectedFolderIdFlow uses it.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.main.presentation.model.FolderOnMainScreen
import ru.sybetra.smarthome.main.presentation.mvi.FoldersState

/**
 * Преобразует [FoldersState] в `folderUi.id` выбранной папки, пропуская состояния
 * без выбранной папки или без `folderUi`.
 */
internal class SelectedFolderIdCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<FoldersState> {

    /**
     * Оборачивает вышестоящий [FlowCollector] так, что значения в него попадают уже отфильтрованными.
     */
    override suspend fun emit(value: FoldersState) {
        // Only the first selected folder counts; an empty list, no selected folder or a missing
        // folderUi emits nothing.
        value.folders
            .firstOrNull(FolderOnMainScreen::isSelected)
            ?.folderUi
            ?.id
            ?.let {
                // Emission suspends until the downstream collector accepts the id.
                collector.emit(it)
            }
    }
}
