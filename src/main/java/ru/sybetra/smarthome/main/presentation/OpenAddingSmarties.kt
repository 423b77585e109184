/*
 * Asks the screen to open smartie adding by sending MainEvent.OpenAddingSmarties through _events.
 */
package ru.sybetra.smarthome.main.presentation

import ru.sybetra.smarthome.main.presentation.mvi.MainEvent

internal suspend fun MainViewModel.openAddingSmarties() {
    _events.send(
        element = MainEvent.OpenAddingSmarties,
    )
}
