/*
 * Drives the last step of adding or reconnecting a camera: the device from the navigation
 * arguments goes into a fragment-scoped view model. Then either registration runs and is followed
 * by a VPN check, or, when reconnecting, only the VPN check runs. Two collectors, started while
 * the view is resumed, turn the view model's registration and VPN events into progress texts, the
 * failure screen, the retry block, the preview screen or an RESULT_OK finish of the activity. The
 * null checks on the current event values keep a step from starting twice when the view is rebuilt
 * or collection restarts.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.create_device

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.network.NoInternetException
import ru.dalmevia.camagentmodule.network.NoTUUException
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.access.addNewDevice.viewModels.AddCameraWizardViewModel
import ru.sybetra.smarthome.databinding.FragmentQrCameraCreationBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.findMasterNavController
import ru.sybetra.smarthome.navigateToFailedFindingMac
import ru.sybetra.smarthome.navigateToPreview
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class QrCameraCreationFragment :
    BaseAddDeviceFragment(R.layout.fragment_qr_camera_creation) {

    private val binding by FragmentViewBindingDelegate(FragmentQrCameraCreationBinding::class.java, this)
    internal val args: QrCameraCreationFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so its event values outlive a recreated view, which is what the
     * null checks in connectDevice and the try methods rely on.
     */
    internal val viewModel: AddCameraWizardViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        connectDevice()
    }

    private fun initViews() {
        showBackButton(false)
        // An empty handler is passed here while the back button is hidden.
        overrideBackClick {}
        initRetryButton()
    }

    private fun initRetryButton() {
        binding.mbRetry.setOnClickListener {
            // Reconnect retry pops back to connectViaQrInstructionFragment; passing true removes
            // that fragment from the stack as well.
            if (args.isReconnecting) {
                findMasterNavController().popBackStack(R.id.connectViaQrInstructionFragment, true)
            } else {
                // The retry block is only shown after a VPN error, and registration had already
                // succeeded by then, so only the VPN check is run again.
                MapUtils.gone(binding.clRetry)
                binding.llProgress.show()
                viewModel.runVpnCheck()
            }
        }
    }

    private fun initObservers() {
        // Each collect suspends for as long as its flow runs, so the two collectors need separate
        // coroutines; called one after the other, the second would never start.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch {
                observeDeviceRegistration()
            }
            launch {
                observeDeviceVpn(args.isReconnecting)
            }
        }
    }

    /**
     * Слушает события регистрации устройства
     *
     * Типы событий:
     * 1. Loading - показывется прогресс создания с соответствущими текстами
     * 2. Error - переходим на экран, что не удалось найти устройство, с основной причиной:
     *      - Нет TUU
     *      - Нет подключения к интернету
     * 3. Success - начинается преорка на существование подключения
     */
    internal suspend fun observeDeviceRegistration() {
        viewModel.deviceRegistrationEvent.collect { event ->
            when (event?.status) {
                Status.SUCCESS -> {
                    setCurrentDevice(event.data)
                    // A restarted collection can deliver SUCCESS again, and the guard inside keeps
                    // a second VPN check from starting.
                    tryStartVpnCheck()
                }

                Status.ERROR -> {
                    val text = when (event.throwable) {
                        is NoTUUException -> getString(R.string.no_tuu)
                        is NoInternetException -> getString(R.string.check_inet)
                        else -> event.error
                    }
                    // With no device set, an error changes nothing on screen.
                    viewModel.device?.let {
                        navigateToFailedFindingMac(it, text)
                    }
                }

                else -> {
                    binding.tvProgressTitle.text = getString(R.string.searching_for_the_device)
                    binding.tvProgressSubtitle.text = getString(R.string.may_be_few_mins)
                }
            }
        }
    }

    /**
     * Слушает события проверки существования подключения
     *
     * Типы событий:
     * 1. Loading - показывется прогресс процесса с соответствущими текстами
     * 2. Error - показываем кнопку на повторную проверку
     * 3. Success
     *      - (isReconnecting == true) Сообщаем вызывающей стороне, что можно обновлять список.
     *                                 Закрываем текущую активити
     *      - (isReconnecting == false) переходим на превью
     */
    internal suspend fun observeDeviceVpn(isReconnecting: Boolean) {
        viewModel.cameraVpnEvent.collect { event ->
            when (event?.status) {
                Status.SUCCESS -> {
                    if (isReconnecting) {
                        // Reconnect success reports RESULT_OK to the activity's caller and closes
                        // the whole activity rather than navigating.
                        requireActivity().run {
                            setResult(AppCompatActivity.RESULT_OK)
                            finish()
                        }
                    } else {
                        viewModel.device?.let {
                            navigateToPreview(it)
                        }
                    }
                }

                Status.ERROR -> {
                    MapUtils.gone(binding.llProgress)
                    binding.clRetry.show()
                }

                else -> {
                    binding.tvProgressTitle.text = getString(R.string.camera_is_connecting)
                    binding.tvProgressSubtitle.text = getString(R.string.may_be_few_mins)
                }
            }
        }
    }

    private fun connectDevice() {
        // The device is set first because the registration, the VPN check and both navigation
        // branches read viewModel.device.
        viewModel.setDevice(args.camera)
        if (args.isReconnecting) {
            // Reconnecting skips registration, since the camera is taken as already registered.
            tryStartVpnCheck()
        } else {
            if (viewModel.deviceRegistrationEvent.value == null) {
                tryStartCameraRegistration()
            }
        }
    }

    private fun tryStartVpnCheck() {
        // Starts the check only when no VPN event exists yet; after an error, only the retry
        // button calls runVpnCheck directly.
        if (viewModel.cameraVpnEvent.value == null) {
            viewModel.runVpnCheck()
        }
    }

    private fun tryStartCameraRegistration() {
        if (viewModel.deviceRegistrationEvent.value == null) {
            viewModel.registerDevice()
        }
    }
}
