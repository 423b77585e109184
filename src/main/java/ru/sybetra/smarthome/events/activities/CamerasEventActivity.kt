/*
 * Shows the analytics events of one camera in a plain RecyclerView and opens the player at an
 * event's time when one is tapped. The camera number arrives as an intent extra. onCreate sets up
 * the list, titles the screen from the camera's title and loads the events in a lifecycle
 * coroutine. A successful load fills the adapter, and a failure shows a toast with the error
 * message.
 */
package ru.sybetra.smarthome.events.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.events.adapter.CamerasEventAdapter
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.ucamsmodule.UcamsManager

/** The analytics events of one camera; an event opens the player at its time. */
class CamerasEventActivity : BaseActivity() {

    companion object {
        /**
         * Extra key shared by the intent builder below and by onCreate, which reads the number
         * back.
         */
        const val ARG_CAMERA_NUMBER = "camera_number"

        @JvmStatic
        fun createCamerasEventActivityIntent(cameraNumber: String?): Intent =
            Intent(BaseApp.getInstance(), CamerasEventActivity::class.java)
                .putExtra(ARG_CAMERA_NUMBER, cameraNumber)

        @JvmStatic
        fun startActivity(cameraNumber: String?) {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, where
            // Android requires that flag.
            BaseApp.getInstance().startActivity(
                createCamerasEventActivityIntent(cameraNumber).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string. That empty number is then used for the title,
        // the event load and the player intent.
        val cameraNumber = intent.getStringExtra(ARG_CAMERA_NUMBER).orEmpty()
        // Each tap opens the player for this camera at the tapped event's time, with a camera list
        // holding only this one number.
        val adapter = CamerasEventAdapter { event ->
            startActivity(
                PlayerActivity.createPlayerActivityIntent(false, cameraNumber, event.time, arrayListOf(cameraNumber))
            )
        }
        // The content is a RecyclerView built in code with a vertical LinearLayoutManager, not an
        // inflated layout.
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        // Falls back to the camera number when no camera with that number is found or its title is
        // null.
        title = UcamsManager.get().withCameras().getCameraByNumber(cameraNumber)?.title ?: cameraNumber
        // lifecycleScope cancels the load if the activity is destroyed before it finishes. The
        // login passed is null when there is no user manager or no active user.
        lifecycleScope.launch {
            UcamsManager.get().withCameras().loadAllEvents(UserManager.get()?.activeUser?.login, cameraNumber)
                .onSuccess { adapter.setList(it.toMutableList()) }
                .onFailure { UtilsUI.coolToast(it.message.orEmpty()) }
        }
    }
}
