/*
 * Hosts the screen for creating a tenant plea as a Compose view inside a Fragment. It builds the
 * view model from navigation arguments and connects it to the camera, permission and gallery
 * launchers. The composed content collects the view model's state and its one-off events. Those
 * events make the fragment vibrate, shake the input, open the camera or media picker, open system
 * app settings, or post a fragment result and pop back. Camera permission status is pushed to the
 * view model when the view is created, on every resume, after each permission result and after
 * settings are opened.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.compose.animations.ShakeController
import ru.sybetra.smarthome.compose.animations.rememberShakeController
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.ourHouse.data.OurHouseTenantPleaRepositoryImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mapper.MediaItemMapperImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.DialogState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mvi.CreateTenantPleaEvent
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mvi.CreateTenantPleaIntent
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.provider.ImageUriProviderImpl
import ru.sybetra.smarthome.popUp
import ru.sybetra.utils.extensions.vibrate

private const val CAMERA_PERMISSION = Manifest.permission.CAMERA

private const val URI_SCHEME = "package"

internal class CreateTenantPleaFragment : Fragment() {

	companion object {

		/**
		 * Key of the empty fragment result posted after a plea is created, so the previous screen
		 * can react to it.
		 */
		const val CREATE_TENANT_PLEA_ARG = "create_tenant_plea"
	}

	private val args by navArgs<CreateTenantPleaFragmentArgs>()

	@VisibleForTesting
	internal val viewModel: CreateTenantPleaViewModel by viewModels {

		// The factory runs lazily on first access to the view model, so navigation args and the
		// context must already be attached. The mapper and the URI provider get the application
		// context, which outlives this fragment.
		CreateTenantPleaViewModel.Factory(
			repository = OurHouseTenantPleaRepositoryImpl,
			mapper = MediaItemMapperImpl(requireContext().applicationContext),
			category = args.category,
			imageUriProvider = ImageUriProviderImpl(requireContext().applicationContext),
			company = args.company,
		)
	}

	/**
	 * Launchers are created as fields because the Activity Result API requires registration before
	 * the fragment reaches STARTED. TakePicture writes into the URI given at launch. Only a
	 * successful capture tells the view model to use it.
	 */
	private val takePictureLauncher = registerForActivityResult(
		contract = ActivityResultContracts.TakePicture()
	) { success ->
		if (success) {
			viewModel.onIntent(CreateTenantPleaIntent.TakePicture)
		}
	}

	private val cameraPermissionLauncher = registerForActivityResult(
		contract = ActivityResultContracts.RequestPermission()
	) { isGranted ->
		viewModel.setCameraPermission(isGranted)
		if (isGranted) {
			openCamera()
		} else {
			// The rationale flag is true after one denial and false once the denial is permanent.
			// Examples: saved true and now false means this denial blocked further prompts, so the
			// settings dialog is shown. Saved false and now true is a first denial, so no dialog
			// is shown. Saved false and still false means an earlier permanent denial, so the
			// settings dialog is shown. A null saved value counts as false.
			val showSettingsDialog = isShowOpenSettingsDialog(
				oldShouldShowCameraPermission = viewModel.shouldShowRationale ?: false,
				currentShouldShowCameraPermission = shouldShowRequestPermissionRationale(
					/* permission = */ Manifest.permission.CAMERA
				)
			)

			if (showSettingsDialog) {
				viewModel.dialogState = DialogState.OPEN_SETTINGS_DIALOG
			}
		}
	}

	/**
	 * Receives the list of picked URIs, which is empty if the user cancels, and passes it on as
	 * is.
	 */
	@VisibleForTesting
	internal val galleryLauncher = registerForActivityResult(
		contract = ActivityResultContracts.PickMultipleVisualMedia()
	) { uris -> viewModel.addMediaFiles(uris) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		applyTransitions()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// Seeds the permission status before the composition first reads state.
		viewModel.setCameraPermission(PermissionUtils.isCameraPermissionGranted(this))

		return ComposeView(requireContext()).apply {
			// Ties the composition to the fragment's view lifecycle, so it is disposed when the
			// view is destroyed even if the fragment stays on the back stack.
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)

			setContent {
				val shakeController = rememberShakeController()

				ObserveEvents(shakeController)

				// Collection pauses below STARTED. The State holder is passed down unread.
				val state = viewModel.state.collectAsStateWithLifecycle()

				// Keeps one blur effect instance across recompositions. It is exposed to
				// descendants together with the shared effect caches.
				val progressiveBlurRenderEffect: ProgressiveBlurRenderEffect = remember {
					ProgressiveBlurRenderEffect()
				}

				CompositionLocalProvider(
					LocalEffectCaches provides EffectCaches,
					LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect
				) {
					ThemedContent(
						shakeController = shakeController,
						fragment = this@CreateTenantPleaFragment,
						state = state,
					)
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		val isGranted = PermissionUtils.isCameraPermissionGranted(this)
		// On return from system settings with the permission now granted, the settings dialog is
		// closed. Otherwise it stays as it is.
		if (isGranted && viewModel.dialogState == DialogState.OPEN_SETTINGS_DIALOG) {
			viewModel.dialogState = DialogState.NONE
		}
		viewModel.setCameraPermission(isGranted)
	}

	@Composable
	private fun ObserveEvents(shakeController: ShakeController) {
		viewModel.events.collectWithLifecycle(
			block = remember(shakeController, this) {
				{ event ->
					when (event) {
						CreateTenantPleaEvent.CREATE_TENANT_PLEA_SUCCESS -> {
							vibrate()
							// The bundle is empty; only the arrival of the result under this key
							// matters.
							setFragmentResult(CREATE_TENANT_PLEA_ARG, bundleOf())
							popUp()
						}

						CreateTenantPleaEvent.HAS_EMPTY_DESCRIPTION -> {
							shakeController.shake()
							vibrate()
						}

						CreateTenantPleaEvent.OPEN_CAMERA -> handleCameraRequest()

						CreateTenantPleaEvent.OPEN_GALLERY -> galleryLauncher.launch(
							input = PickVisualMediaRequest(
								mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo
							)
						)

						CreateTenantPleaEvent.OPEN_SETTINGS -> {
							// startActivity returns at once, so the check below still sees the
							// pre-settings status. onResume refreshes it when the user comes back.
							openAppPermissions()
							viewModel.setCameraPermission(
								PermissionUtils.isCameraPermissionGranted(this)
							)
						}
					}
				}
			}
		)
	}

	@VisibleForTesting
	internal fun handleCameraRequest() {
		if (PermissionUtils.isCameraPermissionGranted(this)) {
			openCamera()
		} else {
			// Stored before the request so the permission callback can compare the rationale flag
			// before and after the user answers.
			viewModel.shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
			requestCameraPermission()
		}
	}

	private fun requestCameraPermission() {
		cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
	}

	private fun openCamera() {
		// The camera writes into the view model's URI, which the TakePicture intent then reads.
		takePictureLauncher.launch(viewModel.cameraImageUri)
	}

	@VisibleForTesting
	internal fun openAppPermissions() {
		// Builds a "package:" URI so the settings intent opens this app's own details page.
		val uri = Uri.fromParts("package", requireActivity().packageName, null)

		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

		intent.setData(uri)
		startActivity(intent)
	}

	private fun isShowOpenSettingsDialog(
		oldShouldShowCameraPermission: Boolean,
		currentShouldShowCameraPermission: Boolean,
	): Boolean {
		// True when the rationale flag is false after this denial, whether it went from true to
		// false across this request or was already false from an earlier permanent denial.
		return !currentShouldShowCameraPermission
	}
}
