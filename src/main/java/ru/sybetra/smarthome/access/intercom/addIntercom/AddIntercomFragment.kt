/*
 * Adds intercom or hub access from a scanned QR code. A fragment-result listener reads the barcode
 * text, sorts it by format (a link carrying a token, or a "prefix|body" pair) and calls the
 * matching view-model upload. Two LiveData observers turn each upload's LOADING, SUCCESS and ERROR
 * states into a wait indicator and navigation to the access status screen. A flow of handset
 * events leads to the handset-info screen. The Compose screen gets this fragment so it can start
 * the telemetry-device activity or the QR reader.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivity
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.MainAppActions
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigateToAccessStatusFragment
import ru.sybetra.smarthome.navigateToEnterHandsetInfoFragment
import ru.sybetra.smarthome.navigateToReaderQRFragment
import ru.sybetra.smarthome.navigateToSplash

class AddIntercomFragment : Fragment() {

    private val viewModel: AddIntercomViewModel by viewModels()

    /**
     * Only RESULT_OK leads to the splash screen; any other result code leaves the user on this
     * screen.
     */
    private val addTelemetryDeviceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            navigateToSplash()
        }
    }

    /**
     * A granted camera-style permission opens the QR reader; a denial sends the user to this app's
     * system details page, where the permission can be changed by hand.
     */
    private val mPermissionResult = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            navigateToReaderQRFragment()
        } else {
            // Без разрешения открываем настройки приложения
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = uri
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val userManager = UserManager.get()
        // Falls back to false when there is no user manager or no active user, so the screen never
        // gets a null flag.
        val isSybetraUser = userManager?.activeUser?.let { UtilsKt.isSybetra(it) } ?: false

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is torn down with the
            // view and not only when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the view lifecycle is below STARTED, so the warning flag
                // is read only while the screen is visible.
                val isHandsetWarningShown by viewModel.isHandsetWarningShown.collectAsStateWithLifecycle()
                SmarthomeTheme {
                    AddIntercomScreen(
                        isHandsetWarningShown = isHandsetWarningShown,
                        fragment = this@AddIntercomFragment,
                        isSybetraUser = isSybetraUser
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setups use viewLifecycleOwner, which exists only once the view is created, so they
        // cannot move into onCreate.
        initQrResultListener()
        initObservers()
    }

    private fun initObservers() {
        observeUploadSkudIntercomAccess()
        observeUploadHubIntercomAccess()
        observeHandsetAccessNavigationEvents()
    }

    private fun initQrResultListener() {
        // Registered on the activity's fragment manager under "QR_FIND_RESULT" and bound to the
        // view lifecycle, so the listener is removed when the view is destroyed and added again on
        // re-creation.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "QR_FIND_RESULT",
            viewLifecycleOwner
        ) { _, bundle ->
            Log.d("RESULT", "add intercom result")
            val barcodeStr = bundle.getString("PARAM_BARCODE")

            // A result with no barcode string is ignored without any message.
            if (barcodeStr != null) {
                if (barcodeStr.startsWith("http")) { // QR-ссылка с токеном после "="
                    // The token is the text between the first and second "=", cut at the first
                    // ":". For example, "http…q=AAA:BBB" gives the token "AAA" and the qrBody
                    // "AAA:BBB", and only qrBody is uploaded.
                    val token = barcodeStr.split("=").getOrNull(1)?.split(":")?.firstOrNull()
                    val qrBody = barcodeStr.split("=").getOrNull(1)
                    val claims = Utils.parseJWT(token)
                    // A "type" claim wins over "scope"; "scope" is checked only when "type" is
                    // absent.
                    if (claims.containsKey("type")) {
                        when (claims["type"]) {
                            "intercom" -> {
                                viewModel.uploadSkudIntercomAccess(qrBody!!)
                            }

                            "hub" -> {
                                viewModel.uploadHubIntercomAccess(qrBody!!)
                            }

                            else -> UtilsUI.coolToast(getString(R.string.qr_not_recognized))
                        }
                    } else {
                        if (!claims.containsKey("scope")) {
                            UtilsUI.coolToast(getString(R.string.qr_not_recognized))
                            return@setFragmentResultListener
                        }
                        // Only the "guest" scope is accepted, and it goes down the same SKUD
                        // upload path as the "intercom" type.
                        when (claims["scope"]) {
                            "guest" -> { // QR для СКУД
                                viewModel.uploadSkudIntercomAccess(qrBody!!)
                            }

                            else -> {
                                UtilsUI.coolToast(getString(R.string.qr_not_recognized))
                            }
                        }
                    }
                } else if (barcodeStr.contains("|")) { // QR вида "префикс|тело"
                    // "sybetra_hub|XYZ" splits into two parts and uploads "XYZ" as hub access,
                    // while "a|b|c" has three parts and is rejected.
                    val arr = barcodeStr.split("|")
                    if (arr.size != SIZE_QR_BODY) { // Невалидный QR
                        UtilsUI.coolToast(getString(R.string.qr_not_recognized))
                        return@setFragmentResultListener
                    } else {
                        // The part before "|" chooses the endpoint: owner and shared prefixes go
                        // to SKUD access, the hub prefix to hub access.
                        when (arr.first()) {
                            "sybetra_owner", "sybetra_shared" -> {
                                viewModel.uploadSkudIntercomAccess(arr[INDEX_TOKEN])
                            }

                            "sybetra_hub" -> {
                                viewModel.uploadHubIntercomAccess(arr[INDEX_TOKEN])
                            }

                            else -> {
                                UtilsUI.coolToast(getString(R.string.qr_not_recognized))
                                return@setFragmentResultListener
                            }
                        }
                    }
                } else {
                    // Text that neither starts with "http" nor contains "|" is not a known format.
                    UtilsUI.coolToast(getString(R.string.qr_not_recognized))
                }
            }
        }
    }

    private fun observeUploadSkudIntercomAccess() {
        // LOADING shows the wait indicator, and both end states hide it again. On success,
        // navigation to the status screen gets the view model's restart flag before
        // updateContractInfo is called; an error always passes false for both flags.
        viewModel.skudAccessGettingResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    (requireActivity() as MainAppActions).showWait(true)
                }

                Status.SUCCESS -> {
                    (requireActivity() as MainAppActions).showWait(false)
                    openAccessStatusFragment(true, viewModel.needRestartAccess)
                    viewModel.updateContractInfo()
                }

                Status.ERROR -> {
                    (requireActivity() as MainAppActions).showWait(false)
                    openAccessStatusFragment(false, false)
                }
            }
        }
    }

    private fun observeUploadHubIntercomAccess() {
        // Follows the SKUD flow, but success also shows a hub-added toast and takes its restart
        // flag from needRestartHubAccess.
        viewModel.hubAccessGettingResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    (requireActivity() as MainAppActions).showWait(true)
                }

                Status.SUCCESS -> {
                    (requireActivity() as MainAppActions).showWait(false)
                    UtilsUI.coolToast(getString(R.string.hub_add))
                    openAccessStatusFragment(true, viewModel.needRestartHubAccess)
                    viewModel.updateContractInfo()
                }

                Status.ERROR -> {
                    (requireActivity() as MainAppActions).showWait(false)
                    openAccessStatusFragment(false, false)
                }
            }
        }
    }

    private fun observeHandsetAccessNavigationEvents() {
        // Each event opens the handset-info screen and its value is ignored. Events arriving while
        // the view is below STARTED are not collected at that time.
        viewModel.handsetNavigationEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                navigateToEnterHandsetInfoFragment()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Both upload observers navigate through here, so the status screen has a single entry point
     * in this fragment.
     */
    private fun openAccessStatusFragment(isAccessCreated: Boolean, needRestart: Boolean) {
        navigateToAccessStatusFragment(isAccessCreated, needRestart)
    }

    /**
     * Public because AddIntercomScreen receives this fragment; the activity's result comes back to
     * addTelemetryDeviceLauncher.
     */
    fun openAddTelemetryDevice() {
        val intent = Intent(requireActivity(), AddTelemetryDeviceActivity::class.java)
        addTelemetryDeviceLauncher.launch(intent)
    }

    companion object {
        /**
         * A valid "prefix|body" code splits into exactly SIZE_QR_BODY parts, and INDEX_TOKEN picks
         * the body after the prefix.
         */
        private const val INDEX_TOKEN = 1
        private const val SIZE_QR_BODY = 2
    }
}
