/*
 * Shows the current user's account, the child accounts it shares with and the cameras it added,
 * and lets the user give another account access or gain access to devices by scanning a QR code.
 * On the first resume the fragment wires listeners, adapters and observers, then asks
 * UcamsSharingViewModel to load data. Later reloads from a swipe, a device change, a deletion or
 * an added child go through the same loadData call and land in the same LiveData observers. Adding
 * an account runs as a chain of bottom sheets on childFragmentManager, linked by fragment results
 * keyed by REQUEST_CLOSE and REQUEST_UPDATE_CHILD. Scanned QR codes are parsed here and handed to
 * AddIntercomViewModel, whose upload results open the access status screen.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.permissionx.guolindev.PermissionX
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.Constants
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.access.cameras.ucamsSharing.activity.ParentAccountsActivity
import ru.sybetra.smarthome.access.cameras.ucamsSharing.adapters.CameraAddedAdapter
import ru.sybetra.smarthome.access.cameras.ucamsSharing.adapters.ChildAccountsAdapter
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.UcamsSharingViewModel
import ru.sybetra.smarthome.access.intercom.addIntercom.viewModel.AddIntercomViewModel
import ru.sybetra.smarthome.databinding.BottomDialogConfirmGiveAccessBinding
import ru.sybetra.smarthome.databinding.DialogAddChildAccountBinding
import ru.sybetra.smarthome.databinding.DialogAddChildAccountByLogpassBinding
import ru.sybetra.smarthome.databinding.FragmentAccessVideoBinding
import ru.sybetra.smarthome.helpers.MainAppActions
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.WhitelabelUtils
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.navigateToAccessStatusFragment
import ru.sybetra.smarthome.navigateToChooseTimeZoneFragment
import ru.sybetra.smarthome.navigateToReaderQRFragment
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.ucamsmodule.Models.ShareModel

/**
 * Also acts as the swipe-to-refresh listener for srlAccessVideo, so a pull gesture calls
 * onRefresh.
 */
class CamerasListFragment :
    BaseFragment(R.layout.fragment_access_video),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound to the view inflated from R.layout.fragment_access_video, which is passed to
     * BaseFragment.
     */
    private val binding: FragmentAccessVideoBinding by FragmentViewBindingDelegate(
        FragmentAccessVideoBinding::class.java,
        this,
    )
    /**
     * Both view models are scoped to this fragment. The first holds the sharing lists and the
     * active user. The second handles QR access uploads.
     */
    private val viewModel: UcamsSharingViewModel by viewModels()
    private val gainAccessViewModel: AddIntercomViewModel by viewModels()

    /**
     * Assigned in initAdapters, which onResume runs before runObservers. The observers call
     * setData on these, so that order must hold.
     */
    private lateinit var adapterCameras: CameraAddedAdapter
    private lateinit var adapterChildAccs: ChildAccountsAdapter
    /**
     * The last parent-account count from the view model. handleMyAccountClick reads it to decide
     * whether the account row is clickable.
     */
    private var parentCount: Int = 0
    /**
     * Kept so that onDestroy can unregister the same listener object from the CamAgentManager
     * singleton.
     */
    private var newDeviceListener: CamAgentManager.NewDeviceAdded? = null

    /**
     * The setup block runs only while fragmentCreated is false, and the flag is set after it, so
     * later resumes skip it. Observers are attached before loadData so that the first results
     * reach them.
     */
    override fun onResume() {
        super.onResume()
        if (!fragmentCreated) {
            initView()
            setListeners()
            initAdapters()
            runObservers()
            viewModel.loadData()
            fragmentCreated = true
        }
    }

    override fun onDestroy() {
        // Added once per fragment on its first resume, so it is removed when the fragment goes.
        newDeviceListener?.let { CamAgentManager.getInstance().removeNewDeviceListener(it) }
        super.onDestroy()
    }

    private fun initView() {
        // Filled once at setup; a later user change through setUser does not rewrite this text
        // here.
        binding.tvMyAccountUsername.text = viewModel.username
    }

    private fun initAdapters() {
        // Both adapters send clicks to the same handler; showOptionDialog tells a ShareModel from
        // a Device by its runtime type.
        adapterChildAccs = ChildAccountsAdapter(this::onAccountClick)
        binding.rvChildAccounts.adapter = adapterChildAccs
        adapterCameras = CameraAddedAdapter(this::onAccountClick)
        binding.rvAddedCams.adapter = adapterCameras
    }

    private fun runObservers() {
        // Keeps viewModel.user in step with the active user. checkLogPas compares against that
        // user's login. If UserManager.get() returns null, no observer is attached.
        UserManager.get()?.activeUserLD?.observe(viewLifecycleOwner) { user ->
            viewModel.setUser(user)
        }
        // Any device change reported by the camera agent triggers a full reload of all lists.
        CamAgentManager.getInstance().addNewDeviceListener(object : CamAgentManager.NewDeviceAdded {
            override fun onDeviceChanged() {
                viewModel.loadData()
            }
        }.also { newDeviceListener = it })
        // Only a successful result with data updates the parent count. LOADING is ignored, so this
        // response does not drive the refresh spinner.
        viewModel.parentAccountsResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.SUCCESS -> response.data?.let {
                    updateParentCount(it.size)
                }

                Status.ERROR -> UtilsUI.CoolToast(getString(R.string.error), 1)
                else -> Unit
            }
        }
        // This observer and the added-device one below share the same refresh indicator: LOADING
        // turns it on, and SUCCESS or ERROR turns it off. An empty list passes the title view to
        // MapUtils.gone, and a non-empty list passes it to MapUtils.visible.
        viewModel.childrenAccountsResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    binding.srlAccessVideo.isRefreshing = false
                    response.data?.let { list ->
                        adapterChildAccs.setData(list)
                        if (list.isEmpty()) MapUtils.gone(binding.tvChildAccountsTitle)
                        else MapUtils.visible(binding.tvChildAccountsTitle)
                    }
                }

                Status.LOADING -> binding.srlAccessVideo.isRefreshing = true
                Status.ERROR -> {
                    binding.srlAccessVideo.isRefreshing = false
                    UtilsUI.CoolToast(getString(R.string.error), 1)
                }

                else -> Unit
            }
        }
        // Same handling as the child list, applied to the added cameras and their title.
        viewModel.addedDeviceResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    binding.srlAccessVideo.isRefreshing = false
                    response.data?.let { list ->
                        adapterCameras.setData(list)
                        if (list.isEmpty()) MapUtils.gone(binding.tvAddedCamsTitle)
                        else MapUtils.visible(binding.tvAddedCamsTitle)
                    }
                }

                Status.LOADING -> binding.srlAccessVideo.isRefreshing = true
                Status.ERROR -> {
                    binding.srlAccessVideo.isRefreshing = false
                    UtilsUI.CoolToast(getString(R.string.error), 1)
                }

                else -> Unit
            }
        }
        // Attached with the other observers so that QR upload results are handled for the whole
        // view lifetime.
        observeUploadSkudIntercomAccess()
        observeUploadHubIntercomAccess()
    }

    /**
     * Stores the count before changing the UI, so handleMyAccountClick sees the value that matches
     * the visible state. A zero count hides the count text together with the person and arrow
     * icons.
     */
    private fun updateParentCount(parentCount: Int) {
        this.parentCount = parentCount
        if (parentCount == 0) hideParentCount()
        else {
            showParentCount()
            setParentCount(parentCount)
        }
    }

    private fun setParentCount(parentCount: Int) {
        // The text is built as start word, space, number, space, then an ending chosen by the
        // number.
        binding.tvMyAccountShareCount.text = with(StringBuilder()) {
            append(getString(R.string.ucams_shared_count_start))
            append(" ")
            append(parentCount)
            append(" ")
            append(
                when {
                    // Worked examples: 1, 21 and 101 end in 1 without ending in 11, so they take
                    // ucams_shared_count_end_1. Numbers 11 and 111 (remainder 11) and 2 or 5 take
                    // ucams_shared_count_end.
                    parentCount % 10 == 1 && parentCount % 100 != 11 -> getString(R.string.ucams_shared_count_end_1)
                    else -> getString(R.string.ucams_shared_count_end)
                }
            )
        }.toString()
    }

    private fun hideParentCount() {
        MapUtils.gone(binding.tvMyAccountShareCount)
        MapUtils.gone(binding.ivPerson)
        MapUtils.gone(binding.ivArrow)
    }

    private fun showParentCount() {
        MapUtils.visible(binding.tvMyAccountShareCount)
        MapUtils.visible(binding.ivPerson)
        MapUtils.visible(binding.ivArrow)
    }

    private fun setListeners() {
        // Tapping the own-account row does something only when parent accounts exist.
        binding.clMyAccount.setOnClickListener {
            handleMyAccountClick()
        }
        binding.btnAddChildAccount.setOnClickListener {
            showAddDialog()
        }
        binding.srlAccessVideo.setOnRefreshListener(this)
        // Reloads the lists when a REQUEST_UPDATE_CHILD result with EVENT true arrives on
        // childFragmentManager. AndroidX keeps one listener per key, so the registrations in
        // showAddDialog and addAccByLogopassDialog under the same key replace this one.
        childFragmentManager.setFragmentResultListener(
            REQUEST_UPDATE_CHILD,
            this,
        ) { _, bundle ->
            if (bundle.getBoolean(EVENT, false)) viewModel.loadData()
        }
    }

    private fun showAddDialog() {
        val binding =
            DialogAddChildAccountBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetLayout(binding.root)
        bottomSheetDialog.setTransparentBackground()
        // The add-camera option shows only when the active user's providerId equals one of
        // Constants.SYBETRA_PROVIDERS. With no active user, the comparison is against null, and
        // the option stays hidden.
        binding.clAddCamera.isVisible = Constants.SYBETRA_PROVIDERS.any { id ->
            UserManager.get()?.activeUser?.providerId == id
        }
        binding.clAddCamera.setOnClickListener {
            AddCameraIntercomActivity.start(requireContext())
            bottomSheetDialog.dismiss()
        }
        binding.ivCloseButton.setOnClickListener {
            // Reports the close on this fragment's parentFragmentManager before dismissing the
            // sheet.
            parentFragmentManager.setFragmentResult(REQUEST_CLOSE, bundleOf(EVENT to true))
            bottomSheetDialog.dialog?.dismiss()
        }
        // The login/password sheet opens on top, and this sheet stays open beneath it.
        binding.clByLogpass.setOnClickListener {
            addAccByLogopassDialog()
        }
        binding.clGetAccessByQr.setOnClickListener {
            onClickAddAccessByQR()
            bottomSheetDialog.dismiss()
        }
        // Replaces the reload listener from setListeners for this key. An update event is
        // forwarded to the parent fragment manager, and the choice sheet closes.
        childFragmentManager.setFragmentResultListener(
            REQUEST_UPDATE_CHILD,
            this,
        ) { _, bundle ->
            if (bundle.getBoolean(EVENT, false)) {
                parentFragmentManager.setFragmentResult(
                    REQUEST_UPDATE_CHILD,
                    bundleOf(EVENT to true),
                )
                bottomSheetDialog.dialog?.dismiss()
            }
        }
        // Closes the choice sheet when a close event with EVENT true arrives on
        // childFragmentManager.
        childFragmentManager.setFragmentResultListener(
            REQUEST_CLOSE,
            this,
        ) { _, bundle ->
            if (bundle.getBoolean(EVENT, false)) {
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.show(childFragmentManager, null)
    }

    private fun onClickAddAccessByQR() {
        // Asks for camera permission. If it is granted, the QR reader opens with handleScannedQR
        // as its callback. If it is refused, the app's system details settings open through a
        // package: URI, so the user can grant it there.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    navigateToReaderQRFragment(this) { qrValue -> handleScannedQR(qrValue) }
                } else {
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = uri
                    startActivity(intent)
                }
            }
    }

    /**
     * An "http" prefix goes to the JWT-based path and a string containing "|" goes to the
     * pipe-separated path. Anything else, or a null result from the scanner, shows "not
     * recognized".
     */
    private fun handleScannedQR(scannedQR: String?) {
        if (scannedQR == null) {
            UtilsUI.coolToast(requireContext(), getString(R.string.qr_not_recognized))
            return
        }
        if (scannedQR.startsWith("http")) {
            handleScannedQrNewMethod(scannedQR)
        } else if (scannedQR.contains("|")) {
            handleScannedQrOldMethod(scannedQR)
        } else {
            UtilsUI.coolToast(requireContext(), getString(R.string.qr_not_recognized))
        }
    }

    private fun handleScannedQrNewMethod(scannedQR: String) {
        val splitedQr = scannedQR.split("=")
        val value = splitedQr.getOrNull(1)
        val token = value?.split(":")?.firstOrNull()

        // Without an "=", value is null and the code is rejected. A non-null value always splits
        // into at least one part, so token is then non-null too.
        if (token != null && value != null) {
            val claims = Utils.parseJWT(token)
            // The claims are checked in order: type intercom, then type hub, then scope guest. A
            // token matching none of them is rejected.
            if (claims["type"] == "intercom") {
                gainAccessViewModel.uploadSkudIntercomAccess(value)
            } else if (claims["type"] == "hub") {
                gainAccessViewModel.uploadHubIntercomAccess(value)
            } else if (claims["scope"] == "guest") {
                gainAccessViewModel.uploadSkudIntercomAccess(value)
            } else {
                UtilsUI.coolToast(requireContext(), getString(R.string.qr_not_recognized))
            }
        } else {
            UtilsUI.coolToast(requireContext(), getString(R.string.qr_not_recognized))
        }
    }

    private fun handleScannedQrOldMethod(scannedQR: String) {
        // Requires exactly one "|": "sybetra_hub|VALUE" sends VALUE to the hub upload, while
        // "a|b|c" or "a|" with an empty tail still hits the size check or the type match.
        val list = scannedQR.split("|")
        if (list.size != 2) {
            UtilsUI.coolToast(requireContext(), getString(R.string.qr_not_recognized))
            return
        } else {
            val type = list.first()
            val value = list.last()

            // The two shared/owner prefixes use the same intercom upload. Only sybetra_hub goes to
            // the hub upload.
            when (type) {
                "sybetra_shared", "sybetra_owner" -> {
                    gainAccessViewModel.uploadSkudIntercomAccess(value)
                }
                "sybetra_hub" -> {
                    gainAccessViewModel.uploadHubIntercomAccess(value)
                }
                else -> UtilsUI.coolToast(requireContext(), getString(R.string.qr_not_recognized))
            }
        }
    }

    private fun observeUploadSkudIntercomAccess() {
        // The host activity must implement MainAppActions, or the cast throws. Success hides the
        // wait indicator, opens the status screen with the view model's needRestartAccess flag,
        // and then refreshes contract info. Failure opens the status screen with both flags false.
        gainAccessViewModel.skudAccessGettingResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.LOADING -> {
                    (requireActivity() as MainAppActions).showWait(true)
                }

                Status.SUCCESS -> {
                    (requireActivity() as MainAppActions).showWait(false)
                    openAccessStatusFragment(true, gainAccessViewModel.needRestartAccess)
                    gainAccessViewModel.updateContractInfo()
                }

                Status.ERROR -> {
                    (requireActivity() as MainAppActions).showWait(false)
                    openAccessStatusFragment(false, false)
                }

                else -> Unit
            }
        }
    }

    private fun observeUploadHubIntercomAccess() {
        // Mirrors the intercom observer for hub uploads. Success also shows a hub_add toast and
        // passes needRestartHubAccess instead.
        gainAccessViewModel.hubAccessGettingResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.LOADING -> {
                    (requireActivity() as MainAppActions).showWait(true)
                }

                Status.SUCCESS -> {
                    (requireActivity() as MainAppActions).showWait(false)
                    UtilsUI.coolToast(getString(R.string.hub_add))
                    openAccessStatusFragment(true, gainAccessViewModel.needRestartHubAccess)
                    gainAccessViewModel.updateContractInfo()
                }

                Status.ERROR -> {
                    (requireActivity() as MainAppActions).showWait(false)
                    openAccessStatusFragment(false, false)
                }

                else -> Unit
            }
        }
    }

    private fun openAccessStatusFragment(isSuccess: Boolean, needRestart: Boolean) {
        navigateToAccessStatusFragment(this, isSuccess, needRestart)
    }

    private fun addAccByLogopassDialog() {
        val binding =
            DialogAddChildAccountByLogpassBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetLayout(binding.root)

        // Back closes only this sheet and leaves the choice sheet beneath it open.
        binding.ivBackButton.setOnClickListener {
            bottomSheetDialog.dialog?.dismiss()
        }

        binding.ivCloseButton.setOnClickListener {
            // Close dismisses the dialog of every DialogFragment in childFragmentManager,
            // including the choice sheet, then this sheet.
            childFragmentManager.fragments.forEach { if (it is DialogFragment) it.dialog?.dismiss() }
            bottomSheetDialog.dialog?.dismiss()
        }
        binding.btnContinue.setOnClickListener {
            val login = binding.getLogin()
            val pas = binding.getPassword()
            // The blank check runs on the raw field text. The own-login comparison and the values
            // passed on use the text with whitespace stripped.
            if (checkLogPas(binding, login, pas)) showConfirmDialog(
                login.withSpacesRemoved(),
                pas.withSpacesRemoved()
            )
            else
                UtilsUI.CoolToast(getString(R.string.empty_logpass), 1)
        }
        // A close event from a deeper sheet is passed up to the parent fragment manager, and this
        // sheet is dismissed as well.
        childFragmentManager.setFragmentResultListener(
            REQUEST_CLOSE,
            this,
        ) { _, bundle ->
            if (bundle.getBoolean(EVENT, false)) {
                parentFragmentManager.setFragmentResult(REQUEST_CLOSE, bundleOf(EVENT to true))
                bottomSheetDialog.dialog?.dismiss()
            }
        }
        // Replaces the REQUEST_UPDATE_CHILD listener set by showAddDialog. An update event is
        // forwarded upward, and this sheet closes.
        childFragmentManager.setFragmentResultListener(
            REQUEST_UPDATE_CHILD,
            this,
        ) { _, bundle ->
            if (bundle.getBoolean(EVENT, false)) {
                parentFragmentManager.setFragmentResult(
                    REQUEST_UPDATE_CHILD,
                    bundleOf(EVENT to true),
                )
                bottomSheetDialog.dialog?.dismiss()
            }
        }
        // showNow commits at once, so the dialog and its window exist when the soft input mode is
        // set on the next line. With show, the dialog could still be null at that point.
        bottomSheetDialog.showNow(childFragmentManager, null)
        bottomSheetDialog.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun DialogAddChildAccountByLogpassBinding.getLogin() = etLogin.text.toString()

    private fun DialogAddChildAccountByLogpassBinding.getPassword() = etPassword.text.toString()

    /**
     * Removes every whitespace character, inner ones included. For example, " ab c\n" becomes
     * "abc".
     */
    private fun String.withSpacesRemoved(): String = replace("\\s".toRegex(), "")

    // Both fields must be filled and the login must differ from the current user's own login
    private fun checkLogPas(
        dialogBinding: DialogAddChildAccountByLogpassBinding,
        login: String,
        pas: String,
    ): Boolean =
        !login.isBlank() && !pas.isBlank() && !dialogBinding.getLogin().withSpacesRemoved().contentEquals(viewModel.user?.login)

    /**
     * The add button's enabled state follows the confirmation checkbox, so the request can only be
     * sent while it is ticked.
     */
    private fun showConfirmDialog(login: String, password: String) {
        val bottomSheetDialogBinding =
            BottomDialogConfirmGiveAccessBinding.inflate(layoutInflater)
        val bottomSheetLayout = BottomSheetLayout(bottomSheetDialogBinding.rootView)
        if (WhitelabelUtils.isNoMascot()) {
            bottomSheetDialogBinding.ivPreview.hide()
        }
        bottomSheetDialogBinding.ivBackButton.setOnClickListener {
            bottomSheetLayout.dismiss()
        }
        bottomSheetDialogBinding.ivCloseButton.setOnClickListener {
            childFragmentManager.fragments.forEach { if (it is DialogFragment) it.dialog?.dismiss() }
            bottomSheetLayout.dialog?.dismiss()
        }
        bottomSheetDialogBinding.cbConfirmAccess.setOnCheckedChangeListener { _, isChecked ->
            bottomSheetDialogBinding.mvAddAccount.isEnabled = isChecked
        }
        bottomSheetDialogBinding.mvAddAccount.setOnClickListener {
            // Each click starts a new addChildAccount request and attaches a new observer to its
            // LiveData. This branch casts the host to MainActivity, not MainAppActions.
            viewModel.addChildAccount(login, password).observe(viewLifecycleOwner) { response ->
                when (response.status) {
                    Status.LOADING -> (requireActivity() as MainActivity).showWait(true)
                    Status.SUCCESS -> {
                        (requireActivity() as MainActivity).showWait(false)
                        // On success the update event goes to the parent fragment manager. This
                        // sheet and every child DialogFragment are dismissed, then onRefresh
                        // reloads the lists.
                        parentFragmentManager.setFragmentResult(
                            REQUEST_UPDATE_CHILD,
                            bundleOf(EVENT to true),
                        )
                        bottomSheetLayout.dialog?.dismiss()
                        childFragmentManager.fragments.forEach {
                            if (it is DialogFragment) it.dialog?.dismiss()
                        }
                        onRefresh()
                    }

                    Status.ERROR -> {
                        (requireActivity() as MainActivity).showWait(false)
                        // A blank or null error text is shown as a connection error. Any other
                        // text is shown as wrong login or password. All child dialogs close either
                        // way.
                        if (response.error.isNullOrBlank()) UtilsUI.CoolToast(getString(R.string.connection_error), 1)
                        else UtilsUI.CoolToast(getString(R.string.login_pass_wrong), 1)
                        childFragmentManager.fragments.forEach {
                            if (it is DialogFragment) it.dialog?.dismiss()
                        }
                    }

                    else -> Unit
                }
            }
        }
        bottomSheetLayout.show(childFragmentManager, null)
    }

    private fun handleMyAccountClick() {
        // Matches the visible state: the person and arrow icons show only when parentCount is
        // above zero.
        if (parentCount > 0) ParentAccountsActivity.startForMyAccount()
    }

    /**
     * Called by the swipe gesture and after a child account is added successfully.
     */
    override fun onRefresh() {
        viewModel.loadData()
    }

    private fun onAccountClick(account: Any) {
        showOptionDialog(account)
    }

    private fun showOptionDialog(item: Any) {
        if (item is ShareModel) {
            // mapOf keeps insertion order, so a position in the list dialog is the index of its
            // entry: 0 is remove access.
            BottomSheetLayout.createListDialog(
                requireContext(),
                mapOf(
                    getString(R.string.remove_access) to true,
                ),
            ) { dialog, position ->
                when (position) {
                    0 -> {
                        deleteChildAccount(item)
                        dialog.dismiss()
                    }
                }
            }.show(childFragmentManager, null)
        }
        if (item is Device) {
            // Positions 0, 1 and 2 follow the entry order: change tariff, then time zone for
            // item.number, then delete. An item that is neither a ShareModel nor a Device opens no
            // dialog.
            BottomSheetLayout.createListDialog(
                requireContext(),
                mapOf(
                    getString(R.string.change_tariff) to true,
                    getString(R.string.change_timezone) to true,
                    getString(R.string.delete) to true,
                ),
            ) { dialog, position ->
                when (position) {
                    0 -> {
                        AddCameraIntercomActivity.startChangeTariff(requireContext(), item)
                        dialog.dismiss()
                    }

                    1 -> {
                        navigateToChooseTimeZoneFragment(this, item.number, null, true)
                        dialog.dismiss()
                    }

                    2 -> {
                        deleteCamera(item)
                        dialog.dismiss()
                    }
                }
            }.show(childFragmentManager, null)
        }
    }

    private fun deleteChildAccount(childAccount: ShareModel) {
        // The deletion drives the refresh indicator. Success reloads all lists. On error the
        // server's text is shown, and blank text is replaced by the generic error string.
        viewModel.deleteChildAccount(childAccount).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.srlAccessVideo.isRefreshing = false
                    viewModel.loadData()
                }

                Status.LOADING -> binding.srlAccessVideo.isRefreshing = true
                Status.ERROR -> {
                    binding.srlAccessVideo.isRefreshing = false
                    UtilsUI.CoolToast(it.error?.ifBlank { getString(R.string.error) }, 1)
                }

                else -> Unit
            }
        }
    }

    private fun deleteCamera(device: Device) {
        // Same flow as deleteChildAccount, but for an added camera through deleteAddedCamera.
        viewModel.deleteAddedCamera(device).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.srlAccessVideo.isRefreshing = false
                    viewModel.loadData()
                }

                Status.LOADING -> binding.srlAccessVideo.isRefreshing = true
                Status.ERROR -> {
                    binding.srlAccessVideo.isRefreshing = false
                    UtilsUI.CoolToast(it.error?.ifBlank { getString(R.string.error) }, 1)
                }

                else -> Unit
            }
        }
    }

    /**
     * Instance values rather than constants. The fragment result keys used by the listeners here
     * and by the results this fragment sends must match these strings.
     */
    val EVENT = "event"
    val REQUEST_CLOSE = "close_response"
    val REQUEST_UPDATE_CHILD = "update_child_response"

    companion object {
        private const val SIZE_QR_BODY = 2
    }
}
