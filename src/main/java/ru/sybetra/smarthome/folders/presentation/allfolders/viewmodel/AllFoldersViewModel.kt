/*
 * Loads the folder list through the repository and publishes each phase as an immutable
 * AllFoldersState on a StateFlow. Loading starts on construction and can be repeated by calling
 * loadFolders again.
 */
package ru.sybetra.smarthome.folders.presentation.allfolders.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.folders.data.FoldersRepositoryImpl
import ru.sybetra.smarthome.folders.domain.FoldersRepository
import ru.sybetra.smarthome.folders.presentation.allfolders.state.AllFoldersState

class AllFoldersViewModel(
    private val foldersRepository: FoldersRepository = FoldersRepositoryImpl
) : ViewModel() {
    private val _state = MutableStateFlow(AllFoldersState())
    val state: StateFlow<AllFoldersState> = _state.asStateFlow()

    init {
        loadFolders()
    }

    fun loadFolders() {
        viewModelScope.launch {
            // Resets the error flag so that a retry after a failure shows loading rather than the
            // old error.
            _state.update { it.copy(isLoading = true, isError = false) }
            val result = foldersRepository.getFolders()
            if (result.isSuccess) {
                val folders = result.getOrThrow()
                _state.update { it.copy(isLoading = false, isError = false, folders = folders) }
            }
            // On failure, copy keeps the previous folders list, so earlier results stay visible
            // alongside the error.
            if (result.exceptionOrNull() != null)
                _state.update { it.copy(isLoading = false, isError = true) }
        }
    }
}
