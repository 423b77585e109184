/*
 * Hosts MeterCorrectionScreen in a ComposeView and connects it to MeterCorrectionViewModel. The
 * screen's photo list and request state come from the view model's flows, and picked images are
 * added to the view model's photo list. Send copies each photo into the cache and passes the
 * files, the serial number and the typed readings to the view model. A separate collector on the
 * view lifecycle calls popUp when the request succeeds and shows a toast on error.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.correction.presentation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import java.io.File
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.popUp
import ru.sybetra.telemetrymodule.Helpers.Status

/** The meter correction request (route of MeterReadingsFragment.navigateToMeterCorrectionFragment). */
class MeterCorrectionFragment : Fragment() {

    private val viewModel: MeterCorrectionViewModel by viewModels()
    /**
     * The meter name and serial number come from the navigation arguments.
     */
    private val args: MeterCorrectionFragmentArgs by navArgs()

    /**
     * Registered as a property so it exists before the fragment starts, as
     * registerForActivityResult requires. A cancelled pick gives null and adds nothing.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { viewModel.addPhotoUri(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it follows the
            // fragment's view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val photos by viewModel.photoUris.collectAsStateWithLifecycle()
                // request is null before any send; only LOADING disables Send and shows progress.
                val request by viewModel.correctionRequestState.collectAsStateWithLifecycle()
                SmarthomeTheme {
                    // Photos are copied on the main thread when Send is pressed. A photo that
                    // fails to copy is left out of the list instead of failing the send.
                    MeterCorrectionScreen(
                        meterName = args.meterName,
                        serialNumber = args.meterSerialNumber,
                        photoUris = photos,
                        isSending = request?.status == Status.LOADING,
                        onAddPhoto = { pickPhoto.launch("image/*") },
                        onRemovePhoto = viewModel::removePhotoUri,
                        onSend = { readings ->
                            viewModel.sendCorrectionRequest(args.meterSerialNumber, readings, photos.mapIndexedNotNull(::copyToCache))
                        },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so it stops when the view is destroyed.
            viewModel.correctionRequestState.collect { event ->
                when (event?.status) {
                    Status.SUCCESS -> popUp()
                    // An error without a message falls back to the generic error string.
                    Status.ERROR -> UtilsUI.coolToast(event.message ?: getString(R.string.error))
                    else -> Unit
                }
            }
        }
    }

    /** The photo as a file the upload can read (the picked content may not be a file). */
    private fun copyToCache(index: Int, uri: Uri): File? = runCatching {
        // Files are named by index, so sending again overwrites the same cache files instead of
        // adding new ones.
        val file = File(requireContext().cacheDir, "meter_correction_$index.jpg")
        // A null stream makes !! throw here; runCatching turns that, and any I/O failure, into
        // null.
        requireContext().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }.getOrNull()
}
