/*
 * Sets file-private limits for description characters and attached media count, plus a millisecond
 * delay.
 */
/*
 * Runs the screen for writing a tenant plea. UI intents come in through onIntent and replace one
 * immutable state snapshot held in a StateFlow. One-off signals for navigation and validation go
 * out through a buffered channel that is read as a flow. Attachments are mapped off the main
 * thread and capped at six, and files that are too large are dropped with an alert. A camera shot
 * takes two calls: getCameraImageUri must run before the TakePicture intent so the pending uri is
 * stored, and submission validates the text, uploads prepared parts through the repository and
 * then steps the button through timed states.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.ourHouse.domain.OurHouseTenantPleaRepository
import ru.sybetra.smarthome.ourHouse.domain.models.toDomain
import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.SubmitButtonState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mapper.MediaItemMapper
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.CreateTenantPleaState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.DialogState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.MediaItemUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mvi.CreateTenantPleaEvent
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mvi.CreateTenantPleaIntent
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.provider.ImageUriProvider

private const val CHARACTER_LIMIT = 499

private const val MEDIA_FILE_LIMIT_COUNT = 6

private const val DEFAULT_DELAY = 2_000L

class CreateTenantPleaViewModel(
    private val repository: OurHouseTenantPleaRepository,
    private val mediaItemMapper: MediaItemMapper,
    private val imageUriProvider: ImageUriProvider,
    private val category: CategoryUi,
    private val company: CompanyUi,
) : ViewModel() {

    /**
     * In the initial state, an empty menuId means no item menu is open and a null
     * isShouldShowRationale means the rationale answer is not yet known.
     */
    private val _state: MutableStateFlow<CreateTenantPleaState> = MutableStateFlow(
        CreateTenantPleaState(
            dialogState = DialogState.NONE,
            menuId = "",
            category = category,
            description = "",
            mediaFiles = emptyList(),
            buttonState = SubmitButtonState.DEFAULT,
            isCameraPermissionGranted = false,
            isShouldShowRationale = null
        )
    )
    val state: StateFlow<CreateTenantPleaState> = _state.asStateFlow()

    /**
     * The buffered channel holds events sent while nothing is collecting, and a send suspends only
     * when the buffer is full. Because it is read with receiveAsFlow, each event reaches only one
     * collector.
     */
    private val _eventChannel = Channel<CreateTenantPleaEvent>(Channel.BUFFERED)
    val events: Flow<CreateTenantPleaEvent> = _eventChannel.receiveAsFlow()

    /**
     * getCameraImageUri sets this pending capture target, and onTakePictureSuccess reads it and
     * then clears it.
     */
    private var cameraUri: Uri? = null

    fun onIntent(intent: CreateTenantPleaIntent) {
        when (intent) {
            is CreateTenantPleaIntent.OpenMediaPicker -> onShowMediaPicker()
            is CreateTenantPleaIntent.AddDescription -> onAddDescription(intent.description)
            is CreateTenantPleaIntent.DeleteMedia -> onDeleteMediaFile(intent.media)
            is CreateTenantPleaIntent.OpenGallery -> onOpenGalleryIntent()
            CreateTenantPleaIntent.OpenCamera -> onOpenCameraIntent()
            CreateTenantPleaIntent.OpenSettings -> onOpenSettingsIntent()
            CreateTenantPleaIntent.DismissDialog -> onDismissDialog()
            CreateTenantPleaIntent.CreateTenantPlea -> onCreateTenantPleaIntent()
            is CreateTenantPleaIntent.OpenMenu -> onOpenMenu(intent.id)
            is CreateTenantPleaIntent.CloseMenu -> onCloseMenu()
            CreateTenantPleaIntent.TakePicture -> onTakePictureSuccess()
        }
    }

    /**
     * If no uri was created beforehand, nothing is added, but the dialog still closes. Clearing
     * the uri stops the same capture from being added twice.
     */
    private fun onTakePictureSuccess(){
        cameraUri?.let { addMediaFiles(listOf(it)) }
        cameraUri = null
        dialogState = DialogState.NONE
    }

    private fun onOpenMenu(id: String) {
        // The id marks which attachment's menu is open, and onCloseMenu restores the empty string
        // to mean none.
        _state.update { it.copy(menuId = id) }
    }

    private fun onCloseMenu() {
        _state.update { it.copy(menuId = "") }
    }

    private fun onOpenCameraIntent() {
        viewModelScope.launch {
            _eventChannel.send(CreateTenantPleaEvent.OPEN_CAMERA)
        }
    }

    private fun onOpenSettingsIntent() {
        // The dialog closes only after the event has been queued in the channel.
        viewModelScope.launch {
            _eventChannel.send(CreateTenantPleaEvent.OPEN_SETTINGS)
            _state.update { it.copy(dialogState = DialogState.NONE) }
        }
    }

    private fun onOpenGalleryIntent() {
        viewModelScope.launch {
            _eventChannel.send(CreateTenantPleaEvent.OPEN_GALLERY)
            _state.update { it.copy(dialogState = DialogState.NONE) }
        }
    }

    private fun onAddDescription(description: String) {
        _state.update { it.copy(description = description) }
    }

    private fun onShowMediaPicker() {
        _state.update { it.copy(dialogState = DialogState.MEDIA_PICKER_BOTTOM_SHEET_DIALOG) }
    }

    private fun onDismissDialog() {
        _state.update { it.copy(dialogState = DialogState.NONE) }
    }

    /**
     * The alert does not stop the addition: the uris that fit are still appended. For example,
     * with 4 files and 3 new uris, 2 slots remain, so the count alert shows and the first 2 uris
     * are added. With 6 files, take(0) adds nothing.
     */
    fun addMediaFiles(media: List<Uri>) {
        val mediaList = _state.value.mediaFiles
        val remainingMediaSlots = getRemainingMediaSlotsCount(mediaList.size)
        if (remainingMediaSlots < 1 || media.size > remainingMediaSlots) {
            dialogState = DialogState.MEDIA_COUNT_ALERT_DIALOG
        }
        viewModelScope.launch {
            // New items are appended to the state as it is when mapping finishes, and the list is
            // kept within the attachment limit.
            handleNewMediaFiles(media.take(remainingMediaSlots))
        }
    }

    private suspend fun handleNewMediaFiles(media: List<Uri>) {
        // Each uri is mapped in its own coroutine on the Default dispatcher, and awaitAll returns
        // the results in input order.
        val newMediaFiles = withContext(Dispatchers.Default) {
            media.map { mediaUri ->
                async { mediaItemMapper.map(mediaUri) }
            }.awaitAll()
        }
        // This alert replaces any count alert set earlier for the same batch.
        if (newMediaFiles.any { it.isSizeExceeded }) {
            dialogState = DialogState.MEDIA_FILE_SIZE_ALERT_DIALOG
        }
        _state.update { state ->
            val newFiles = newMediaFiles.filterNot { it.isSizeExceeded }
            state.copy(mediaFiles = (state.mediaFiles + newFiles).take(MEDIA_FILE_LIMIT_COUNT))
        }
    }

    /**
     * Removal goes by MediaItemUi equality, and List minus drops only the first equal entry.
     */
    private fun onDeleteMediaFile(media: MediaItemUi) {
        val mediaFiles = _state.value.mediaFiles
        _state.update {
            it.copy(mediaFiles = mediaFiles - media)
        }
    }

    fun setCameraPermission(isGranted: Boolean) {
        _state.update { it.copy(isCameraPermissionGranted = isGranted) }
    }

    var shouldShowRationale: Boolean?
        get() = _state.value.isShouldShowRationale
        set(isShouldShow) { _state.update { it.copy(isShouldShowRationale = isShouldShow) } }

    /**
     * The snapshot is taken before launching, so an edit made after the tap is not sent.
     */
    private fun onCreateTenantPleaIntent() {
        val state = _state.value
        viewModelScope.launch {
            if (state.description.isEmpty()) {
                _eventChannel.send(CreateTenantPleaEvent.HAS_EMPTY_DESCRIPTION)
                return@launch
            }
            setButtonState(SubmitButtonState.LOADING)
            val createTenantPleaResult = repository.createTenantPlea(
                description = state.description.take(CHARACTER_LIMIT),
                categoryId = state.category.id,
                mediaFiles = state.mediaFiles.map { mediaFile ->
                    async {
                        // Files are prepared concurrently. Null results are filtered out, so a
                        // file that cannot be prepared is left out of the upload without any
                        // notice.
                        mediaItemMapper.prepareMediaFilePart(mediaFile.uri, mediaFile.type)
                    }
                }.awaitAll().filterNotNull(),
                company = company.toDomain()
            )
            // The button stays LOADING for the whole upload. On success it shows SUCCESS for 2 s
            // before the success event goes out. On failure it shows ERROR for 2 s and then
            // returns to DEFAULT so the user can try again.
            if (createTenantPleaResult.isSuccess) {
                setButtonState(SubmitButtonState.SUCCESS)
                delay(2000)
                _eventChannel.send(CreateTenantPleaEvent.CREATE_TENANT_PLEA_SUCCESS)
            } else {
                setButtonState(SubmitButtonState.ERROR)
                delay(2000)
                setButtonState(SubmitButtonState.DEFAULT)
            }
        }
    }

    var dialogState: DialogState
        get() = _state.value.dialogState
        set(dialogState) { _state.update { it.copy(dialogState = dialogState) } }

    private fun setButtonState(submitButtonState: SubmitButtonState) {
        _state.update { it.copy(buttonState = submitButtonState) }
    }

    /**
     * Each call creates a fresh uri and replaces any pending one, so only the latest uri is added
     * after a capture.
     */
    val cameraImageUri: Uri
        get() = imageUriProvider.createImageUri().also { cameraUri = it }

    private fun getRemainingMediaSlotsCount(count: Int): Int {
        // Six is the attachment limit. The result reaches zero when the list is full.
        return MEDIA_FILE_LIMIT_COUNT - count
    }

    class Factory(
        private val repository: OurHouseTenantPleaRepository,
        private val mapper: MediaItemMapper,
        private val category: CategoryUi,
        private val imageUriProvider: ImageUriProvider,
        private val company: CompanyUi,
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked: this always returns a CreateTenantPleaViewModel, whatever class
         * is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CreateTenantPleaViewModel(
                repository = repository,
                mediaItemMapper = mapper,
                imageUriProvider = imageUriProvider,
                category = category,
                company = company
            ) as T
        }
    }
}
