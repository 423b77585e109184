/*
 * Shows the intercom call history in a RecyclerView built in code. The view model's LiveData feeds
 * the adapter, and tapping an entry opens PlayerActivity on that entry's camera at its time, with
 * that camera as the only one in the list. loadScudHistory runs in every onCreate, so a re-created
 * activity loads the history again.
 */
package ru.sybetra.smarthome.events.skudHistory.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.events.skudHistory.adapter.SkudHistoryAdapter
import ru.sybetra.smarthome.events.skudHistory.viewModel.SkudHistoryViewModel
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.player.PlayerActivity

/** The intercom call history; a call opens the player's archive at its time. */
class SkudHistoryActivity : BaseActivity() {

    companion object {
        fun callingIntent(context: Context): Intent = Intent(context, SkudHistoryActivity::class.java)

        /**
         * Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is needed.
         */
        fun startActivity() {
            BaseApp.getInstance().startActivity(
                callingIntent(BaseApp.getInstance()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private val viewModel: SkudHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts empty and is filled only when a SUCCESS event arrives.
        val adapter = SkudHistoryAdapter(emptyList()) { history ->
            startActivity(
                PlayerActivity.createPlayerActivityIntent(false, history.cameraNum, history.time, arrayListOf(history.cameraNum))
            )
        }
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        // The observer is bound to this activity's lifecycle. LOADING is ignored, and an ERROR
        // shows a toast, which is skipped when the message is empty.
        viewModel.scudItems.observe(this) { event ->
            when (event.status) {
                Status.SUCCESS -> adapter.update(event.data.orEmpty())
                Status.ERROR -> UtilsUI.coolToast(event.error.orEmpty())
                else -> Unit
            }
        }
        // Called after the observer is registered.
        viewModel.loadScudHistory()
    }
}
