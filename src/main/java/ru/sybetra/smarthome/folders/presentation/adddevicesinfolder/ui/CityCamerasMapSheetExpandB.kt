/*
 * Half-expands the given bottom sheet state; as a suspend function, it must run in a coroutine.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.ui

import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component.SimpleBottomSheetState

internal suspend fun halfExpandSheetB(sheetState: SimpleBottomSheetState) {
    sheetState.halfExpand()
}
