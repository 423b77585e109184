/*
 * Converts a domain folder into its main-screen form, converting it to its UI model and attaching
 * the given selection flag.
 */
package ru.sybetra.smarthome.main.presentation.model

import ru.sybetra.smarthome.folders.domain.model.Folder
import ru.sybetra.smarthome.folders.presentation.model.toUi

fun Folder.toFolderOnMainScreen(isSelected: Boolean): FolderOnMainScreen {
    return FolderOnMainScreen(
        folderUi = toUi(),
        isSelected = isSelected,
    )
}
