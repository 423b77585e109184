package ru.sybetra.smarthome.intercomCalls

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.smarthome.helpers.Utils

/**
 * This class is to launch calls from background.
 *
 * Such launch must check if there is another call being initialized. It must abort if yes.
 *
 * If there is no other initialization call initiated, it must initialize a new call.
 */
object SingleActiveCallManager {
    /**
     * Holds the last launched job. It is null before the first call, and a finished or cancelled
     * job does not block a new one.
     */
    private var callInitializationJob: Job? = null

    /**
     * SupervisorJob keeps the scope usable after a failed startCall, so later calls can still
     * launch.
     */
    private val callInitializationScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun startSingleCallIfPossible(
        context: Context,
        user: UserModel,
        notificationData: Map<String, String>,
    ) {
        if (callInitializationJob != null && callInitializationJob!!.isActive) {
            Utils.printError(":: call initialization manager :: Another call is being initialized -- Abort")
            return
        }

        // The application context keeps the background job from holding an Activity.
        val callStarter = CallStarter(context.applicationContext, user, notificationData)

        callInitializationJob =
            callInitializationScope.launch {
                callStarter.startCall()
            }
    }
}
