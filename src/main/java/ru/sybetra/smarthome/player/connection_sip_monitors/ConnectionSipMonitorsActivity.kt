/*
 * Shows the SIP monitor screen for one intercom. The two int extras set by startActivity pick the
 * house, which is passed to the view model, and the intercom, which is passed when accounts are
 * created. The composable screen draws the view model's state and sends create, delete and back
 * actions to it. Each item of the errors flow shows the same generic toast. Copy-all is handled
 * here: each account becomes labelled lines, and the text goes on the system clipboard.
 */
package ru.sybetra.smarthome.player.connection_sip_monitors

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.UtilsUI

/**
 * SIP monitor accounts of an intercom's house: creates one for the intercom, shows its login,
 * password, server and port, copies them, deletes it.
 */
class ConnectionSipMonitorsActivity : AppCompatActivity() {

    /**
     * Read lazily, on first use, from the launching intent. It is 0 when the extra is missing, and
     * it is used only when the create action fires.
     */
    private val skudId: Int by lazy { intent.getIntExtra(EXTRA_SKUD_ID, 0) }

    private val viewModel: ConnectionSipMonitorsViewModel by viewModels {
        // The factory takes the house id as a string, so a missing extra becomes "0".
        ConnectionSipMonitorsViewModelFactory(intent.getIntExtra(EXTRA_HOUSE_ID, 0).toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Every error kind shows the same toast, whichever request failed. This collection
            // runs in lifecycleScope, so it keeps going until the activity is destroyed, even
            // while it is stopped.
            viewModel.errors.collect {
                UtilsUI.coolToast(this@ConnectionSipMonitorsActivity, getString(R.string.error))
            }
        }
        setContent {
            // collectAsStateWithLifecycle pauses collection while the activity is below STARTED
            // and recomposes on each new state.
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme {
                SipMonitorConnectionScreen(
                    state = state,
                    onCreateSip = { viewModel.createSipMonitorAccounts(skudId) },
                    onDeleteSip = viewModel::deleteSipMonitorAccounts,
                    onGoBack = ::finish,
                    onCopyAllClick = { monitors ->
                        val text = monitors.joinToString("\n\n") {
                            listOf(
                                getString(R.string.sip_monitors_login) + ": " + it.login,
                                getString(R.string.sip_monitors_password) + ": " + it.password,
                                getString(R.string.sip_monitors_registration_service) + ": " + it.server,
                                getString(R.string.sip_monitors_port) + ": " + it.port,
                            ).joinToString("\n")
                        }
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.connection_sip_monitors_title), text))
                    },
                )
            }
        }
    }

    companion object {
        private const val EXTRA_SKUD_ID = "skud_id"
        private const val EXTRA_HOUSE_ID = "house_id"

        @JvmStatic
        fun startActivity(context: Context, skudId: Int, houseId: Int) {
            context.startActivity(
                Intent(context, ConnectionSipMonitorsActivity::class.java)
                    .putExtra(EXTRA_SKUD_ID, skudId)
                    .putExtra(EXTRA_HOUSE_ID, houseId)
            )
        }
    }
}
