/*
 * Analyzes the taken photo once, when the ViewModel is created, and exposes one combined UI state.
 * Loading stays true until two things are done: the analyzer has returned, and the view has called
 * onStopLoadingPhoto. The analyzer's result goes into analyzerResult. It is then merged with the
 * loading flag into state, which the screen collects.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer.FaceDetectorResult
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer.PhotoAnalyzer
import kotlin.time.Duration.Companion.seconds

class TakenPhotoResultViewModel(
    takenPhotoPath: String,
    private val photoAnalyzer: PhotoAnalyzer<FaceDetectorResult>,
) : ViewModel() {

    private val isAnalysisInProgress = MutableStateFlow(true)
    private val isPhotoLoading = MutableStateFlow(true)

    /**
     * True while either flag is set. For example, if analysis is done but the photo is still
     * loading, this is still true.
     */
    val isLoading = combine(
        isAnalysisInProgress,
        isPhotoLoading
    ) { isAnalysisInProgress, isPhotoLoading ->
        isAnalysisInProgress || isPhotoLoading
    }

    private val analyzerResult = MutableStateFlow<FaceDetectorResult?>(null)

    /**
     * Upstream collection stays alive for five seconds after the last subscriber leaves. The
     * initial value matches the starting flags: loading is true and the result is null.
     */
    val state = combine(
        isLoading,
        analyzerResult
    ) { isLoading, analyzerResult ->
        PhotoFromCameraUiState(
            loading = isLoading,
            result = analyzerResult
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = PhotoFromCameraUiState(loading = true)
    )

    init {
        analyzeImage(takenPhotoPath)
    }

    /**
     * Never reset to true, so a second call changes nothing.
     */
    fun onStopLoadingPhoto() {
        isPhotoLoading.value = false
    }

    private fun analyzeImage(photoPath: String) {
        viewModelScope.launch {
            isAnalysisInProgress.value = true

            // Suspends in viewModelScope. If the ViewModel is cleared first, the call is cancelled
            // and both fields keep their old values.
            val result = photoAnalyzer.analyzePhoto(photoPath)

            isAnalysisInProgress.value = false
            analyzerResult.value = result
        }
    }

    /**
     * Ignores modelClass and always builds this ViewModel, cast unchecked to T.
     */
    class Factory(
        private val takenPhotoPath: String,
        private val photoAnalyzer: PhotoAnalyzer<FaceDetectorResult>,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TakenPhotoResultViewModel(
                takenPhotoPath = takenPhotoPath,
                photoAnalyzer = photoAnalyzer
            ) as T
        }
    }
}
