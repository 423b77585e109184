/*
 * Shows the passage history of one intercom, identified by a skud ID, as a Compose screen. It also
 * opens the intercom camera's archive player when a passage is tapped. startActivity packs the ID
 * and camera number into extras. The view model factory reads them back, and onCreate collects the
 * view model's state into PassageHistoryScreen. A passage tap first asks the view model to check
 * the archive at that time, and only its callback starts the player.
 */
package ru.sybetra.smarthome.events.passages.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.events.passages.presentation.fragments.PassageHistoryScreen
import ru.sybetra.smarthome.player.PlayerActivity

/** Hosts the passage history of one intercom; a passage opens the intercom camera's archive. */
class PassageHistoryActivity : BaseActivity() {

    companion object {
        private const val ARG_SKUD_ID = "skud_id"
        /**
         * Read both by the view model factory and directly in onCreate for the player intent.
         */
        private const val ARG_CAMERA_NUMBER = "camera_number"

        @JvmStatic
        fun startActivity(context: Context, skudId: Int, cameraNumber: String?) {
            // The caller's context starts the activity with no extra flags.
            context.startActivity(
                Intent(context, PassageHistoryActivity::class.java)
                    .putExtra(ARG_SKUD_ID, skudId)
                    .putExtra(ARG_CAMERA_NUMBER, cameraNumber)
            )
        }
    }

    /**
     * viewModels keeps the view model across configuration changes, so this factory runs only when
     * none exists yet for the activity.
     */
    private val viewModel: PassageHistoryViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The factory ignores modelClass and always builds PassageHistoryViewModel, which is
             * the class this delegate requests. A skud ID extra that is missing becomes -1.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PassageHistoryViewModel(
                intent.getIntExtra(ARG_SKUD_ID, -1), intent.getStringExtra(ARG_CAMERA_NUMBER)
            ) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null when the extra was not supplied. It is passed to the player as is.
        val cameraNumber = intent.getStringExtra(ARG_CAMERA_NUMBER)
        setContent {
            SmarthomeTheme {
                // Each collectAsState recomposes the screen when that view model value changes.
                val keys by viewModel.keys.collectAsState()
                val selectedKeys by viewModel.selectedKeys.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                val error by viewModel.error.collectAsState()
                PassageHistoryScreen(
                    onGoBack = { finish() },
                    keys = keys,
                    selectedKeys = selectedKeys,
                    isLoading = isLoading,
                    passages = viewModel.passages.collectAsLazyPagingItems(),
                    onKeyChipClick = viewModel::onKeyChipClick,
                    onPassageClick = { time ->
                        viewModel.checkArchive(time) {
                            // Runs only if checkArchive invokes this callback. The player opens at
                            // the passage time with a camera list holding just this camera.
                            startActivity(
                                PlayerActivity.createPlayerActivityIntent(false, cameraNumber, time, arrayListOf(cameraNumber))
                            )
                        }
                    },
                    error = error
                )
            }
        }
    }
}
