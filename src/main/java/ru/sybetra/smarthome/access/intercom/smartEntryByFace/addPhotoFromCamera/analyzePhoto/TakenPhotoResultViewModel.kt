/*
 * Runs face analysis on a just-taken photo and exposes one UI state that stays loading until both
 * the analysis and the screen's own photo load have finished. The analysis starts from init in
 * viewModelScope, while the view reports the end of its photo load through onStopLoadingPhoto. Two
 * private flags feed isLoading, which is combined with the analyzer result into state.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromCamera.analyzePhoto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromCamera.analyzePhoto.analyzer.FaceDetectorResult
import ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromCamera.analyzePhoto.analyzer.PhotoAnalyzer
import kotlin.time.Duration.Companion.seconds

class TakenPhotoResultViewModel(
    takenPhotoPath: String,
    private val photoAnalyzer: PhotoAnalyzer<FaceDetectorResult>
) : ViewModel() {

    private val isAnalysisInProgress = MutableStateFlow(true)
    private val isPhotoLoading = MutableStateFlow(true)

    /**
     * Stays true while either flag is true: analysis done but photo still loading still gives
     * true.
     */
    val isLoading: Flow<Boolean> = combine(isAnalysisInProgress, isPhotoLoading) { a, b ->
        a || b
    }

    private val analyzerResult: MutableStateFlow<FaceDetectorResult?> = MutableStateFlow(null)

    /**
     * Upstream collection stops five seconds after the last subscriber leaves, and collectors see
     * loading with no result until the first combined value arrives.
     */
    val state: StateFlow<UIState> = combine(
        isLoading,
        analyzerResult,
        transform = ::UIState
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = UIState(loading = true)
    )

    init {
        analyzeImage(takenPhotoPath)
    }

    /**
     * Nothing sets this flag back to true, so one call ends the photo part of loading for good.
     */
    fun onStopLoadingPhoto() {
        isPhotoLoading.value = false
    }

    private fun analyzeImage(photoPath: String) {
        viewModelScope.launch {
            isAnalysisInProgress.value = true
            val result = photoAnalyzer.analyzePhoto(photoPath)
            isAnalysisInProgress.value = false
            analyzerResult.value = result
        }
    }

    class Factory(
        private val takenPhotoPath: String,
        private val photoAnalyzer: PhotoAnalyzer<FaceDetectorResult>
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TakenPhotoResultViewModel(
                takenPhotoPath = takenPhotoPath,
                photoAnalyzer = photoAnalyzer
            ) as T
        }
    }
}
