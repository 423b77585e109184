/*
 * Shows the user's access screen: their own account, the child accounts they shared access with,
 * the cameras they added and the barriers they can open, and lets them add devices, accounts or
 * QR-based access. Lists arrive as LiveData events from UcamsSharingViewModel; each SUCCESS, ERROR
 * or LOADING event drives the swipe-refresh spinner or the activity wait overlay, and the adapters
 * then show the data. Bottom-sheet dialogs are chained in the child fragment manager and talk to
 * each other through fragment results keyed by REQUEST_CLOSE and REQUEST_UPDATE_CHILD, each
 * carrying a boolean under EVENT. Scanned QR codes are sorted by format and sent to
 * AddIntercomViewModel or ActivateUcamsSharedLinkViewModel, whose replies open a status screen or
 * a result dialog.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.authmodule.UserManager
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.navigateToAccessBarrierKeysFragment
import ru.sybetra.smarthome.navigateToAccessStatusFragment
import ru.sybetra.smarthome.navigateToAccountWithAccessFragment
import ru.sybetra.smarthome.navigateToChooseTimeZoneFragment
import ru.sybetra.smarthome.navigateToReaderQRFragment
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivity
import ru.sybetra.smarthome.access.cameras.ucamsSharing.adapters.BarriersAccessAdapter
import ru.sybetra.smarthome.access.cameras.ucamsSharing.adapters.CameraAddedAdapter
import ru.sybetra.smarthome.access.cameras.ucamsSharing.adapters.ChildAccountsAdapter
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.ShareAccessBottomSheet
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UrlState
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ActivateUcamsSharedLinkViewModel
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ParentAccountsViewModel
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ShareAccessDialogViewModel
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.UcamsSharingViewModel
import ru.sybetra.smarthome.access.intercom.addIntercom.AddIntercomViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.databinding.BottomDialogConfirmGiveAccessBinding
import ru.sybetra.smarthome.databinding.DialogAccessResultBinding
import ru.sybetra.smarthome.databinding.DialogAddChildAccountBinding
import ru.sybetra.smarthome.databinding.DialogAddChildAccountByLogpassBinding
import ru.sybetra.smarthome.databinding.DialogAddedDeviceOptionsBinding
import ru.sybetra.smarthome.databinding.DialogDeleteItemBinding
import ru.sybetra.smarthome.databinding.FragmentAccessCamerasAndBarriersBinding
import ru.sybetra.smarthome.helpers.MainAppActions
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.isSybetra
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils.gone
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils.visible
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier
import ru.sybetra.ucamsmodule.Models.ShareModel

/**
 * Also acts as the swipe-refresh listener, so a pull on the list and onRefresh both lead to
 * viewModel.loadData().
 */
class CamerasAndBarriersListFragment :
    BaseFragment(R.layout.fragment_access_cameras_and_barriers),
    SwipeRefreshLayout.OnRefreshListener {

    ///  LAUNCHERS  ///
    private val qrReconnectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // настройки камеры обновлены
        if (result.resultCode == RESULT_OK) {
            // Shown only after the reconnection screen started from the device options dialog
            // returns RESULT_OK; any other result is silently ignored.
            Snackbar.make(binding.root, getString(R.string.camera_settings_updated), LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Launchers are property initializers because registerForActivityResult must run before the
     * fragment reaches STARTED.
     */
    private val addTelemetryDeviceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // после добавления устройства телеметрии переходим на сплэш
        if (result.resultCode == RESULT_OK) {
            navigateToSplash()
        }
    }

    ///  BINDING  ///
    private val binding by FragmentViewBindingDelegate(FragmentAccessCamerasAndBarriersBinding::class.java, this)

    ///  VIEW MODELS  ///
    private val viewModel by viewModels<UcamsSharingViewModel>()
    /**
     * Fragment-scoped: handles both QR access uploads, and its skud and hub responses are observed
     * in runObservers.
     */
    private val gainAccessViewModel by viewModels<AddIntercomViewModel>()
    /**
     * Activity-scoped, so the parent-account count and provider are shared with other fragments of
     * the same activity.
     */
    private val parentAccountsViewModel by activityViewModels<ParentAccountsViewModel>()
    private val shareAccessDialogViewModel by viewModels<ShareAccessDialogViewModel>()
    private val activateUcamsSharedLinkViewModel by viewModels<ActivateUcamsSharedLinkViewModel>()

    ///  LAZY_ADAPTERS  ///
    private val adapterChildAccounts: ChildAccountsAdapter by lazy {
        // Lazy so the adapters, and the method references they hold, are created on first use in
        // initAdapters, after the view exists.
        ChildAccountsAdapter(::showShareOptionsDialog)
    }
    private val adapterCameras: CameraAddedAdapter by lazy {
        CameraAddedAdapter(::showAddedDeviceOptionsDialog)
    }
    private val adapterBarriers by lazy {
        BarriersAccessAdapter(::onBarrierClick)
    }

    ///  PRIMITIVES  ///
    private var parentCount = 0
    /**
     * Kept so onDestroyView can remove the same instance that runObservers registered.
     */
    private var newDeviceListener: CamAgentManager.NewDeviceAdded? = null

    /**
     * Bundle key under which every fragment result here carries its boolean flag; a result without
     * it reads as false and is ignored.
     */
    val EVENT = "event"
    /**
     * Request key telling open dialogs in the child fragment manager to close.
     */
    val REQUEST_CLOSE = "close_response"
    /**
     * Request key telling listeners that the list of child accounts changed.
     */
    val REQUEST_UPDATE_CHILD = "update_child_response"

    ///  LIFECYCLE  ///
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the views and listeners are set up and the adapters attached before any
        // observer can deliver data to them.
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListeners()
        initAdapters()
        runObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the parent-account count shown by
        // updateParentCount is refreshed after navigating back.
        parentAccountsViewModel.loadParentAccounts()
    }

    override fun onDestroyView() {
        // The device listener is added with each view, so it goes with it.
        newDeviceListener?.let { CamAgentManager.getInstance().removeNewDeviceListener(it) }
        super.onDestroyView()
    }

    private fun initView() {
        // The username is read once here; later changes to viewModel.user do not refresh this
        // label.
        binding.tvMyAccountUsername.text = viewModel.username
        // поделиться доступом показываем только для провайдера Уфанет
        binding.llShareAccess.visibility =
            if (parentAccountsViewModel.provider?.isSybetra() == true) View.VISIBLE else View.GONE
        // A null provider counts as not matching, so both the share row and the info text stay
        // hidden until a provider is known.
        binding.tvMyAccountInfo.visibility =
            if (parentAccountsViewModel.provider?.isSybetra() == true) View.VISIBLE else View.GONE

        // Hosts the Compose share sheet inside the view-based layout; the sheet is always
        // composed, and only isOpen decides whether it shows.
        binding.cvShareAccessBottomSheet.setContent {
            // collectAsState recomposes the sheet whenever the share-key response changes, so the
            // sheet shows the latest link state.
            val state: State<UrlState> = shareAccessDialogViewModel.createShareKeyResponse.collectAsState()
            val isOpen = remember { mutableStateOf(false) }
            // The click listener is set inside the composition so it can capture the remembered
            // isOpen state; a tap turns it true and onDismiss turns it back.
            binding.llShareAccess.setOnClickListener { isOpen.value = true }

            SmarthomeTheme(
                colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
            ) {
                ShareAccessBottomSheet(
                    isOpen = isOpen.value,
                    urlState = state.value,
                    onDismiss = { isOpen.value = false }
                )
            }
        }
    }

    private fun initAdapters() {
        binding.rvChildAccounts.adapter = adapterChildAccounts
        binding.rvAddedCams.adapter = adapterCameras
        binding.rvBarriers.adapter = adapterBarriers
    }

    private fun runObservers() {
        // слушаем изменение текущей записи активного пользователя
        val um = UserManager.get()
        // Only the view model's user is updated; the login check in
        // addAccByLogopassDialogCheckLogPas reads this value.
        um?.activeUserLD?.observe(viewLifecycleOwner) { user ->
            // обновляем запись активного пользователя
            viewModel.user = user
        }

        // отслеживаем добавление новых устройств
        CamAgentManager.getInstance().addNewDeviceListener(object : CamAgentManager.NewDeviceAdded {
            override fun onDeviceChanged() {
                // Any change the camera agent reports reloads all lists, not only the cameras.
                viewModel.loadData()
            }
        }.also { newDeviceListener = it })

        // сбор потоков в состоянии STARTED
        viewLifecycleOwner.launchAtState(Lifecycle.State.STARTED) {
            // collect suspends until its flow ends, so each flow gets its own launch to run side
            // by side.
            launch {
                parentAccountsViewModel.parentAccountsCount.collect { count -> updateParentCount(count) }
            }
            launch {
                // Success and error messages share one dialog; only the text tells them apart.
                activateUcamsSharedLinkViewModel.successMessage.collect { message -> showAccessDialog(message) }
            }
            launch {
                activateUcamsSharedLinkViewModel.errorMessage.collect { message -> showAccessDialog(message) }
            }
        }

        // цепочка по списку аккаунтов
        viewModel.childrenAccountsResponse.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    // This observer and the camera observer share one spinner, so whichever event
                    // arrives last decides whether it keeps spinning.
                    binding.srlAccessVideo.isRefreshing = false
                    // A SUCCESS event with null data only stops the spinner and leaves the list as
                    // it was.
                    event.data?.let { data ->
                        // заполнение адаптера
                        adapterChildAccounts.setData(data)
                        // отображаем блок аккаунтов или нет
                        if (data.isEmpty()) binding.llChildAccounts.gone() else binding.llChildAccounts.visible()
                    }
                }
                Status.ERROR -> {
                    binding.srlAccessVideo.isRefreshing = false
                    // The error text is always the generic string; any detail in the event is not
                    // shown.
                    UtilsUI.CoolToast(getString(R.string.error), 1)
                }
                Status.LOADING -> {
                    binding.srlAccessVideo.isRefreshing = true
                }
            }
        }

        // цепочка по списку камер
        viewModel.addedDeviceResponse.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    binding.srlAccessVideo.isRefreshing = false
                    event.data?.let { data ->
                        if (data.isEmpty()) {
                            // hide and show here are the project's own extensions, unlike the gone
                            // and visible used for the account block.
                            binding.llAddedCams.hide()
                        } else {
                            binding.llAddedCams.show()
                        }

                        // заполнение адаптера
                        adapterCameras.setData(data)
                    }
                }
                Status.ERROR -> {
                    binding.srlAccessVideo.isRefreshing = false
                    UtilsUI.CoolToast(getString(R.string.error), 1)
                }
                Status.LOADING -> {
                    binding.srlAccessVideo.isRefreshing = true
                }
            }
        }

        // цепочка по шлагбаумам
        viewModel.allBarriersResponse.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                // Barriers use the activity-wide wait overlay instead of the swipe spinner.
                Status.SUCCESS -> {
                    getMainActivity()?.showWait(false)
                    val data = event.data
                    // Null and empty lists are treated alike: the block is hidden and the adapter
                    // keeps its previous items.
                    if (!data.isNullOrEmpty()) {
                        // submitList suggests a ListAdapter, which compares the new list with the
                        // old one.
                        adapterBarriers.submitList(data)
                        binding.llBarriers.show()
                    } else {
                        binding.llBarriers.hide()
                    }
                }
                Status.ERROR -> {
                    getMainActivity()?.showWait(false)
                    UtilsUI.CoolToast(getString(R.string.error), 1)
                }
                Status.LOADING -> {
                    getMainActivity()?.showWait(true)
                }
            }
        }

        // The two access observers are registered last so they share the view lifecycle with the
        // list observers above.
        observeUploadSkudIntercomAccess()
        observeUploadHubIntercomAccess()
    }

    private fun updateParentCount(count: Int) {
        // Stored for later use; this fragment does not read it again.
        parentCount = count

        // Example: a count of 3 shows the badge with "3" and the access row; a count of 0 hides
        // both.
        if (count == 0) {
            // родительские аккаунты отсутствуют
            hideParentCount()
        } else {
            // родительские аккаунты присутствуют
            showParentCount()
            binding.tvMyAccountShareCount.text = count.toString()
        }
    }

    private fun hideParentCount() {
        with(binding) {
            tvMyAccountShareCount.gone()
            llAccountAccess.gone()
        }
    }

    private fun showParentCount() {
        with(binding) {
            tvMyAccountShareCount.visible()
            llAccountAccess.visible()
        }
    }

    ///  LISTENERS  ///
    private fun setListeners() {
        with(binding) {
            // Opens the root add dialog from which the other dialogs are chained.
            binding.btnAddChildAccount.setOnClickListener { showAddDialog() }

            binding.llAccountAccess.setOnClickListener {
                navigateToAccountWithAccessFragment()
            }

            // swipe refresh визуал
            srlAccessVideo.setOnRefreshListener(this@CamerasAndBarriersListFragment)
        }

        // если добавленные аккаунты обновились
        childFragmentManager.setFragmentResultListener(REQUEST_UPDATE_CHILD, this) { _, bundle ->
            if (bundle.getBoolean(EVENT)) {
                // FragmentManager keeps one listener per request key, so the listeners set later
                // in showAddDialog and addAccByLogopassDialog replace this one for
                // REQUEST_UPDATE_CHILD.
                viewModel.loadData()
            }
        }
    }

    ///  DIALOGS  ///
    private fun showAddDialog() {
        val addChildAccountBinding =
            DialogAddChildAccountBinding.inflate(layoutInflater)
        // The same BottomSheetLayout wrapper is used for every dialog here; dismiss and
        // dialog?.dismiss are both used on it.
        val dialog = BottomSheetLayout(addChildAccountBinding.root)
        dialog.setTransparentBackground()

        // для пользователей не Уфанет скрываем добавление камеры и устройства телеметрии
        val notSybetra = UserManager.get()?.activeUser?.isSybetra() == false
        // notSybetra is true only when an active user exists and the provider check returns false;
        // with no user, null == false is false, so both options stay visible.
        addChildAccountBinding.clAddCamera.visibility = if (notSybetra) View.GONE else View.VISIBLE
        addChildAccountBinding.clAddTelemetryDevice.visibility = if (notSybetra) View.GONE else View.VISIBLE

        addChildAccountBinding.clAddCamera.setOnClickListener {
            // запустить активити с добавлением камеры
            AddCameraIntercomActivity.start(requireContext())

            // закрыть диалог
            dialog.dismiss()
        }

        addChildAccountBinding.ivCloseButton.setOnClickListener {
            // Sends REQUEST_CLOSE to the child fragment manager before closing this sheet, so
            // other dialogs there whose listener is active can close too.
            showAddDialogCloseStackFragments(dialog.dialog)
        }

        // добавить по логопасу
        addChildAccountBinding.clByLogpass.setOnClickListener { addAccByLogopassDialog() }

        // добавления доступа к камерам/домофону через qr
        addChildAccountBinding.clGetAccessByQr.setOnClickListener {
            // The QR flow runs outside this dialog, so the sheet is closed right after the
            // permission request starts.
            onClickAddAccessByQR()
            dialog.dismiss()
        }

        // добавление телеметрии
        addChildAccountBinding.clAddTelemetryDevice.setOnClickListener {
            // запустить активити с добавлением устройства телеметрии
            openAddTelemetryDevice()

            // закрыть диалог
            dialog.dismiss()
        }

        // если добавленные аккаунты обновились
        this.childFragmentManager.setFragmentResultListener(REQUEST_UPDATE_CHILD, this) { _, bundle ->
            if (bundle.getBoolean(EVENT))
                // Passes the update on to the parent fragment manager and closes this sheet; the
                // lambda captures this dialog instance.
                showAddDialogUpdateChildAccounts(dialog.dialog)
        }

        // если нужно закрыть все стеки фрагментов
        childFragmentManager.setFragmentResultListener(REQUEST_CLOSE, this) { _, bundle ->
            if (bundle.getBoolean(EVENT))
                // Registered on every opening of the add dialog, replacing the listener from
                // earlier openings.
                dialog.dismiss()
        }

        // Shown in the child fragment manager so that the REQUEST_CLOSE and REQUEST_UPDATE_CHILD
        // results set there reach it.
        dialog.show(childFragmentManager, null)
    }

    private fun openAddTelemetryDevice() {
        val intent = Intent(requireActivity(), AddTelemetryDeviceActivity::class.java)
        // Uses the launcher so that a RESULT_OK from the telemetry screen leads to
        // navigateToSplash.
        addTelemetryDeviceLauncher.launch(intent)
    }

    private fun showAddDialogUpdateChildAccounts(dialog: Dialog?) {
        // Set on the parent fragment manager, so only listeners registered there for
        // REQUEST_UPDATE_CHILD receive it, not the ones in this fragment's child manager.
        parentFragmentManager.setFragmentResult(
            REQUEST_UPDATE_CHILD, bundleOf(
                EVENT to true
            )
        )
        dialog?.dismiss()
    }

    private fun showAddDialogCloseStackFragments(dialog: Dialog?) {
        // Goes to the child fragment manager, where the close listeners of the dialogs in this
        // chain are registered.
        childFragmentManager.setFragmentResult(
            REQUEST_CLOSE, bundleOf(
                EVENT to true
            )
        )
        dialog?.dismiss()
    }

    ///  GET_ACCESS_BY_QR  ///
    private fun onClickAddAccessByQR() {
        // права доступа к камере
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // handleScannedQR is passed as a callback and receives the scanned text, or
                    // null when nothing was read.
                    navigateToReaderQRFragment(::handleScannedQR)
                } else {
                    // прав нет - открыть настройки приложения
                    val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                    // When permission is refused, the app's system settings page is opened so the
                    // user can grant the camera permission by hand.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    )
                    intent.data = uri
                    startActivity(intent)
                }
            }
    }

    ///  HANDLE_SCANNED_QR  ///
    private fun handleScannedQR(qrCode: String?) {
        // A null result means the reader got nothing usable, so the same not-recognized toast is
        // shown as for unknown formats.
        if (qrCode == null) {
            UtilsUI.coolToast(requireContext(), getString(R.string.qr_not_recognized))
            return
        }

        // ссылка на камеры для сторонних пользователей
        val keyFromDeeplink = parseData(qrCode, "$QUERY_PARAM_KEY=")
        // The share-link check runs first, so an http link containing key= goes to camera sharing
        // and never reaches the http branch below.
        if (keyFromDeeplink.isNotEmpty()) {
            // это ссылка на открытие доступа к камерам стороннего пользователя
            handleScannedQrCameraSharing(keyFromDeeplink)
            return
        }

        when {
            // скуд умным домом (новые qr коды) проверяем и запрашиваем токен из jwt
            qrCode.startsWith("http") -> handleScannedQrNewMethod(qrCode)

            // скуд умным домом (старые qr коды)
            qrCode.startsWith("|") -> handleScannedQrOldMethod(qrCode)

            // если не содержит признаков - выдаем ошибку
            else -> UtilsUI.coolToast(
                requireContext(),
                getString(R.string.qr_not_recognized)
            )
        }
    }

    private fun handleScannedQrCameraSharing(key: String) {
        // Only hands the key on; the outcome arrives through successMessage or errorMessage and
        // opens showAccessDialog.
        launchSharingCameras(key)
    }

    private fun launchSharingCameras(key: String) {
        activateUcamsSharedLinkViewModel.activateUcamsSharedUserLink(key)
    }

    /**
     * Returns the text after the first occurrence of key up to the next '&' or '#', or "" when
     * either argument is null or key is absent; for example "a?key=abc&b=1#c" with "key=" gives
     * "abc".
     */
    private fun parseData(link: String?, key: String?): String {
        return if (link == null || key == null) "" else
            StringUtils.substringAfter(link, key).substringBefore('&').substringBefore('#')
    }

    private fun showAccessDialog(text: String?) {
        // The local binding shadows the fragment's view binding within this method.
        val binding = DialogAccessResultBinding.inflate(layoutInflater)
        val dialog = BottomSheetLayout(binding.root)

        binding.tvTitle.text = text

        binding.btnClose.setOnClickListener { dialog.dismiss() }

        // Uses the parent fragment manager, so REQUEST_CLOSE results sent to the child manager do
        // not close this dialog.
        dialog.show(parentFragmentManager, null)
    }

    private fun handleScannedQrNewMethod(qrCode: String) {
        // Only the text between the first and second '=' is used; the token is that text up to the
        // first ':', for example "x=aaa.bbb.ccc:rest" gives "aaa.bbb.ccc".
        val token = qrCode.split("=").getOrNull(1)?.split(":")?.getOrNull(0)
        // The payload is the whole part after the first '=', including anything after ':', and
        // that is what gets uploaded.
        val payload = qrCode.split("=").getOrNull(1)

        if (token != null && payload != null) {
            // The token body is indexed by claim name; a missing claim yields no match and falls
            // through to the next check.
            val tokenBody = Utils.parseJWT(token)
            val tokenBodyType = tokenBody["type"]
            val tokenBodyScope = tokenBody["scope"]

            // type is checked before scope, so a token whose type is intercom or hub is handled by
            // type even if its scope is guest.
            if (tokenBodyType == "intercom") {
                // домофон
                gainAccessViewModel.uploadSkudIntercomAccess(payload)
            } else if (tokenBodyType == "hub") {
                // hub
                gainAccessViewModel.uploadHubIntercomAccess(payload)
            } else if (tokenBodyScope == "guest") {
                // гостевой доступ
                gainAccessViewModel.uploadSkudIntercomAccess(payload)
            } else {
                UtilsUI.coolToast(
                    requireContext(),
                    getString(R.string.qr_not_recognized)
                )
            }
        } else {
            UtilsUI.coolToast(
                requireContext(),
                getString(R.string.qr_not_recognized)
            )
        }
    }

    private fun handleScannedQrOldMethod(qrCode: String) {
        // Accepted only when splitting on '|' gives exactly two pieces: the first picks the
        // upload, the last is sent as the token.
        val dataList = qrCode.split("|")
        if (dataList.size == 2) {
            val apiType = dataList.first()
            val apiToken = dataList.last()

            // Two of the known types share the skud upload and one goes to the hub upload; any
            // other type shows the not-recognized toast.
            when (apiType) {
                "sybetra_owner" -> {
                    // домофон
                    gainAccessViewModel.uploadSkudIntercomAccess(apiToken)
                }
                "sybetra_shared" -> {
                    // общий доступ
                    gainAccessViewModel.uploadSkudIntercomAccess(apiToken)
                }
                "sybetra_hub" -> {
                    // hub
                    gainAccessViewModel.uploadHubIntercomAccess(apiToken)
                }
                else -> {
                    UtilsUI.coolToast(
                        requireContext(),
                        getString(R.string.qr_not_recognized)
                    )
                }
            }
        } else {
            UtilsUI.coolToast(
                requireContext(),
                getString(R.string.qr_not_recognized)
            )
        }
    }

    private fun observeUploadSkudIntercomAccess() {
        // Shared by all skud uploads, whether from a new-format QR, an old-format QR or a guest
        // token.
        gainAccessViewModel.skudAccessGettingResponse.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    // отключить wait
                    (requireActivity() as MainAppActions).showWait(false)

                    // needRestartAccess is read from the view model at the moment of success and
                    // passed to the status screen.
                    openAccessStatusFragment(true, gainAccessViewModel.needRestartAccess)

                    // обновляем данные о договоре
                    gainAccessViewModel.updateContractInfo()
                }
                Status.ERROR -> {
                    // отключить wait
                    (requireActivity() as MainAppActions).showWait(false)

                    // On failure the status screen opens with both flags false.
                    openAccessStatusFragment(false, false)
                }
                Status.LOADING -> {
                    // включить wait
                    (requireActivity() as MainAppActions).showWait(true)
                }
            }
        }
    }

    private fun observeUploadHubIntercomAccess() {
        // Handles the hub upload the same way as the skud one, with a toast added and its own
        // restart flag.
        gainAccessViewModel.hubAccessGettingResponse.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    // отключить wait
                    (requireActivity() as MainAppActions).showWait(false)

                    UtilsUI.coolToast(getString(R.string.hub_add))
                    openAccessStatusFragment(true, gainAccessViewModel.needRestartHubAccess)

                    // обновляем данные о договоре
                    gainAccessViewModel.updateContractInfo()
                }
                Status.ERROR -> {
                    // отключить wait
                    (requireActivity() as MainAppActions).showWait(false)

                    openAccessStatusFragment(false, false)
                }
                Status.LOADING -> {
                    // включить wait
                    (requireActivity() as MainAppActions).showWait(true)
                }
            }
        }
    }

    private fun openAccessStatusFragment(
        isSuccessful: Boolean,
        isNeedRestart: Boolean
    ) {
        // A thin wrapper so both access observers open the status screen the same way.
        navigateToAccessStatusFragment(isSuccessful, isNeedRestart)
    }

    private fun addAccByLogopassDialog() {
        val binding = DialogAddChildAccountByLogpassBinding.inflate(layoutInflater)
        val dialog = BottomSheetLayout(binding.root)

        // Closes only this sheet and leaves the add dialog under it open.
        binding.ivBackButton.setOnClickListener {
            // закрыть диалог
            dialog.dialog?.dismiss()
        }

        binding.ivCloseButton.setOnClickListener {
            // Sends REQUEST_CLOSE on the child fragment manager first, which the listener below
            // turns into dismissing every dialog there.
            addAccByLogopassDialogCloseStackFragments(dialog)
        }

        // продолжить
        binding.btnContinue.setOnClickListener {
            val login = addAccByLogopassDialogGetLogin(binding)
            val password = addAccByLogopassDialogGetPassword(binding)

            // Whitespace is removed only after validation, so the check runs on the raw text while
            // the cleaned values go to the confirm dialog.
            if (addAccByLogopassDialogCheckLogPas(binding, login, password)) {
                // data is correct
                showConfirmDialog(
                    addAccByLogopassDialogGetWithSpacesRemoved(login),
                    addAccByLogopassDialogGetWithSpacesRemoved(password)
                )
            } else {
                // The same message covers blank fields and entering one's own login.
                UtilsUI.CoolToast(getString(R.string.empty_logpass), 1)
            }
        }

        // если нужно закрыть все стеки фрагментов
        this.childFragmentManager.setFragmentResultListener(REQUEST_CLOSE, this) { _, bundle ->
            if (bundle.getBoolean(EVENT))
                // Replaces the listener set in showAddDialog, so from here a close request
                // dismisses every dialog fragment in the child manager, not just one.
                showConfirmDialogCloseAllDialogs(childFragmentManager)
        }

        // если добавленные аккаунты обновились
        this.childFragmentManager.setFragmentResultListener(REQUEST_UPDATE_CHILD, this) { _, bundle ->
            if (bundle.getBoolean(EVENT))
                // Also replaces the earlier REQUEST_UPDATE_CHILD listener, including the one from
                // setListeners.
                addAccByLogopassDialogUpdateChildAccounts(dialog)
        }

        // showNow creates the dialog synchronously, so dialog.dialog is already set on the next
        // line; after a plain show it could still be null.
        dialog.showNow(childFragmentManager, null)
        // ADJUST_PAN moves the sheet up with the keyboard so the login and password fields stay
        // visible.
        dialog.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun addAccByLogopassDialogUpdateChildAccounts(dialog: BottomSheetLayout) {
        // Goes to the parent fragment manager, like the other update results here.
        parentFragmentManager.setFragmentResult(
            REQUEST_UPDATE_CHILD, bundleOf(
                EVENT to true
            )
        )
        dialog.dialog?.dismiss()
    }

    private fun addAccByLogopassDialogCloseStackFragments(dialog: BottomSheetLayout) {
        childFragmentManager.setFragmentResult(
            REQUEST_CLOSE, bundleOf(
                EVENT to true
            )
        )
        dialog.dialog?.dismiss()
    }

    private fun addAccByLogopassDialogGetLogin(binding: DialogAddChildAccountByLogpassBinding) =
        binding.etLogin.text.toString()

    private fun addAccByLogopassDialogGetPassword(binding: DialogAddChildAccountByLogpassBinding) =
        binding.etPassword.text.toString()

    private fun addAccByLogopassDialogGetWithSpacesRemoved(input: String): String {
        // \s matches any whitespace, including tabs and line breaks, so "my login" becomes
        // "mylogin".
        val regex = Regex("\\s")
        return regex.replace(input, "")
    }

    private fun addAccByLogopassDialogCheckLogPas(
        binding: DialogAddChildAccountByLogpassBinding,
        login: String,
        password: String
    ): Boolean {
        // isNotBlank rejects input made only of spaces, which would be empty after whitespace
        // removal.
        val notEmpty = login.isNotBlank() && password.isNotBlank()
        // проверка на введение данных своего аккаунта
        val mainLogin = viewModel.user?.login
        // Compares the field's raw text with the stored login; when no user is known, mainLogin is
        // null and any non-empty login passes.
        val differentLogin: Boolean =
            !addAccByLogopassDialogGetLogin(binding).contentEquals(mainLogin)

        return notEmpty && differentLogin
    }

    private fun showConfirmDialog(login: String, password: String) {
        val binding = BottomDialogConfirmGiveAccessBinding.inflate(layoutInflater)
        // Uses binding.rootView, unlike the other dialogs, which use binding.root.
        val dialog = BottomSheetLayout(binding.rootView)

        binding.ivBackButton.setOnClickListener {
            // закрыть диалог
            dialog.dismiss()
        }

        binding.ivCloseButton.setOnClickListener {
            // Same close-all request as the other close buttons, sent before this sheet is
            // dismissed.
            showConfirmDialogCloseStackFragments(dialog.dialog)
        }

        // The add button follows the checkbox, so the request can only be sent after the user
        // confirms; its state before the first change comes from the layout.
        binding.cbConfirmAccess.setOnCheckedChangeListener { _, isChecked ->
            binding.mvAddAccount.isEnabled = isChecked
        }

        binding.mvAddAccount.setOnClickListener {
            // The sheet is passed on so the result handler can dismiss it once the request
            // succeeds.
            showConfirmDialogAddChildAccount(dialog, login, password)
        }

        // Shown in this fragment's child manager so showConfirmDialogCloseAllDialogs reaches it.
        dialog.show(this.childFragmentManager, null)
    }

    private fun showConfirmDialogCloseStackFragments(dialog: Dialog?) {
        childFragmentManager.setFragmentResult(
            REQUEST_CLOSE, bundleOf(
                EVENT to true
            )
        )
        dialog?.dismiss()
    }

    private fun showConfirmDialogUpdateChildAccounts(dialog: Dialog?) {
        parentFragmentManager.setFragmentResult(
            REQUEST_UPDATE_CHILD, bundleOf(
                EVENT to true
            )
        )
        dialog?.dismiss()
    }

    private fun showConfirmDialogCloseAllDialogs(fragmentManager: FragmentManager) {
        // Dismisses the dialog of every DialogFragment currently in the given manager; other
        // fragments are left alone.
        fragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment) {
                fragment.dialog?.dismiss()
            }
        }
    }

    private fun showConfirmDialogAddChildAccount(
        bindingDialog: BottomSheetLayout,
        login: String,
        password: String
    ) {
        // Each tap creates a new LiveData with its own observer for this request, tied to the view
        // lifecycle.
        viewModel.addChildAccount(login, password).observe(viewLifecycleOwner) { event ->
            when (event.status) {
                // On success the update result goes out first, then every open dialog closes, then
                // all lists reload through onRefresh.
                Status.SUCCESS -> {
                    (requireActivity() as MainActivity).showWait(false)
                    // обновляем внутренние диалоги
                    showConfirmDialogUpdateChildAccounts(bindingDialog.dialog)
                    // делаем их закрытие
                    showConfirmDialogCloseAllDialogs(this@CamerasAndBarriersListFragment.childFragmentManager)
                    // требуем обновление
                    this@CamerasAndBarriersListFragment.onRefresh()
                }
                Status.ERROR -> {
                    (requireActivity() as MainActivity).showWait(false)
                    // A non-blank error text is taken to mean wrong credentials; no text at all is
                    // shown as a connection error.
                    if (!event.error.isNullOrBlank()) {
                        UtilsUI.CoolToast(getString(R.string.login_pass_wrong), 1)
                    } else {
                        UtilsUI.CoolToast(getString(R.string.connection_error), 1)
                    }
                    // Every dialog is closed on failure too, so the user starts again from this
                    // screen.
                    showConfirmDialogCloseAllDialogs(this@CamerasAndBarriersListFragment.childFragmentManager)
                }
                Status.LOADING -> {
                    (requireActivity() as MainActivity).showWait(true)
                }
            }
        }
    }

    ///  SWIPE_REFRESH_LISTENER  ///
    override fun onRefresh() {
        // Reloads the lists fed by UcamsSharingViewModel; the parent count reloads separately in
        // onResume.
        viewModel.loadData()
    }

    ///  ADAPTER_CALLBACKS  ///
    private fun showShareOptionsDialog(item: ShareModel) {
        // запрещаем многократное открытие окна, в случае повторного касания
        val dialog = childFragmentManager.findFragmentByTag(SHARE_OPTIONS_DIALOG)
        // The tag lookup stops a second sheet from opening on a quick repeated tap while the first
        // is still added.
        if (dialog != null && dialog.isAdded) return

        // создаём диалог и заполняем поля
        val binding = DialogDeleteItemBinding.inflate(layoutInflater)
        val bottomDialog = BottomSheetLayout(binding.root)
        // The label text and the converted date are joined with no separator added here.
        val connectionDate = getString(R.string.connection_date) + Utils.ISOtoDateTime(item.date, false)

        binding.tvTitle.text = item.username
        binding.tvDescription.text = connectionDate

        binding.llDeleteItem.setOnClickListener {
            // Starts the delete request and closes the sheet right away; the outcome shows on the
            // swipe spinner and in a toast.
            deleteChildAccount(item)
            bottomDialog.dismiss()
        }

        // Shown under SHARE_OPTIONS_DIALOG, the tag the guard above looks up.
        bottomDialog.show(childFragmentManager, SHARE_OPTIONS_DIALOG)
    }

    private fun onBarrierClick(item: Barrier) {
        navigateToAccessBarrierKeysFragment(item)
    }

    /**
     * Builds the options sheet for one added camera: change tariff, change Wi-Fi, change time
     * zone, delete.
     */
    private fun showAddedDeviceOptionsDialog(device: Device) {
        val binding = DialogAddedDeviceOptionsBinding.inflate(layoutInflater)
        val bottomDialog = BottomSheetLayout(binding.root)

        // заполним диалог свойствами камеры
        binding.tvCameraName.text = device.name ?: ""
        // The connection label depends only on isWifiConnected; Wi-Fi support does not affect it.
        binding.tvConnectionType.text =
            if (device.isWifiConnected) {
                // WIFI:
                getString(R.string.added_by_wifi)
            } else {
                // MAC:
                getString(R.string.added_by_mac)
            }

        binding.llChangeTariff.setOnClickListener {
            // изменить тариф камеры
            AddCameraIntercomActivity.startChangeTariff(requireContext(), device)

            bottomDialog.dismiss()
        }

        // только для камер с WIFI и с QR
        if (device.isQrCodeSupport && device.isWifiSupport) {
            // Both flags must be true; otherwise the row and divider keep their visibility from
            // the layout and get no click handler.
            binding.llChangeWifiNetwork.show()
            binding.mdDivider2.show()
            binding.llChangeWifiNetwork.setOnClickListener {
                // Started through qrReconnectionLauncher so that a RESULT_OK shows the
                // settings-updated snackbar.
                AddCameraIntercomActivity.startAsQrCameraReconnection(qrReconnectionLauncher, requireContext(), device)

                bottomDialog.dismiss()
            }
        }

        // изменить часовой пояс
        binding.llChangeTimezone.setOnClickListener {
            // isFromCameraOption tells the time-zone screen it was opened from these options.
            navigateToChooseTimeZoneFragment(
                device.number,
                isFromCameraOption = true
            )

            bottomDialog.dismiss()
        }

        // удалить камеру
        binding.llDeleteCamera.setOnClickListener {
            // The sheet closes at once; progress and errors show on the swipe spinner and in
            // toasts.
            deleteCamera(device)
            bottomDialog.dismiss()
        }

        bottomDialog.show(childFragmentManager, null)
    }

    ///  REQUESTS  ///
    private fun deleteChildAccount(item: ShareModel) {
        // Like the add request, each delete returns its own LiveData that is observed only for
        // this call.
        viewModel.deleteChildAccount(item).observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    binding.srlAccessVideo.isRefreshing = false
                    // загружаем данные после удаления аккаунта
                    viewModel.loadData()
                    UtilsUI.coolToast(getString(R.string.removed_success))
                }
                Status.ERROR -> {
                    binding.srlAccessVideo.isRefreshing = false
                    // With an empty error text no toast appears at all, and only the spinner
                    // stops.
                    if (!event.error.isNullOrEmpty()) {
                        UtilsUI.coolToast(getString(R.string.failed_delete_account))
                    }
                }
                Status.LOADING -> {
                    binding.srlAccessVideo.isRefreshing = true
                }
            }
        }
    }

    private fun deleteCamera(device: Device) {
        viewModel.deleteAddedCamera(device).observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    binding.srlAccessVideo.isRefreshing = false
                    // загружаем данные после удаления камеры
                    viewModel.loadData()
                }
                Status.ERROR -> {
                    binding.srlAccessVideo.isRefreshing = false
                    // Shows the server's error text when present; a null or blank text falls back
                    // to the generic error string.
                    UtilsUI.CoolToast(event.error.takeUnless { it.isNullOrBlank() } ?: getString(R.string.error), 1)
                }
                Status.LOADING -> {
                    binding.srlAccessVideo.isRefreshing = true
                }
            }
        }
    }

    companion object {
        const val BARRIER_ARG = "barrier"
        /**
         * Joined with "=" in handleScannedQR to find the share key in a scanned link.
         */
        const val QUERY_PARAM_KEY = "key"
        /**
         * Tag for the child-account options sheet, used both to show it and to detect that it is
         * already open.
         */
        const val SHARE_OPTIONS_DIALOG = "shareOptionsDialog"
        private const val SIZE_QR_BODY = 2
    }
}
