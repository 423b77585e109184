package ru.sybetra.smarthome.access.addNewDevice.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.dalmevia.camagentmodule.models.TariffCamera
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment
import ru.sybetra.smarthome.databinding.ActivityAddCameraIntercomBinding

/**
 * Host of the add-camera wizard (nav_graph): a new camera starts at the model choice, a tariff
 * change at the tariff screen, a Wi-Fi reconnection at the camera reset instructions (its result
 * is RESULT_OK once the camera is back online).
 */
class AddCameraIntercomActivity : AppCompatActivity() {

    var binding: ActivityAddCameraIntercomBinding? = null
        private set

    /** The device the wizard works on (the one passed in, or the one created). */
    var currentDevice: Device? = null

    /** The model chosen at the start, whose wizard steps follow. */
    var currentCatalog: DeviceCatalog? = null

    /** The tariff chosen for the new camera. */
    var chosenTariff: TariffCamera? = null

    /** The Wi-Fi network and password the camera was given by QR. */
    var wifiSsid: String? = null
    var wifiPassword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAddCameraIntercomBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.mbNavigateBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.mbClose.setOnClickListener { finish() }

        val device = intent.extras?.let { BundleCompat.getParcelable(it, EXTRA_DEVICE, Device::class.java) }
        currentDevice = device
        if (savedInstanceState == null) startGraph(intent.getStringExtra(EXTRA_MODE) ?: MODE_ADD, device)
    }

    private fun startGraph(mode: String, device: Device?) {
        val host = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_add_camera_intercom) as NavHostFragment
        val controller = host.navController
        val graph = controller.navInflater.inflate(R.navigation.nav_graph)
        val args = when (mode) {
            MODE_CHANGE_TARIFF -> {
                graph.setStartDestination(R.id.selectTariffAndPaymentFragment)
                bundleOf(ARG_DEVICE to device, ARG_IS_NEW_DEVICE to false)
            }
            MODE_QR_RECONNECTION -> {
                graph.setStartDestination(R.id.connectViaQrInstructionFragment)
                bundleOf(
                    "cameraCatalog" to DeviceCatalog.empty,
                    "camera" to device,
                    "instructionType" to ConnectViaQrInstructionFragment.InstructionType.RESET_CAMERA,
                )
            }
            else -> {
                graph.setStartDestination(R.id.selectModelFragment)
                null
            }
        }
        controller.setGraph(graph, args)
    }

    /** Each wizard screen shows the close button; the start screen has no back button. */
    fun onScreenShown(fragment: BaseAddDeviceFragment) {
        val binding = binding ?: return
        binding.mbClose.isVisible = true
        val host = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_add_camera_intercom) as? NavHostFragment
        binding.mbNavigateBack.isVisible = host?.navController?.previousBackStackEntry != null
    }

    fun hideToolbar() {
        binding?.appBarLayout2?.isVisible = false
    }

    fun showToolbar() {
        binding?.appBarLayout2?.isVisible = true
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    companion object {
        const val ARG_DEVICE = "device"
        const val ARG_IS_NEW_DEVICE = "isNewDevice"
        private const val EXTRA_DEVICE = "device"
        private const val EXTRA_MODE = "mode"
        private const val MODE_ADD = "add"
        private const val MODE_CHANGE_TARIFF = "change_tariff"
        private const val MODE_QR_RECONNECTION = "qr_reconnection"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AddCameraIntercomActivity::class.java))
        }

        @JvmStatic
        fun startChangeTariff(context: Context, device: Device) {
            context.startActivity(
                Intent(context, AddCameraIntercomActivity::class.java)
                    .putExtra(EXTRA_MODE, MODE_CHANGE_TARIFF)
                    .putExtra(EXTRA_DEVICE, device)
            )
        }

        /** The result comes back to [linkNewCameraLauncher]: RESULT_OK when the camera is online again. */
        @JvmStatic
        fun startAsQrCameraReconnection(
            linkNewCameraLauncher: ActivityResultLauncher<Intent>,
            context: Context,
            device: Device,
        ) {
            linkNewCameraLauncher.launch(
                Intent(context, AddCameraIntercomActivity::class.java)
                    .putExtra(EXTRA_MODE, MODE_QR_RECONNECTION)
                    .putExtra(EXTRA_DEVICE, device)
            )
        }
    }
}
