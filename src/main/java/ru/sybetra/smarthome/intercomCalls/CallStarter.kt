/*
 * Starts an intercom call from push notification data. It first runs a chain of guards:
 * notification permission, no call already active, the notification's contract matching the
 * logged-in user, silent mode, and the blacklist. It then looks up the intercom, from the local
 * database or the server, while checking UCAMS authorization at the same time. Once both finish,
 * it requests the camera stream URL, wakes the device, starts SIP and registers a door opener on
 * the main thread. Finally it waits for the call to arrive and for the user to respond. Stream URL
 * progress is reported only through LinphoneApplication's stream URL state.
 */
package ru.sybetra.smarthome.intercomCalls

import android.content.ComponentName
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import org.joda.time.DateTime
import org.linphone.LinphoneApplication
import org.linphone.core.DoorOpener
import org.linphone.presentation.mvi.StreamUrlState
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Database.DbManager
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.SipManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.events.skudHistory.presentation.SkudHistoryActivity
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.initializer.ManagerModulesInitializer
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.UcamsManager

class CallStarter(private val context: Context, private val user: UserModel, private val notificationData: Map<String, String>) {

    /**
     * Lazy, so the settings are first read after ManagerModulesInitializer has run in startCall.
     */
    private val settings by lazy {
        SkudManager.get().settings
    }

    private val contract: String? = notificationData["contract"]
    /**
     * A missing house_id becomes -1. A non-numeric value throws NumberFormatException while the
     * object is being built.
     */
    private val houseId: Int      = notificationData["house_id"]?.toInt() ?: -1
    private val flat: String?     = notificationData["flat"]

    /**
     * Each guard logs its reason and returns. Any guard that fails stops the sequence before SIP
     * is started.
     */
    suspend fun startCall() = withContext(Dispatchers.Default) {
        if (!withContext(Dispatchers.Main) { PermissionUtils.checkNotificationPermission(context) }) { return@withContext Utils.printError(":: call starter :: Call notification permission denied - Abort") }
        if (LinphoneApplication.hasActiveCalls()) { return@withContext Utils.printError(":: call starter :: Already in call - Abort") }
        // The comparison ignores case. A missing contract is null and never equals the login, so
        // the call is rejected.
        if (!user.login.equals(contract, ignoreCase = true)) { return@withContext Utils.printError(":: call starter :: Wrong user - Abort") }

        // This runs before the silent-mode and blacklist checks because both read from
        // SkudManager.
        withContext(Dispatchers.Main) { ManagerModulesInitializer.executeManually(context) }

        if (isSilentModeActive()) { return@withContext Utils.printError(":: call starter :: Calls disabled - Abort") }
        if (isIntercomInBlacklist()) { return@withContext Utils.printError(":: call starter :: Intercom in blacklist - Abort") }

        withContext(Dispatchers.IO) { UserManager.get()?.checkUserNoTh(contract) }

        // This check comes after checkUserNoTh, so that call runs even when the credentials are
        // missing. It guarantees that skud_id is present before obtainIntercomForCall parses it.
        if (!hasRequiredNotificationData()) { return@withContext Utils.printError(":: call starter :: Missing call data in push notification - Abort") }

        val ucamsCheckJob = launch(Dispatchers.IO) { checkUcamsAuthorization() }
        val intercomJob = async(Dispatchers.IO) { obtainIntercomForCall() }
        // Both jobs must finish before loadCameraStreamUrl, so its UCAMS camera request runs only
        // after the authorization attempt is done.
        listOf(ucamsCheckJob, intercomJob).joinAll()

        val intercomResult = intercomJob.await()
        if (intercomResult.isFailure) { return@withContext Utils.printError(":: call starter :: Couldn't obtain intercom for call - Abort") }
        val intercom = intercomResult.getOrThrow()

        loadCameraStreamUrl(intercom.cameraNumber)

        // Device wake-up, SIP start and door opener registration all run on the main thread, in
        // that order.
        withContext(Dispatchers.Main) {
            ru.sybetra.skudmodule.Helpers.Utils.wakeDevice(context)
            startVisibleCall(intercom)
            setOpenDoorListener(intercom.id)
        }

        withContext(Dispatchers.Default) {
            startCallTimeoutCounter()
        }
    }

    /**
     * Times are minutes of the day, 0 to 1439. A negative start means silent mode covers the whole
     * day.
     */
    private fun isSilentModeActive(): Boolean {
        if (!settings.silentMode) { return false }

        if (settings.silentModeFrom < 0) { return true }

        val now: Int = DateTime.now().minuteOfDay
        val start: Int = settings.silentModeFrom.toInt()
        val end: Int = settings.silentModeTo.toInt()

        // Example: from 1320 (22:00) to 420 (07:00). This takes the else branch, and now = 60 is
        // silenced because 60 <= 420. When from equals to, the else branch matches every minute.
        if (settings.silentModeFrom < settings.silentModeTo) {
            if (now in start..end) return true
        } else {
            // silent mode lasts across midnight
            if (now >= start || now <= end) return true
        }

        return false
    }


    /**
     * The lookup is by contract, house and flat. Any non-null entry blocks the call.
     */
    private fun isIntercomInBlacklist() = SkudManager.get().withSkud().getSkudFromBl(contract, houseId, flat) != null

    /**
     * Only checks that each key is present. Empty values still pass.
     */
    private fun hasRequiredNotificationData(): Boolean {
        listOf("username", "skud_id", "server", "password").forEach { if (!notificationData.containsKey(it)) { return@hasRequiredNotificationData false } }
        return true
    }

    /**
     * The local database is tried first. If the intercom is not found there, it falls back to the
     * server list fetched with the user's token.
     */
    private suspend fun obtainIntercomForCall(): Result<SkudModel> {
        // A non-numeric skud_id throws here instead of returning a failed Result.
        val intercomId: Int = (notificationData["skud_id"] ?: throw IllegalArgumentException()).toInt()

        DbManager.get()?.skudClass?.getSkudById(intercomId)?.run { return Result.success(this) }

        return suspendCancellableCoroutine { continuation ->
            SkudManager.get().withSkud().loadSkudObjects(user.tokenAccess, object : Callback.SkudListResult {
                override fun OnSuccess(intercoms: List<SkudModel>) {
                    // Resumes with the first intercom whose id matches. If none matches, it
                    // resumes with a failure wrapping NoSuchElementException.
                    intercoms.firstOrNull { it -> it.id == intercomId }?.run { continuation.resume(Result.success(this)) } ?: continuation.resume(Result.failure(
                        NoSuchElementException()
                    ))
                }

                override fun OnFail(code: Int, cause: String?) {
                    Utils.printError(":: call starter :: code: $code, cause: $cause")
                    // Server errors are only logged. The caller just sees a failed Result.
                    continuation.resume(Result.failure(Exception()))
                }
            })
        }
    }

    /**
     * Authorizes by token only when the auth server check for the login returns false. A failure
     * is logged and does not stop the call.
     */
    private suspend fun checkUcamsAuthorization() {
        if (!settings.isVideoPreviewEnabled) { return }

        if (UcamsManager.get().withUser().authServerCheck(user.login)) { return }

        UcamsManager.get().withUser().authByToken(user.tokenAccess).onFailure { Utils.printError(":: call starter :: Couldn't authorize in UCAMS") }
    }

    private fun loadCameraStreamUrl(cameraNumber: String?) {
        // Set before the preview check, so with video preview disabled the state stays Pending.
        LinphoneApplication.updateStreamUrlState(StreamUrlState.Pending)
        if (!settings.isVideoPreviewEnabled) { return }

        // An intercom without a camera number publishes Error right away.
        if (cameraNumber == null) { return LinphoneApplication.updateStreamUrlState(StreamUrlState.Error) }

        UcamsManager.get().withCameras().loadCameraDetails(contract, cameraNumber, true, object : ru.sybetra.ucamsmodule.Callback.CameraCallback {
            override fun onSuccess(camera: CameraModel) {
                // Uses LLHLS when the camera has it enabled and RTSP otherwise. A blank URL is
                // turned into null, so it publishes Error instead of Success.
                val streamUrl: String? = UcamsManager.get().withMedia().getStreamURL(camera, if (camera.isLlhlsEnabled) UcamsManager.StreamType.STREAM_TYPE_LLHLS else UcamsManager.StreamType.STREAM_TYPE_RTSP, 1)?.ifBlank { null }
                Utils.printInfo(":: call starter :: Stream url for $cameraNumber is: $streamUrl")
                LinphoneApplication.updateStreamUrlState(if (streamUrl != null) StreamUrlState.Success(streamUrl) else StreamUrlState.Error)
            }

            override fun onError(code: Int, cause: String?) { Utils.printError(":: call starter :: Couldn't load camera data. Code: $code, cause: $cause")
                LinphoneApplication.updateStreamUrlState(StreamUrlState.Error)
            }
        })
    }

    /**
     * Each openDoor request opens the default door of this intercom with the user's token and
     * passes the result on to the SIP callbacks.
     */
    private fun setOpenDoorListener(intercomId: Int) = SipManager.setDoorOpener(object : DoorOpener {
        override fun openDoor(onSuccess: () -> Unit, onFailure: (Int, String) -> Unit) {
            SkudManager.get().withSkud().openSkudObject(intercomId, user.tokenAccess, SkudManager.DEFAULT_DOOR_NUMBER, object : Callback.Result {
                override fun OnSuccess() = onSuccess()

                override fun OnFail(code: Int, cause: String) {
                    Utils.printError(":: call starter :: Couldn't open intercom. Code: $code, cause: $cause")
                    onFailure(code, cause)
                }
            })
        }
    })

    /**
     * Missing username, password or server are passed as empty strings, though
     * hasRequiredNotificationData has already required them. Transport may be null.
     */
    private fun startVisibleCall(intercom: SkudModel) = SipManager.startSip(
        context, notificationData["username"] ?: "", notificationData["password"] ?: "", notificationData["server"] ?: "", intercom.address, notificationData["transport"],
        ComponentName(context.packageName, MainActivity::class.java.name), ComponentName(context.packageName, SkudHistoryActivity::class.java.name), R.mipmap.ic_launcher_smart_home_new_year_round
    )

    /**
     * Runs two waits in order. If the incoming call never arrives, or the user never acts on it,
     * any active calls are stopped through stopSip and the outcome is logged.
     */
    private suspend fun startCallTimeoutCounter() {
        if (!LinphoneApplication.waitUntilIncomingReceivedCall()) {
            if (LinphoneApplication.hasActiveCalls()) {
                Utils.printInfo(":: call starter :: Has active calls, stopping them")
                SipManager.stopSip()
            }
            return Utils.printInfo(":: call starter :: Couldn't establish connection - Abort")
        }

        if (!LinphoneApplication.waitUntilUserActionWithCall()) {
            if (LinphoneApplication.hasActiveCalls()) {
                Utils.printInfo(":: call starter :: Has active ringing calls, stopping them")
                SipManager.stopSip()
            }
            return Utils.printInfo(":: call starter :: User didn't respond - Abort")
        }
    }
}
