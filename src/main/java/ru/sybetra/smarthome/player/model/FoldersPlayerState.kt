/*
 * Player folder state; every flag defaults to false and the folder list starts empty.
 */
package ru.sybetra.smarthome.player.model

data class FoldersPlayerState(
    val isInitialization: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val hasUserFolders: Boolean = false,
    val isInFavoriteFolder: Boolean = false,
    val folders: List<FolderWithDevicePresenceUi> = emptyList()
)
