/*
 * Shows the result of redeeming a shared-access token received by link. On creation a
 * non-cancellable confirmation dialog is shown, and only its confirm button sends the token to the
 * view model. The LiveData stream returned by the view model drives the refresh layout's spinner
 * and then either the success or the failure screen. Each outcome rebinds the OK button. The token
 * and the fromIntent flag come from intent extras that startWithToken sets.
 */
package ru.sybetra.smarthome.access.intercom.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.intercomSharing.viewModel.ShareByLinkResultViewModel
import ru.sybetra.smarthome.databinding.ActivityShareByLinkResultBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.doOnGetInsets
import ru.sybetra.smarthome.helpers.extension.setSystemBarMargins
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.smarthome.views.NewDialog

class ShareByLinkResultActivity : BaseActivity() {

    private lateinit var binding: ActivityShareByLinkResultBinding
    private lateinit var viewModel: ShareByLinkResultViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before inflation so that the inflated
        // layout picks it up.
        setTheme(BaseApp.instance.getCurrentTheme())
        super.onCreate(savedInstanceState)
        binding = ActivityShareByLinkResultBinding.inflate(layoutInflater)
        // The provider is keyed to this activity, so the same view model instance is returned
        // after a configuration change.
        viewModel = ViewModelProvider(this)[ShareByLinkResultViewModel::class.java]
        setContentView(binding.root)
        initPadding()
        initButtonListeners()
        disableSwipe()
    }

    // Locks the screen to the orientation it was opened in
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        when (resources.configuration.orientation) {
            // Orientations other than portrait and landscape leave requestedOrientation unchanged.
            Configuration.ORIENTATION_PORTRAIT -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun initPadding() {
        setSystemBarMargins(binding.tvAccessGainResult, Inset.Top())
        setSystemBarMargins(binding.btnOk, Inset.Bottom())
        // The spinner's resting position is moved down by the top inset so it appears below the
        // status bar rather than under it.
        binding.srlShareResultActivity.doOnGetInsets { view, insets ->
            view.setProgressViewOffset(true, 0, insets.top)
        }
    }

    private fun disableSwipe() {
        // Disabling the layout blocks the user's pull gesture, while setting isRefreshing in code
        // still shows the spinner as a progress indicator.
        binding.srlShareResultActivity.isEnabled = false
    }

    private fun initButtonListeners() {
        // A dialog already in the fragment manager (restored after a recreation) is wired again
        // instead of a second one being shown.
        val shown = supportFragmentManager.findFragmentByTag("confirmDialog") as? NewDialog
        val dialog = shown ?: NewDialog(R.layout.dialog_confirm_gain_access)
        // Back presses and outside touches cannot dismiss the dialog, so the user must choose one
        // of its two buttons.
        dialog.isCancelable = false
        if (shown == null) {
            dialog.show(supportFragmentManager, "confirmDialog")
        }
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
        // The bind listener is set on both a new dialog and a restored one.
        dialog.setOnBindViewListener { view ->
            val btnOk = view.findViewById<MaterialButton>(R.id.btnOkConfirmGain)
            val btnCancel = view.findViewById<MaterialButton>(R.id.btnCancelConfirmGain)
            btnOk.setOnClickListener {
                // The token is read from the intent at click time, through the getter at the
                // bottom of the class.
                gainAccess(token)
                dialog.dismiss()
            }
            btnCancel.setOnClickListener {
                dialog.dismiss()
                // Cancelling shows the failure screen without sending any request.
                showFail()
            }
        }
    }

    private fun gainAccess(token: String?) {
        // With a null token no request is made, and the screen keeps its initial content.
        if (token != null) {
            // Observing with the activity as lifecycle owner delivers LOADING, then SUCCESS or
            // ERROR, only while the activity is started.
            viewModel.gainAccess(token).observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.srlShareResultActivity.isRefreshing = false
                        showSuccess()
                        // When there is no active user, an empty login string is passed.
                        viewModel.updateContractInfo(UserManager.get()?.activeUser?.login ?: "")
                    }

                    Status.LOADING -> {
                        binding.srlShareResultActivity.isRefreshing = true
                    }

                    Status.ERROR -> {
                        binding.srlShareResultActivity.isRefreshing = false
                        // The login-required case is detected by comparing the error text with the
                        // localized string, and only that case also shows a toast.
                        if (it.error == getString(R.string.login_required)) {
                            UtilsUI.CoolToast(getString(R.string.login_required), Toast.LENGTH_LONG)
                        }
                        showFail()
                    }
                }
            }
        }
    }

    private fun showFail() {
        binding.btnOk.setOnClickListener {
            val fromIntent = intent.getBooleanExtra("fromIntent", false)
            // A screen opened from an external intent restarts the app instead of only closing
            // itself.
            if (fromIntent) {
                Utils.restartApp(baseContext)
            } else {
                finish()
            }
        }
        binding.tvStatus.text = getString(R.string.error_gaining_access)
        binding.ivCatStatus.setImageResource(R.drawable.ic_add_object_status_fail)
    }

    private fun showSuccess() {
        binding.btnOk.setOnClickListener {
            // When the view model reports that a restart is needed, a bottom sheet explains this,
            // and its OK action restarts through the application context.
            if (viewModel.needRestart) {
                BottomSheetLayout.createTextDialog(
                    this,
                    getString(R.string.need_restart),
                    getString(R.string.need_restart_caption),
                    {
                        Utils.restartApp(BaseApp.instance)
                    },
                    getString(R.string.ok),
                    null
                ).show(supportFragmentManager, null)
            } else {
                val fromIntent = intent.getBooleanExtra("fromIntent", false)
                if (fromIntent) {
                    Utils.restartApp(baseContext)
                } else {
                    finish()
                }
            }
        }
        binding.tvStatus.text = getString(R.string.success_gaining_access)
        binding.ivCatStatus.setImageResource(R.drawable.ic_add_object_status_success)
    }

    /**
     * The getter reads the extra again on every access and returns null when the extra is absent.
     */
    private val token: String? get() = intent.getStringExtra("token")

    companion object {

        fun startWithToken(context: Context, token: String, fromIntent: Boolean) {
            val intent = Intent(context, ShareByLinkResultActivity::class.java)
            intent.putExtra("token", token)
            intent.putExtra("fromIntent", fromIntent)
            // NEW_TASK allows the launch from a non-activity context such as the application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
