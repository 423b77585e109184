/*
 * Runs the full-screen intercom call screen. It wakes the device and shows over the lock screen,
 * renders the view model's state with Compose, and forwards user actions and volume keys to the
 * view model as intents. Events from the view model, collected only while the activity is started,
 * either close the screen or start a microphone permission request. A refusal that the system will
 * no longer prompt for sends the user to the app's settings page, and the permission is checked
 * again on return. A proximity wake lock is held only while the activity is resumed and at least
 * one call exists.
 */
package org.linphone.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.app.ActivityCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.linphone.LinphoneApplication
import org.linphone.compatibility.Compatibility
import org.linphone.presentation.mvi.IntercomCallScreenEvent
import org.linphone.presentation.mvi.IntercomCallScreenIntent
import org.linphone.presentation.mvi.MicrophonePermissionStatus
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Helpers.Utils
import ru.sybetra.skudmodule.Settings

class IntercomCallActivity : ComponentActivity() {

    private companion object {
        const val URI_SCHEME = "package"
        const val PROXIMITY_WAKE_LOCK_TAG = "proximity_sensor"
    }

    private var proximityWakeLock: PowerManager.WakeLock? = null

    /**
     * The factory runs on the first access of viewModel, so the initial microphone permission and
     * the video preview setting are read at that moment and are not re-read afterwards.
     */
    private val viewModel: IntercomCallViewModel by viewModels {
        IntercomCallViewModel.Factory(
            PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO),
            Settings.getInstance(this).isVideoPreviewEnabled()
        )
    }

    /**
     * This object must be declared before permissionResultLauncher, because property initializers
     * run in order and the launcher captures this callback when it is registered.
     */
    private val permissionCallback = object : ActivityResultCallback<Boolean> {
        // Set just before each request (see initObservers), so it records whether a rationale was
        // due before the system dialog was shown.
        var shouldShowPermissionRationale = false

        override fun onActivityResult(result: Boolean) {
            if (result) {
                shouldShowPermissionRationale = false
                viewModel.onIntent(
                    IntercomCallScreenIntent.MicrophonePermissionResult(MicrophonePermissionStatus.GRANTED)
                )
                return
            }
            val shouldShowRequestPermissionRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this@IntercomCallActivity,
                    Manifest.permission.RECORD_AUDIO
                )
            // Permission was denied permanently: send the user to the app settings
            if (viewModel.state.value.microphonePermissionStatus != MicrophonePermissionStatus.UNKNOWN
                && !shouldShowPermissionRationale && !shouldShowRequestPermissionRationale
            ) {
                settingsLauncher.launch(
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(buildPackageUri())
                )
            } else {
                // Storing the fresh value makes a later denial compare against this request's
                // outcome.
                shouldShowPermissionRationale = shouldShowRequestPermissionRationale
                viewModel.onIntent(
                    IntercomCallScreenIntent.MicrophonePermissionResult(MicrophonePermissionStatus.DENIED)
                )
            }
        }
    }

    /**
     * Registration happens in a field initializer because launchers must be registered before the
     * activity reaches STARTED.
     */
    private val permissionResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), permissionCallback)

    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onIntent(
                IntercomCallScreenIntent.MicrophonePermissionResult(
                    if (PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
                        MicrophonePermissionStatus.GRANTED
                    } else {
                        MicrophonePermissionStatus.DENIED
                    }
                )
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // The core must exist before onResume reads LinphoneApplication.coreContext.
        LinphoneApplication.ensureCoreExists(applicationContext)
        setActivityToShowDuringCall()
        initProximityWakeLock()

        initObservers()

        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()

            RainbowTheme(isInIntercomContext = true) {
                IntercomCallContent(
                    state = state,
                    handleScreenEvent = viewModel::onIntent
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The proximity lock is taken only when a call exists; with zero calls the screen has
        // nothing to show and closes.
        LinphoneApplication.coreContext.apply {
            notificationsManager.stopForegroundNotificationIfPossible()
            enableProximitySensor(core.callsNb > 0)
        }
        if (LinphoneApplication.coreContext.core.callsNb < 1) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        enableProximitySensor(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        enableProximitySensor(false)
    }

    /**
     * Every close path, including CallFinished and the zero-call check in onResume, also removes
     * the task from recents.
     */
    override fun finish() {
        finishAndRemoveTask()
    }

    /**
     * Returning true for the volume keys consumes them, so the view model handles volume instead
     * of the system default.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                viewModel.onIntent(IntercomCallScreenIntent.VolumeUp)
                true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                viewModel.onIntent(IntercomCallScreenIntent.VolumeDown)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun initObservers() {
        // flowWithLifecycle collects only while STARTED, so a permission launch or finish never
        // runs in the background.
        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { event ->
                when (event) {
                    IntercomCallScreenEvent.CallFinished -> finish()
                    IntercomCallScreenEvent.RequestMicrophonePermission -> {
                        // Captured before launching so permissionCallback can compare the
                        // rationale state before and after the dialog.
                        permissionCallback.shouldShowPermissionRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this@IntercomCallActivity,
                                Manifest.permission.RECORD_AUDIO
                            )
                        permissionResultLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setActivityToShowDuringCall() {
        Compatibility.setShowWhenLocked(this, true)
        Compatibility.setTurnScreenOn(this, true)
        Compatibility.requestDismissKeyguard(this)
    }

    //region PROXIMITY WAKE LOCK
    private fun initProximityWakeLock() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // When the level is unsupported, proximityWakeLock stays null and every later
        // enableProximitySensor call does nothing through the safe calls.
        if (!powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            Utils.printInfo("PROXIMITY_SCREEN_OFF_WAKE_LOCK isn't supported on this device!")
            return
        }
        proximityWakeLock =
            powerManager.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "$packageName;$PROXIMITY_WAKE_LOCK_TAG"
            )
    }

    /**
     * Acquires only when the lock exists and isn't held, and releases only when it is held.
     * Repeated calls from onResume, onPause and onDestroy therefore never double-acquire or
     * release an unheld lock.
     */
    private fun enableProximitySensor(toEnable: Boolean) {
        if (toEnable && proximityWakeLock?.isHeld == false) {
            if (proximityWakeLock?.isHeld == false) {
                proximityWakeLock?.acquire()
            }
        } else if (proximityWakeLock?.isHeld == true) {
            proximityWakeLock?.release(1)
        }
    }
    //endregion

    private fun buildPackageUri(): Uri = Uri.fromParts(URI_SCHEME, packageName, null)

}
